/*
 * Folds the constant parts of conditions into TRUE, FALSE or NULL constants and drops the neutral
 * side of AND/OR pairs, rebuilding a node only when a child actually changed, so untouched
 * subtrees keep their identity. visitExpression and visitCondition route conditions into simplify.
 * simplify recurses into logical operands directly, and into comparison and NOT operands through
 * visitExpression; function parameters are visited the same way. The truthValue flag given to the
 * constructor is passed to every ConstantEvaluator call.
 */
package CalreTro;

/**
 * Simplifies conditions by folding sub-expressions that evaluate to
 * constants.
 */
public class ConstantFoldingVisitor extends ExpressionVisitor
{
	private boolean truthValue;

	public ConstantFoldingVisitor(boolean truthValue1)
	{
		truthValue= truthValue1;
	}

	@Override
	protected Expression visitExpression(Expression expression) throws Exception
	{
		if (expression instanceof Condition)
			return simplify(expression);
		return super.visitExpression(expression);
	}

	@Override
	protected NamedExpression visitFunction(NamedExpression expression)
			throws Exception
	{
		if (expression instanceof FunctionCall)
		{
			FunctionCall function= (FunctionCall) expression;
			SqlList<Expression> parameters= function.getParameters();
			SqlList<Expression> processed= new SqlList<Expression>();
			// Changes are detected by reference, so a parameter counts as changed only if its
			// visit returned a different object.
			boolean changed= false;
			for (Expression c : parameters)
			{
				Expression newExpression= visitExpression(c);
				if (newExpression != c)
					changed= true;
				processed.add(newExpression);
			}
			if (changed)
			{
				// The extended subtype is rebuilt as itself so that its extension is carried over.
				if (expression instanceof ExtendedFunctionCall)
				{
					ExtendedFunctionCall sfunction= (ExtendedFunctionCall) expression;
					return new ExtendedFunctionCall(
						sfunction.getName(), sfunction.getAlias(),
						processed, sfunction.isAliased(), sfunction.getQualifier(),
						sfunction.getExtension());
				}
				else
				{
					return new FunctionCall(function.getName(), function.getAlias(),
							processed, function.isAliased(), function.getQualifier());
				}
			}
			else
				return expression;
		}
		return super.visitFunction(expression);
	}

	@Override
	protected Condition visitCondition(Condition condition)
			throws Exception
	{
		if (condition == null)
			return null;
		Expression simplified= simplify(condition);
		if (simplified instanceof Condition)
			return (Condition)simplified;
		// A condition folded to TRUE is removed by returning null, while FALSE and NULL constants
		// both become FALSE_CONDITION. The check compares by reference against
		// Constant.trueValue().
		if (simplified == Constant.trueValue())
			return null;
		return Comparison.FALSE_CONDITION;
	}

	private Expression simplify(Expression expression)
			throws Exception
	{
		// A wholly constant expression is evaluated once: a null result gives the NULL constant, a
		// value that asBoolean(false) reports as true gives TRUE, and everything else gives FALSE.
		if (ConstantEvaluator.isConstant(expression, truthValue))
		{
			EvaluatedValue value= ConstantEvaluator.evaluate(expression, truthValue);
			if (value == EvaluatedValue.nullValue())
				return Constant.nullValue();
			if (value.asBoolean(false))
				return Constant.trueValue();
			return Constant.falseValue();
		}
		Expression returnExpression= expression;
		if (expression instanceof LogicalCondition)
		{
			LogicalCondition logical= (LogicalCondition) expression;
			Expression left= logical.getLeft();
			Expression right= logical.getRight();
			Expression nleft= simplify(left);
			Expression nright= simplify(right);
			// Example: in TRUE AND (a = 1), nleft is a true constant and nright is not constant,
			// so a = 1 is returned. If the constant side is not always true, as in FALSE AND x, no
			// branch returns, and the original expression is returned unchanged.
			if (LogicalOperator.And == logical
				.getOperator())
			{
				// TRUE AND x --> x
				if (ConstantEvaluator.isConstant(nleft, truthValue)
					&& ! ConstantEvaluator.isConstant(nright, truthValue))
				{
					if (isAlwaysTrue(nleft, truthValue))
						return nright;
				}
				// x AND TRUE --> x
				else if (! ConstantEvaluator.isConstant(nleft, truthValue)
					&& ConstantEvaluator.isConstant(nright, truthValue))
				{
					if (isAlwaysTrue(nright, truthValue))
						return nleft;
				}
				else
				{
					// Reached when both sides or neither side is constant; a new node is built
					// only when a side changed.
					if (left != nleft || right != nright)
						returnExpression= new LogicalCondition(nleft,
							LogicalOperator.And, nright);
				}
			}
			else if (LogicalOperator.Or == logical.getOperator())
			{
				// FALSE OR x --> x
				if (ConstantEvaluator.isConstant(nleft, truthValue)
					&& ! ConstantEvaluator.isConstant(nright, truthValue))
				{
					if (isAlwaysFalse(nleft, truthValue))
						return nright;
				}
				// x OR FALSE --> x
				else if (! ConstantEvaluator.isConstant(nleft, truthValue)
					&& ConstantEvaluator.isConstant(nright, truthValue))
				{
					if (isAlwaysFalse(nright, truthValue))
						return nleft;
				}
				else
				{
					if (left != nleft || right != nright)
						returnExpression= new LogicalCondition(nleft,
							LogicalOperator.Or, nright);
				}
			}
		}
		else if (expression instanceof Comparison)
		{
			Comparison comparison= (Comparison) expression;
			Expression left= comparison.getLeft();
			Expression right= comparison.getRight();
			Expression nleft= visitExpression(left);
			Expression nright= visitExpression(right);
			if (left != nleft || right != nright)
				return new Comparison(nleft, comparison.getOperator(), comparison.getOperatorOption(),
					nright, comparison.getOptions());
		}
		else if (expression instanceof NotCondition)
		{
			Expression arg= ((NotCondition) expression).getOperand();
			Expression narg= visitExpression(arg);
			if (arg != narg)
				return new NotCondition(narg);
		}
		return returnExpression;
	}

	/**
	 * Any evaluation exception, null result or non-boolean value yields false, so the caller
	 * leaves the expression alone.
	 */
	private static boolean isAlwaysFalse(Expression expression, boolean truthValue)
	{
		try
		{
			EvaluatedValue value= ConstantEvaluator.evaluate(expression, truthValue);
			if (value != null)
			{
				if (ValueType.BOOLEAN == value.getType())
				{
					return (false == value.asBoolean(true));
				}
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}

	private static boolean isAlwaysTrue(Expression expression, boolean truthValue)
	{
		try
		{
			EvaluatedValue value= ConstantEvaluator.evaluate(expression, truthValue);
			if (value != null)
			{
				if (ValueType.BOOLEAN == value.getType())
				{
					return (true == value.asBoolean(false));
				}
			}
		}
		catch (Exception e)
		{
		}
		return false;
	}
}

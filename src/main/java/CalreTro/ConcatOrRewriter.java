package CalreTro;

/**
 * Rewrites chains of CONCAT operations into a single CONCAT_OR function
 * call over all operands.
 */
final class ConcatOrRewriter implements ExpressionRewriter
{
	@Override
	public boolean matches(Expression expression, Expression parent)
	{
		return collectConcatOperands(expression, null);
	}

	private boolean collectConcatOperands(Expression expression, SqlList<Expression> operands)
	{
		if (expression instanceof AliasExpression && !(((AliasExpression) expression).getExpression() instanceof BinaryOperation))
			return false;
		BinaryOperation fb= null;
		if (expression instanceof AliasExpression)
			fb= (BinaryOperation) ((AliasExpression) expression)
					.getExpression();
		else if (expression instanceof BinaryOperation)
			fb= (BinaryOperation) expression;
		else
			return false;
		if (fb.getOperator() != BinaryOperator.CONCAT)
			return false;
		boolean result= true;
		if (fb.getLeft() instanceof BinaryOperation)
			result= collectConcatOperands(fb.getLeft(), operands);
		else if (operands != null)
			operands.add(fb.getLeft());
		boolean rightResult= true;
		if (fb.getRight() instanceof BinaryOperation)
			rightResult= collectConcatOperands(fb.getRight(), operands);
		else if (operands != null)
			operands.add(fb.getRight());
		return result && rightResult;
	}

	@Override
	public Expression rewrite(Expression expression, Expression parent)
	{
		if (expression instanceof AliasExpression)
		{
			NamedExpression edb= (NamedExpression) expression;
			BinaryOperation fb= (BinaryOperation) edb.getExpression();
			Expression ea2= rewrite(fb, edb);
			if (ea2 == fb)
				return edb;
			if (edb.isAliased())
			{
				if (ea2 instanceof FunctionCall)
					return new FunctionCall(
						((FunctionCall) ea2).getName(),
						edb.getAlias(), ((FunctionCall) ea2).getParameters());
			}
			return ea2;
		}
		SqlList<Expression> operands= new SqlList<Expression>();
		if (collectConcatOperands(expression, operands))
		{
			for (int i= 0; i < operands.size(); i++)
			{
				Expression operand= operands.get(i);
				// Rewrite each operand recursively.
				Expression processed= RewriteEngine.apply(operand, expression, this);
				if (processed != operand)
					operands.set(i, processed);
			}
			return new FunctionCall("CONCAT_OR", operands);
		}
		else
		{
			return expression;
		}
	}
}

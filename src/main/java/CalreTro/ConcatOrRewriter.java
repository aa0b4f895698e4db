/*
 * Flattens a tree of nested CONCAT binary operations, which may be wrapped in an alias, into one
 * CONCAT_OR function call whose parameters are the leaf operands in left-to-right order. matches
 * runs the same walk as rewrite but collects nothing, so both agree on which trees qualify.
 * rewrite then passes each operand back through RewriteEngine so that chains nested inside
 * operands are rewritten too.
 */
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

	/**
	 * Returns true only if every binary node reached is CONCAT; any other operator anywhere in the
	 * chain, as in (a + b) || c, makes the whole walk false. With a null list it only checks;
	 * otherwise it appends the non-binary leaves, so (a || b) || c yields [a, b, c].
	 */
	private boolean collectConcatOperands(Expression expression, SqlList<Expression> operands)
	{
		if (expression instanceof AliasExpression && !(((AliasExpression) expression).getExpression() instanceof BinaryOperation))
			return false;
		BinaryOperation operation= null;
		if (expression instanceof AliasExpression)
			operation= (BinaryOperation) ((AliasExpression) expression)
					.getExpression();
		else if (expression instanceof BinaryOperation)
			operation= (BinaryOperation) expression;
		else
			return false;
		if (operation.getOperator() != BinaryOperator.CONCAT)
			return false;
		boolean result= true;
		if (operation.getLeft() instanceof BinaryOperation)
			result= collectConcatOperands(operation.getLeft(), operands);
		else if (operands != null)
			operands.add(operation.getLeft());
		boolean rightResult= true;
		if (operation.getRight() instanceof BinaryOperation)
			rightResult= collectConcatOperands(operation.getRight(), operands);
		else if (operands != null)
			operands.add(operation.getRight());
		return result && rightResult;
	}

	@Override
	public Expression rewrite(Expression expression, Expression parent)
	{
		if (expression instanceof AliasExpression)
		{
			NamedExpression named= (NamedExpression) expression;
			BinaryOperation operation= (BinaryOperation) named.getExpression();
			Expression rewritten= rewrite(operation, named);
			// An unchanged inner operation keeps the original alias node.
			if (rewritten == operation)
				return named;
			if (named.isAliased())
			{
				if (rewritten instanceof FunctionCall)
					return new FunctionCall(
						((FunctionCall) rewritten).getName(),
						named.getAlias(), ((FunctionCall) rewritten).getParameters());
			}
			return rewritten;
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

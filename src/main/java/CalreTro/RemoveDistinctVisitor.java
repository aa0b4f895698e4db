/*
 * Optimization rule of type RemoveDistinctIfColumnUnique. It walks a statement with a
 * DistinctRemovingVisitor built on the rule's query context and applies only where isApplicable
 * says so.
 */
package CalreTro;

import java.util.List;

final class RemoveDistinctVisitor extends OptimizationRule
{
	
	public RemoveDistinctVisitor(QueryContext context, List<Exception> exceptions)
	{
		super(RuleType.RemoveDistinctIfColumnUnique, context, exceptions);
	}
	
	@Override
	public void visit(SqlStatement statement, SqlTreeNode state)
	{
		final DistinctRemovingVisitor	visitor = new DistinctRemovingVisitor(this.queryContext);
		
		try
		{
			statement.accept(visitor);
		}
		catch (Exception ex)
		{
			// Failures are stored in the shared exception list instead of thrown, so one failing
			// statement does not stop the rest of the optimization pass.
			this.exceptions.add(ex);
		}
	}
	
	@Override
	protected boolean matches(SqlStatement statement)
	{
		return this.isApplicable(statement);
	}

}

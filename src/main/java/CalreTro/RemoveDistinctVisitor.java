package CalreTro;

import java.util.List;

final class RemoveDistinctVisitor extends OptimizationRule
{
	
	public RemoveDistinctVisitor(QueryContext context, List<Exception> exceptions)
	{
		super(RuleType.RemoveDistinctIfColumnUnique, context, exceptions);
	}
	
	@Override
	public void visit(SqlStatement statement, SqlTreeNode lf)
	{
		final DistinctRemovingVisitor	rdcv = new DistinctRemovingVisitor(this.queryContext);
		
		try
		{
			statement.accept(rdcv);
		}
		catch (Exception ex)
		{
			this.exceptions.add(ex);
		}
	}
	
	@Override
	protected boolean matches(SqlStatement statement)
	{
		return this.isApplicable(statement);
	}

}

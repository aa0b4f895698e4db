package CalreTro;

import java.util.List;

final class RemoveDistinctVisitor extends fmd
{
	
	public RemoveDistinctVisitor(znb context, List<Exception> exceptions)
	{
		super(spb.RemoveDistinctIfColumnUnique, context, exceptions);
	}
	
	@Override
	public void a(wtb statement, old lf)
	{
		final lwc	rdcv = new lwc(this.b);
		
		try
		{
			statement.a(rdcv);
		}
		catch (Exception ex)
		{
			this.c.add(ex);
		}
	}
	
	@Override
	protected boolean a(wtb statement)
	{
		return this.c(statement);
	}

}

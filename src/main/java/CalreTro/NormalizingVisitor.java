package CalreTro;

import java.util.List;

class NormalizingVisitor extends dmd
{

	public NormalizingVisitor(dmd previous, List<Exception> exceptions)
	{
		super(previous, exceptions);
	}
	
	@Override
	public void a(wtb statement, znb context, old lf) throws Exception
	{
		if (!(statement instanceof ptb))
		{
			return;
		}
		if (statement instanceof vtb)
		{
			a(((vtb)statement).r(), context, lf);
			a(((vtb)statement).v(), context, lf);
		}
		else
		{
			utb				select = (utb)statement;
			rld		scemdv = new rld(this, this.b, context, lf);
			int				idx;
			
			scemdv.e(select);
			crb	fieldList = select.v();
			boolean                         fm = false;
			for (idx = 0; idx < fieldList.size(); idx++)
			{
				ztb    				fld = (ztb)fieldList.get(idx);
				
				if (fld.q())
				{
					fld = NormalizingVisitor.normalizeExpression(fld);
					fieldList.set(idx, fld);
					fm = true;
				}
				if (end.a(fld))
				{
					if (!end.b(fld))
					{
						throw kgb.a(new mnb.a().a(0).a(nnb.SQL).a(
								"Normalization is not supported for the SQL statement '{0}'.",
								new Object[] {select.toString()}).a("exception.code",
										"Normalization No Support Exception").c());
					}
					fieldList.set(idx, NormalizingVisitor.normalizeExpression(fld));
					fm = true;
				}
			}
			if (fm)
			{
				select.b(fieldList);
			}
		}
	}
	
	private static ztb normalizeExpression(ztb expr) throws Exception
	{
		ztb old = expr;
		ztb result = null;

		if (expr.q())
		{
			old = NormalizingVisitor.normalizeExpression(expr.f());
			if (expr.w())
			{
				old = ztb.a(old.a(), old.b(), old.c()).
						b(expr.d()).
						a(old.e()).
						a(old.f()).
						a(old.g()).
						a(old.h()).
						a(old.m()).
						a(old.n()).
						a();
			}
		}
		else
		{
			old = ztb.a(expr.a(), expr.b(), expr.c()).
					b(expr.d()).
					a((msb)null).
					a((ztb)null).
					a(expr.g()).
					a(expr.h()).
					a(expr.m()).
					a(expr.n()).
					a();
		}
		result = old;
		if (end.b(expr))
		{
			crb    connList = new crb();
			
			if (expr.u())
			{
				connList.add(expr.e());
				ipc.a(connList, expr.e().c());
			}
			for (int idx = 0; idx < connList.size(); idx++)
			{
				msb             conn = (msb)connList.get(idx);
				ztb             field = conn.c();
				
				while (field.q())
				{
					field = field.f();
				}
				field = ztb.a(field.a(), field.b(), field.c()).
						b(field.d()).
						a((msb)null).
						a((ztb)null).
						a(field.g()).
						a(field.h()).
						a(field.m()).
						a(field.n()).
						a();
				result = pld.a(result, field,
						conn.a(), conn.f(), conn.e(), conn.d());
			}
		}
		else
		{
			msb	conn = expr.e();
			ztb             field = conn.c();
			
			if (field != null)
			{
				if (field.q())
				{
					field = NormalizingVisitor.normalizeExpression(field);
				}
			}
			result = pld.a(result, field,
					conn.a(), conn.f(), conn.e(), conn.d());
		
		}
		return result;
	}
}

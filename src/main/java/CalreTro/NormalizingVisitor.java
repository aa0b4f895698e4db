package CalreTro;

import java.util.List;

class NormalizingVisitor extends QueryRewriter
{

	public NormalizingVisitor(QueryRewriter previous, List<Exception> exceptions)
	{
		super(previous, exceptions);
	}
	
	@Override
	public void visit(SqlStatement statement, QueryContext context, SqlTreeNode lf) throws Exception
	{
		if (!(statement instanceof QueryStatement))
		{
			return;
		}
		if (statement instanceof UnionStatement)
		{
			visit(((UnionStatement)statement).getLeft(), context, lf);
			visit(((UnionStatement)statement).getRight(), context, lf);
		}
		else
		{
			SelectStatement				select = (SelectStatement)statement;
			QuotedFieldResolver		scemdv = new QuotedFieldResolver(this, this.errors, context, lf);
			int				idx;
			
			scemdv.resolve(select);
			SqlList	fieldList = select.getFrom();
			boolean                         fm = false;
			for (idx = 0; idx < fieldList.size(); idx++)
			{
				TableReference    				fld = (TableReference)fieldList.get(idx);
				
				if (fld.hasJoinedTable())
				{
					fld = NormalizingVisitor.normalizeExpression(fld);
					fieldList.set(idx, fld);
					fm = true;
				}
				if (end.a(fld))
				{
					if (!end.b(fld))
					{
						throw Errors.create(new ErrorInfo().setCode(0).setCategory(ErrorCategory.SQL).setMessage(
								"Normalization is not supported for the SQL statement '{0}'.",
								new Object[] {select.toString()}).setAttribute("exception.code",
										"Normalization No Support Exception").build());
					}
					fieldList.set(idx, NormalizingVisitor.normalizeExpression(fld));
					fm = true;
				}
			}
			if (fm)
			{
				select.setFrom(fieldList);
			}
		}
	}
	
	private static TableReference normalizeExpression(TableReference expr) throws Exception
	{
		TableReference old = expr;
		TableReference result = null;

		if (expr.hasJoinedTable())
		{
			old = NormalizingVisitor.normalizeExpression(expr.getJoinedTable());
			if (expr.hasAlias())
			{
				old = TableReference.builder(old.getCatalog(), old.getSchema(), old.getName()).
						alias(expr.getAlias()).
						join(old.getJoin()).
						joinedTable(old.getJoinedTable()).
						subquery(old.getSubquery()).
						columnAliases(old.getColumnAliases()).
						hints(old.getHints()).
						functionArguments(old.getFunctionArguments()).
						build();
			}
		}
		else
		{
			old = TableReference.builder(expr.getCatalog(), expr.getSchema(), expr.getName()).
					alias(expr.getAlias()).
					join((JoinClause)null).
					joinedTable((TableReference)null).
					subquery(expr.getSubquery()).
					columnAliases(expr.getColumnAliases()).
					hints(expr.getHints()).
					functionArguments(expr.getFunctionArguments()).
					build();
		}
		result = old;
		if (end.b(expr))
		{
			SqlList    connList = new SqlList();
			
			if (expr.hasJoin())
			{
				connList.add(expr.getJoin());
				JoinCollector.collect(connList, expr.getJoin().getTable());
			}
			for (int idx = 0; idx < connList.size(); idx++)
			{
				JoinClause             conn = (JoinClause)connList.get(idx);
				TableReference             field = conn.getTable();
				
				while (field.hasJoinedTable())
				{
					field = field.getJoinedTable();
				}
				field = TableReference.builder(field.getCatalog(), field.getSchema(), field.getName()).
						alias(field.getAlias()).
						join((JoinClause)null).
						joinedTable((TableReference)null).
						subquery(field.getSubquery()).
						columnAliases(field.getColumnAliases()).
						hints(field.getHints()).
						functionArguments(field.getFunctionArguments()).
						build();
				result = QueryRewriteUtils.join(result, field,
						conn.getType(), conn.f(), conn.e(), conn.getCondition());
			}
		}
		else
		{
			JoinClause	conn = expr.getJoin();
			TableReference             field = conn.getTable();
			
			if (field != null)
			{
				if (field.hasJoinedTable())
				{
					field = NormalizingVisitor.normalizeExpression(field);
				}
			}
			result = QueryRewriteUtils.join(result, field,
					conn.getType(), conn.f(), conn.e(), conn.getCondition());
		
		}
		return result;
	}
}

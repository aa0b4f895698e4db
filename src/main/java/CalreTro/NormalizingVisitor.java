/*
 * Query rewriter that flattens join trees in the FROM list of each SELECT. A UNION is handled by
 * visiting both sides; other statements that are not queries pass through untouched. For a SELECT,
 * quoted field names are resolved first, then each table reference that wraps another table or has
 * nested joins is rebuilt by normalizeTable. A nested join that includes a non-inner join raises
 * an error, since only inner-join chains are flattened. The FROM list is written back only if some
 * entry changed.
 */
package CalreTro;

import java.util.List;

class NormalizingVisitor extends QueryRewriter
{

	public NormalizingVisitor(QueryRewriter previous, List<Exception> exceptions)
	{
		super(previous, exceptions);
	}
	
	@Override
	public void visit(SqlStatement statement, QueryContext context, SqlTreeNode state) throws Exception
	{
		if (!(statement instanceof QueryStatement))
		{
			return;
		}
		if (statement instanceof UnionStatement)
		{
			visit(((UnionStatement)statement).getLeft(), context, state);
			visit(((UnionStatement)statement).getRight(), context, state);
		}
		else
		{
			SelectStatement				select = (SelectStatement)statement;
			// Resolution runs before the FROM list is rewritten, so it still sees the original
			// table references.
			QuotedFieldResolver		resolver = new QuotedFieldResolver(this, this.errors, context, state);
			int				idx;
			
			resolver.resolve(select);
			SqlList	tables = select.getFrom();
			boolean                         changed = false;
			for (idx = 0; idx < tables.size(); idx++)
			{
				TableReference    				table = (TableReference)tables.get(idx);
				
				if (table.hasJoinedTable())
				{
					// The replaced reference is used for the nested-join test below, so both steps
					// may apply to one entry.
					table = NormalizingVisitor.normalizeTable(table);
					tables.set(idx, table);
					changed = true;
				}
				if (JoinChains.hasNestedJoin(table))
				{
					// Inner joins can be reordered into one chain; any other join kind inside a
					// nested join stops the rewrite with an SQL-category error.
					if (!JoinChains.hasOnlyInnerJoins(table))
					{
						throw Errors.create(new ErrorInfo().setCode(0).setCategory(ErrorCategory.SQL).setMessage(
								"Normalization is not supported for the SQL statement '{0}'.",
								new Object[] {select.toString()}).setAttribute("exception.code",
										"Normalization No Support Exception").build());
					}
					tables.set(idx, NormalizingVisitor.normalizeTable(table));
					changed = true;
				}
			}
			if (changed)
			{
				select.setFrom(tables);
			}
		}
	}
	
	/**
	 * Returns a rebuilt reference with joins in flat form. A wrapped table is normalized
	 * recursively and keeps the wrapper's alias; a plain table is copied with its join and wrapped
	 * table cleared. If the chain holds only inner joins, every collected join is appended in
	 * order to the left, so joins collected as B then C give (base join B) join C. Otherwise only
	 * the direct join is kept, and its right side is normalized if it wraps a table.
	 */
	private static TableReference normalizeTable(TableReference table) throws Exception
	{
		TableReference old = table;
		TableReference result = null;

		if (table.hasJoinedTable())
		{
			old = NormalizingVisitor.normalizeTable(table.getJoinedTable());
			if (table.hasAlias())
			{
				// Rebuilt so the alias on the outer wrapper wins over any alias of the inner
				// table, while the other parts come from the normalized inner reference.
				old = TableReference.builder(old.getCatalog(), old.getSchema(), old.getName()).
						alias(table.getAlias()).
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
			old = TableReference.builder(table.getCatalog(), table.getSchema(), table.getName()).
					alias(table.getAlias()).
					join(null).
					joinedTable(null).
					subquery(table.getSubquery()).
					columnAliases(table.getColumnAliases()).
					hints(table.getHints()).
					functionArguments(table.getFunctionArguments()).
					build();
		}
		result = old;
		if (JoinChains.hasOnlyInnerJoins(table))
		{
			SqlList    joins = new SqlList();
			
			if (table.hasJoin())
			{
				joins.add(table.getJoin());
				// The first join is added by hand and the collector then adds the joins reached
				// from its table, giving one list in chain order.
				JoinCollector.collect(joins, table.getJoin().getTable());
			}
			for (int idx = 0; idx < joins.size(); idx++)
			{
				JoinClause             join = (JoinClause)joins.get(idx);
				TableReference             joined = join.getTable();
				
				// Unwraps to the innermost table so each joined table enters the chain without its
				// own nesting.
				while (joined.hasJoinedTable())
				{
					joined = joined.getJoinedTable();
				}
				joined = TableReference.builder(joined.getCatalog(), joined.getSchema(), joined.getName()).
						alias(joined.getAlias()).
						join(null).
						joinedTable(null).
						subquery(joined.getSubquery()).
						columnAliases(joined.getColumnAliases()).
						hints(joined.getHints()).
						functionArguments(joined.getFunctionArguments()).
						build();
				result = QueryRewriteUtils.join(result, joined,
						join.getType(), join.f(), join.e(), join.getCondition());
			}
		}
		else
		{
			JoinClause	join = table.getJoin();
			TableReference             joined = join.getTable();
			
			if (joined != null)
			{
				if (joined.hasJoinedTable())
				{
					joined = NormalizingVisitor.normalizeTable(joined);
				}
			}
			result = QueryRewriteUtils.join(result, joined,
					join.getType(), join.f(), join.e(), join.getCondition());
		
		}
		return result;
	}
}

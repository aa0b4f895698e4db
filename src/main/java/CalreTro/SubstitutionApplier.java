package CalreTro;

import java.util.List;

final class SubstitutionApplier implements ExpressionRewriter
{
    private final List<Substitution> substitutions;
    private final SourceInfo source;
    private TableReference table;

    SubstitutionApplier(List<Substitution> substitutions, SourceInfo source)
    {
        this.substitutions = substitutions;
        this.source = source;
    }

    void apply(WhereClause context) throws Exception
    {
        SqlStatement statement = context.getStatement();
        SourceInfo own = new SourceResolver().resolve(statement);
        table = own != null ? own.getTable() : source != null ? source.getTable() : null;
        RewriteEngine.apply(statement, this);
    }

    @Override
    public boolean matches(Expression expression, Expression parent)
    {
        return expression instanceof ColumnReference && find((ColumnReference) expression) != null;
    }

    @Override
    public Expression rewrite(Expression expression, Expression parent)
    {
        Expression substitute = find((ColumnReference) expression).expression;
        return parent == null ? new AliasExpression(substitute, ((ColumnReference) expression).getAlias()) : substitute;
    }

    private Substitution find(ColumnReference column)
    {
        TableReference table = column.getTable() != null ? column.getTable() : this.table;
        for (Substitution substitution : substitutions)
            if (Util.isEqual(substitution.column, column.getColumnName())
                    && (substitution.table == null || table != null && Util.isEqual(substitution.table, table.getName())))
                return substitution;
        return null;
    }
}

package CalreTro;

import java.util.List;
import java.util.Vector;

final class ProjectionCollector
{
    private ProjectionCollector()
    {
    }

    static Vector<NamedExpression> collect(SelectStatement source, QueryContext context, TableReference table)
    {
        Vector<NamedExpression> projections = new Vector<NamedExpression>(source.getColumns());
        List<String> columns = context == null || table == null ? null : context.getColumns(table.getName());
        if (projections.isEmpty() && columns != null)
            for (String column : columns)
                projections.add(new ColumnReference(table, column));
        return projections;
    }
}

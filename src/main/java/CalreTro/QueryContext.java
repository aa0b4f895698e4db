package CalreTro;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QueryContext
{
    private final Map<String, List<String>> columns = new HashMap<String, List<String>>();
    private final Map<String, List<String>> keys = new HashMap<String, List<String>>();
    private final Set<RuleType> disabledRules = EnumSet.noneOf(RuleType.class);

    public void addTable(String table, List<String> columnNames, List<String> keyColumns)
    {
        columns.put(table.toUpperCase(), columnNames);
        keys.put(table.toUpperCase(), keyColumns);
    }

    public List<String> getColumns(String table)
    {
        return table == null ? null : columns.get(table.toUpperCase());
    }

    public List<String> getKeys(String table)
    {
        return table == null ? null : keys.get(table.toUpperCase());
    }

    public void disable(RuleType rule)
    {
        disabledRules.add(rule);
    }

    public boolean isEnabled(RuleType rule)
    {
        return !disabledRules.contains(rule);
    }
}

package CalreTro;

import java.util.List;

final class ColumnListParser
{
    private final StatementTokenizer tokens;
    private final List<String> columns;

    ColumnListParser(StatementTokenizer tokens, List<String> columns)
    {
        this.tokens = tokens;
        this.columns = columns;
    }

    void parse() throws DriverException
    {
        boolean parenthesized = tokens.accept("(");
        do
            columns.add(tokens.next());
        while (tokens.accept(","));
        if (parenthesized)
            tokens.expect(")");
    }
}

package CalreTro;

import java.util.List;

final class upc
{
    private final eub tokens;
    private final List<String> columns;

    upc(eub tokens, List<String> columns)
    {
        this.tokens = tokens;
        this.columns = columns;
    }

    void a() throws DriverException
    {
        boolean parenthesized = tokens.accept("(");
        do
            columns.add(tokens.next());
        while (tokens.accept(","));
        if (parenthesized)
            tokens.c(")");
    }
}

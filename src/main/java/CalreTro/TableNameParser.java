package CalreTro;

final class TableNameParser
{
    private final StatementTokenizer tokens;
    private ParsedTableName table;

    TableNameParser(StatementTokenizer tokens)
    {
        this.tokens = tokens;
    }

    void parse() throws DriverException
    {
        table = new ParsedTableName(tokens.next());
    }

    ParsedTableName getTable()
    {
        return table;
    }
}

package CalreTro;

final class dec
{
    private final eub tokens;
    private cec table;

    dec(eub tokens)
    {
        this.tokens = tokens;
    }

    void a() throws DriverException
    {
        table = new cec(tokens.next());
    }

    cec b()
    {
        return table;
    }
}

package CalreTro;

final class ParsedTableName
{
    final String name;

    ParsedTableName(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}

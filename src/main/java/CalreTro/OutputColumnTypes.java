package CalreTro;

final class OutputColumnTypes
{
    private OutputColumnTypes()
    {
    }

    static OutputColumnType[] create(boolean typed)
    {
        return new OutputColumnType[0];
    }
}

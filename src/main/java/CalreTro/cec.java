package CalreTro;

final class cec
{
    final String name;

    cec(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return name;
    }
}

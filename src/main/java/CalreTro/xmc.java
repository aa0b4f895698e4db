package CalreTro;

final class xmc
{
    private xmc()
    {
    }

    static wcc[] a(boolean typed)
    {
        return new wcc[0];
    }
}

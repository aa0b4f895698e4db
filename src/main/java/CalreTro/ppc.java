package CalreTro;

final class ppc
{
    final Condition condition;

    ppc(Condition condition)
    {
        this.condition = condition;
    }

    @Override
    public String toString()
    {
        return String.valueOf(condition);
    }
}

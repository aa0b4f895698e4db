package CalreTro;

final class ParsedCondition
{
    final Condition condition;

    ParsedCondition(Condition condition)
    {
        this.condition = condition;
    }

    @Override
    public String toString()
    {
        return String.valueOf(condition);
    }
}

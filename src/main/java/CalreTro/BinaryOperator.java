package CalreTro;

public enum BinaryOperator
{
    CONCAT("||"), PLUS("+");

    private final String symbol;

    BinaryOperator(String symbol)
    {
        this.symbol = symbol;
    }

    @Override
    public String toString()
    {
        return symbol;
    }
}

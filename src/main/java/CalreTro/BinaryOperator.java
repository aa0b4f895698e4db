package CalreTro;

public enum BinaryOperator
{
    CONCAT("||"), PLUS("+"), MINUS("-"), MULTIPLY("*"), DIVIDE("/");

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

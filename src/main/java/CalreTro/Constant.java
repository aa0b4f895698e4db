package CalreTro;

public class Constant extends Expression
{
    private static final Constant TRUE = new Constant(ValueType.BOOLEAN, "TRUE");
    private static final Constant FALSE = new Constant(ValueType.BOOLEAN, "FALSE");
    private static final Constant NULL = new Constant(ValueType.NULL, null);

    private final ValueType type;
    private final String value;

    public Constant(ValueType type, String value)
    {
        this.type = type;
        this.value = value;
    }

    public static Constant trueValue()
    {
        return TRUE;
    }

    public static Constant falseValue()
    {
        return FALSE;
    }

    public static Constant nullValue()
    {
        return NULL;
    }

    public ValueType getType()
    {
        return type;
    }

    public String getValue()
    {
        return value;
    }

    @Override
    public String toString()
    {
        if (type == ValueType.NULL)
            return "NULL";
        if (type == ValueType.STRING || type == ValueType.DATETIME)
            return "'" + value.replace("'", "''") + "'";
        return value;
    }
}

package CalreTro;

public final class EvaluatedValue
{
    private static final EvaluatedValue NULL = new EvaluatedValue(ValueType.NULL, null);

    private final ValueType type;
    private final Object value;

    EvaluatedValue(ValueType type, Object value)
    {
        this.type = type;
        this.value = value;
    }

    public static EvaluatedValue nullValue()
    {
        return NULL;
    }

    public ValueType getType()
    {
        return type;
    }

    Object getValue()
    {
        return value;
    }

    public boolean asBoolean(boolean defaultValue)
    {
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }
}

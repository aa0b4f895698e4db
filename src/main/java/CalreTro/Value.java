package CalreTro;

public class Value {
    private final Object object;

    public Value(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    long getTime() {
        if (object instanceof java.util.Date) return ((java.util.Date) object).getTime();
        if (object instanceof Number) return ((Number) object).longValue();
        return java.sql.Timestamp.valueOf(object.toString()).getTime();
    }
}

package CalreTro;

public class Row {
    private final Object[] values;

    public Row(Object... values) {
        this.values = values;
    }

    Object get(int index) {
        return values[index];
    }
}

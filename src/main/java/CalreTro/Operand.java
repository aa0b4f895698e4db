package CalreTro;

public class Operand {

    final ColumnInfo column;
    private final String text;

    public Operand(ColumnInfo column, String text) {
        this.column = column;
        this.text = text;
    }

    public String getText() {
        return text;
    }
}

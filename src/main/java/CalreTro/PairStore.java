package CalreTro;

public class PairStore {

    protected final Object schema;
    protected final Object table;
    protected final int kind;

    public PairStore(Object schema, Object table, int kind) {
        this.schema = schema;
        this.table = table;
        this.kind = kind;
    }
}

package CalreTro;

public class DefaultPairStore extends PairStore {

    public DefaultPairStore(Object schema, Object table) { super(schema, table, 0); }
}

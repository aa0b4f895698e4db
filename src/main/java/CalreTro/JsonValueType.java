package CalreTro;

public enum JsonValueType {
    STRING, NUMBER, BOOLEAN, AGGREGATE
}

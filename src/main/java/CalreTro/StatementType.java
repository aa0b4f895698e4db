package CalreTro;

public enum StatementType {
    SELECT, INSERT, UPDATE, DELETE
}

package CalreTro;

public enum ErrorCategory {
    DATA_SOURCE,
    METADATA,
    SQL,
    HTTP
}

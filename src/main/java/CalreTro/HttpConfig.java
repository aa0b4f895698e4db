package CalreTro;

public class HttpConfig {

    private boolean retryEnabled;
    private boolean compressionEnabled;
    private String tableObject;
    private String entityName;

    public void setRetryEnabled(boolean retryEnabled) {
        this.retryEnabled = retryEnabled;
    }

    public void setCompressionEnabled(boolean compressionEnabled) {
        this.compressionEnabled = compressionEnabled;
    }

    public void setTableObject(String tableObject) {
        this.tableObject = tableObject;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}

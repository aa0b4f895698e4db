package CalreTro;

public class RequestHeaders {

    String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}

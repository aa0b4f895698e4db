package CalreTro;

public class HttpResponse {
}

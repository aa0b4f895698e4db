package CalreTro;

/**
 * Handles a web request.
 */
public interface RequestHandler {
    /**
     * Handle the specified request.
     * @param request the request
     * @param response the response
     * @param httpContext processing context
     */
    void handle(WebRequest request, WebResponse response,
                WebContext httpContext) throws Exception;
}

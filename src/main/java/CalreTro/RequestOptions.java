package CalreTro;

public class RequestOptions extends RequestOptionsBase
{
    public RequestOptions() {
        // With no source, null is passed to the base class.
        this(null);
    }
    
    public RequestOptions(final OptionSource source) {
        super(source);
    }
}

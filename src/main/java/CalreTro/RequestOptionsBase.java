package CalreTro;

public class RequestOptionsBase {

    protected final OptionSource source;

    public RequestOptionsBase(OptionSource source) {
        this.source = source;
    }
}

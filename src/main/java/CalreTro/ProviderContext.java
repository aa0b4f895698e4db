package CalreTro;

public class ProviderContext {

    private final OperationContext context = new OperationContext();

    public OperationContext getContext() {
        return context;
    }
}

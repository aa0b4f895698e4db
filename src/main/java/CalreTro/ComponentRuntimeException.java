package CalreTro;

public class ComponentRuntimeException extends RuntimeException {

    public ComponentRuntimeException(ComponentException cause) {
        super(cause.getMessage(), cause);
    }
}

package CalreTro;

abstract class TextResolver {

    public abstract String resolve(String value0) throws Exception;

    public abstract boolean isReady() throws Exception;
}

/*
 * Abstract contract for resolving an encoded string into text, with a readiness check; either call
 * may throw.
 */
package CalreTro;

abstract class TextResolver {

    public abstract String resolve(String encoded) throws Exception;

    public abstract boolean isReady() throws Exception;
}

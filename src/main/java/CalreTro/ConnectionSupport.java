package CalreTro;

final class ConnectionSupport {

    private ConnectionSupport() {}

    static void copyProperties(PropertyMap target, ConnectionProperties c) {
        target.putAll(c);
    }

    static HttpConfig createHttpConfig(ConnectionProperties c) {
        return new HttpConfig();
    }
}

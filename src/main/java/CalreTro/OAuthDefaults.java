package CalreTro;

final class OAuthDefaults {

    private OAuthDefaults() {}

    static void apply(ConnectionProperties c, PropertyMap target) {
        target.putIfAbsent("CallbackURL", "http://localhost:33333");
    }
}

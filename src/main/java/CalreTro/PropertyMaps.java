package CalreTro;

final class PropertyMaps {

    private PropertyMaps() {}

    static PropertyMap create() {
        return new PropertyMap();
    }
}

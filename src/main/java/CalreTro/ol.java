package CalreTro;

class ol {

    static ol a(Object value) {
        return (ol) value;
    }
}

package CalreTro;

class HeaderField {

    static HeaderField from(Object value) {
        return (HeaderField) value;
    }
}

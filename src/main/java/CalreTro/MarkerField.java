package CalreTro;

class MarkerField extends FieldHandler {

    public int tag;
    private boolean present;

    MarkerField() {
        super(1);
    }

    void setPresent(boolean present) {
        this.present = present;
    }

    boolean isPresent() {
        return present;
    }

    void setValue(int value) {
        this.value = new byte[] {(byte) value};
    }
}

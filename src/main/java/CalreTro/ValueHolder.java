package CalreTro;

class ValueHolder {

    Object currentValue;
}

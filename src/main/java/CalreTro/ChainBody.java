package CalreTro;

class ChainBody extends FieldHandler {
}

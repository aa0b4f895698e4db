package CalreTro;

class X400Address extends EncodedValue {
}

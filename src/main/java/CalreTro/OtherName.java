package CalreTro;

class OtherName extends EncodedValue {
}

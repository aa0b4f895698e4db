package CalreTro;

class EdiPartyName extends EncodedValue {
}

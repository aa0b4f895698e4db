package CalreTro;

class DirectoryName extends EncodedValue {
}

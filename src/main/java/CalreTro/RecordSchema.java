package CalreTro;

class RecordSchema {
}

package CalreTro;

class DataItem {
}

package CalreTro;

class TrailingMarker extends MarkerField {
}

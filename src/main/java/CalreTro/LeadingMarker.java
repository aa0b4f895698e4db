package CalreTro;

class LeadingMarker extends MarkerField {
}

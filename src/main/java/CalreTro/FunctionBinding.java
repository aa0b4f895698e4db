package CalreTro;

class FunctionBinding {
}

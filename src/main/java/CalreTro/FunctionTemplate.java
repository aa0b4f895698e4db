package CalreTro;

class FunctionTemplate {
}

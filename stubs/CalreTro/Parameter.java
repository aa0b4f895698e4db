// Stands in for the host engine's statement parameter: a name ("1", "2", ...) and its value.
package CalreTro;

final class Parameter {

    final String name;
    final Object value;

    Parameter(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}

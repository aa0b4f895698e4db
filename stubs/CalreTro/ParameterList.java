// Stands in for the host engine's list of statement parameters.
package CalreTro;

import java.util.ArrayList;

final class ParameterList extends ArrayList<Parameter> {
}

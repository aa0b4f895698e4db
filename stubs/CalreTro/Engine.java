// Stands in for the engine behind DelegatingHandler that takes text and elements from its caller and reports progress and data events.
package CalreTro;

import java.util.ArrayList;
import java.util.List;

class Engine extends ComponentEngine {

    final List<EngineRequest> requests = new ArrayList<>();

    Engine(EngineCallback events, Object sync) {
    }

    void send(EngineRequest request) {
        requests.add(request);
    }

    void setName(String v) { set("Name", v); }
    void setPath(String v) { set("Path", v); }
    void setStrict(boolean v) { set("Strict", v); }
    void setOffset(int v) { set("Offset", v); }
}

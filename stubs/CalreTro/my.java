// Stands in for the remote terminal client that sends commands to a remote host and receives its display and job events.
package CalreTro;

import java.util.ArrayList;
import java.util.List;

class my extends ComponentEngine {

    final List<EngineRequest> requests = new ArrayList<>();

    my(usa events, Object sync) {
    }

    void send(EngineRequest request) {
        requests.add(request);
    }

    void G(String host) { set("Host", host); }
    void G(int port) { set("Port", port); }
}

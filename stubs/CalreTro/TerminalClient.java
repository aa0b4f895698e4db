// Stands in for the remote terminal client that sends commands to a remote host and receives its display and job events.
package CalreTro;

import java.util.ArrayList;
import java.util.List;

class TerminalClient extends ComponentEngine {

    final List<EngineRequest> requests = new ArrayList<>();

    TerminalClient(TerminalEvents events, Object sync) {
    }

    void send(EngineRequest request) {
        requests.add(request);
    }

    void setHost(String host) { set("Host", host); }
    void setPort(int port) { set("Port", port); }
}

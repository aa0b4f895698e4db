// Stands in for the remote terminal client that runs sessions over SSH (display, fonts and key prompts come from the server).
package CalreTro;

class SshTerminalClient extends SshSettings {

    SshTerminalClient(SshTerminalEvents events, Object sync) {
    }
}

// Stands in for the remote terminal client that runs sessions over SSH (display, fonts and key prompts come from the server).
package CalreTro;

class vda extends SshSettings {

    vda(cva events, Object sync) {
    }
}

// Stands in for the SFTP client that transfers files over SSH to a remote server.
package CalreTro;

class SshClient extends SshSettings {

    SshClient(SshEvents events, Object sync) {
    }

    void setRemotePath(String v) { set("RemotePath", v); }
    void setStartOffset(int v) { set("StartOffset", v); }
    void setOverwrite(boolean v) { set("Overwrite", v); }
    void setLocalFile(String v) { set("LocalFile", v); }
    void setTransferOffset(long v) { set("TransferOffset", v); }
}

package CalreTro;

final class OkPacket {

    final long affectedRows;
    final long insertId;
    final int warnings;
    final String info;

    OkPacket(long affectedRows, long insertId, int warnings, String info) {
        this.affectedRows = affectedRows;
        this.insertId = insertId;
        this.warnings = warnings;
        this.info = info;
    }
}

/*
 * Sends a query result over a session's output as a run of packets. The order is a column count,
 * one column definition per column, an EOF marker, the row packets and a closing EOF. Each packet
 * takes the next sequence id from the session. send drives writeRows, answers driver failures with
 * an error response, rethrows other failures unchecked and closes the request in every case.
 * getResultCount reports the number of rows written.
 */
package CalreTro;

import java.nio.charset.Charset;

final class ResultRowWriter extends SessionResponse {

    private final ResultRequest request;

    private final boolean moreResults;

    private final SessionLogger logger;

    /**
     * Rows sent so far. In streaming mode this also counts a row whose encoding failed.
     */
    private long rowCount;

    public ResultRowWriter(SessionLogger logger, QuerySession session, ResultRequest request, boolean moreResults) {
        super(session);
        this.logger = logger;
        this.request = request;
        this.moreResults = moreResults;
        rowCount = 0L;
    }

    @Override
    public void send() throws RuntimeException {
        try {
            writeRows(this.request, this.moreResults, this.session.getCharset());
        }
        catch (DriverException ae) {
            if (logger != null) {
                logger.log(0, session.getName(), ErrorDetails.describe(ae));
            }
            new ErrorResponse(session, SqlError.GENERAL_ERROR.withMessage(ComponentException.messageOf(ae))).send();
            return;
        }
        catch (Exception e) {
            throw new RuntimeException(ComponentException.messageOf(e), e);
        }
        finally {
            // Runs on every path, including after the error response and the rethrow.
            this.request.close();
        }
    }

    protected void writeRows(ResultRequest request, boolean moreResults, Charset charset) throws Exception {
        Exception caughtException = null;
        int packetSize = 0;
        byte[] payload = null;
        ProtocolWriter outputStream = session.getOutput();
        PacketBuffer buffer = new PacketBuffer();
        // The shared buffer is reset after each header packet so the next one starts empty.
        payload = PacketWriter.writeColumnCount(buffer, session.nextSequenceId(), request.getColumnCount(), null);
        outputStream.write(payload, 0, payload.length);
        buffer.reset();
        PacketWriter.RowEncoder encoder = new PacketWriter.RowEncoder(charset);
        for (int pos = 0; pos < request.getColumnCount(); ++pos) {
            ColumnInfo descriptor = request.getColumn(pos);
            String originalTable = request.getTableName();
            // When the result reports source tables, each column definition names the table its
            // source column came from instead of the request's table.
            if (request.hasSourceTables()) {
                originalTable = request.getResultSet().getSourceColumns()[pos].getTableName();
            }
            payload = PacketWriter.writeColumnDefinition(buffer, session.nextSequenceId(), descriptor, originalTable, false, charset);
            outputStream.write(payload, 0, payload.length);
            buffer.reset();
        }
        payload = PacketWriter.writeEof(buffer, session.nextSequenceId(), 0, 0, moreResults);
        outputStream.write(payload, 0, payload.length);
        buffer.reset();
        // Row packets are sized from the server's PACKET_SIZE setting, or from the PacketWriter
        // default when it is unset.
        packetSize = session.getServer().settings.getInt(SessionSettings.PACKET_SIZE, PacketWriter.DEFAULT_PACKET_SIZE);
        RowPacket rowRepacker = new RowPacket(packetSize, session);
        if (request.isStreaming()) {
            // Rows are read until the request is exhausted or the session stops being active. A
            // row whose encoding throws is logged, ends the loop and is reported after the rows.
            while (session.isActive() && request.next()) {
                rowRepacker.begin(session.nextSequenceId());
                try {
                    PacketWriter.writeStreamedRow(rowRepacker, request, -1, charset, encoder);
                }
                catch (Exception re) {
                    if (logger != null) {
                        logger.log(0, session.getName(), ErrorDetails.describe(re));
                    }
                    caughtException = re;
                    break;
                }
                finally {
                    // Whatever the repacker holds is written even for the failed row, and the row
                    // is counted, before the repacker is reset.
                    outputStream.write(rowRepacker.getBuffer(), 0, rowRepacker.getLength());
                    rowRepacker.reset();
                    ++this.rowCount;
                }
            }
        }
        else {
            // Buffered results are written by index, and the count is taken from the request once
            // all rows are sent.
            for (int pos = 0; pos < request.getRowCount(); ++pos) {
                rowRepacker.begin(session.nextSequenceId());
                PacketWriter.writeRow(rowRepacker, request, pos, charset);
                outputStream.write(rowRepacker.getBuffer(), 0, rowRepacker.getLength());
                rowRepacker.reset();
            }
            this.rowCount = request.getRowCount();
        }
        if (caughtException != null) {
            // A streaming failure is sent as an error packet, and the closing EOF still follows
            // it.
            payload = PacketWriter.writeError(session.nextSequenceId(), new SqlError(1049, "42000", ErrorDetails.describe(caughtException)), session.getCharset());
            outputStream.write(payload, 0, payload.length);
        }
        payload = PacketWriter.writeEof(buffer, session.nextSequenceId(), 0, 0, moreResults);
        outputStream.write(payload, 0, payload.length);
    }

    @Override
    public long getResultCount() {
        return this.rowCount;
    }
}

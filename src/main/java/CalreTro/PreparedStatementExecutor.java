/*
 * Runs a previously prepared statement. It finds the statement by the id in the command, decodes
 * parameter values from the command's data packet, replaces them with any long data stored on the
 * statement, and then executes the query. It returns an update result for statements without rows,
 * or otherwise a row writer set to the binary protocol. Parameter types read from the packet are
 * written into the statement's own types array, so they carry over to later executions.
 */
package CalreTro;

import java.nio.charset.Charset;

final class PreparedStatementExecutor extends CommandHandler {

    private final StatementRegistry statements;

    public PreparedStatementExecutor(ServerContext server, QuerySession session, StatementRegistry statements) {
        super(server, session);
        this.statements = statements;
    }

    @Override
    public SessionResponse execute(QueryCommand command) throws Exception {
        server.log(2, session.getName(),
                QueryCommand.commandName(command.getCommand()) + " " + command.getStatementId());

        long id = command.getStatementId();
        byte[] d = command.getData();
        PreparedStatementInfo stmt = statements.find(id);
        if (stmt == null) {
            throw Errors
                    .create(new ErrorInfo(Messages.localize("No prepared SQL statement.")));
        }
        PacketReader r = new PacketReader(d);
        int params = stmt.parameters.length;
        Charset cs = session.getCharset();
        int collation = session.getCollation();
        int[] types = stmt.types;
        Object[] values = new Object[params];
        r.readByte();
        r.readInt();
        if (params > 0) {
            // One null bit per parameter, rounded up to whole bytes: 9 parameters need (9+7)/8 = 2
            // bytes.
            byte[] nullBits = r.readBytes((params + 7) / 8);
            // A following byte of 1 means fresh types follow, two bytes each, with the high bit
            // masked off.
            if (r.readByte() == 1) {
                for (int i = 0; i < params; i++) {
                    types[i] = r.readShort() & 0x7fff;
                }
            }

            for (int i = 0; i < params; i++) {
                // Parameter i uses bit i%8 of byte i/8; parameter 10, for example, reads bit 2 of
                // byte 1.
                boolean isNull = (nullBits[i / 8] & (1 << (i % 8))) > 0;
                // Parameters that have long data consume no bytes from the packet; their values
                // are set in the next loop.
                if (stmt.longData[i] == null) {
                    values[i] = isNull ? null : ValueDecoder.decode(types[i], r, cs);
                }
            }
        }

        for (int i = 0; i < params; i++) {
            byte[] ba = (byte[]) stmt.longData[i];
            if (ba != null) {
                int reqDataType = types[i];
                // For types 15, 253 and 254 the long data is decoded as text using the session
                // collation, and any existing value is placed before it; other types keep the raw
                // bytes.
                if (reqDataType == 15
                        || reqDataType == 253
                        || reqDataType == 254) {
                    Object value = values[i];
                    StringBuilder b = new StringBuilder();
                    if (value != null) {
                        b.append((String) value);
                    }
                    b.append(TextCodec.decode(ba, collation));
                    values[i] = b.toString();
                } else {
                    values[i] = ba;
                }
            }
        }

        ParameterList ps = new ParameterList();
        for (int i = 0; i < params; i++) {
            // Parameters are named by their 1-based position.
            ps.add(new Parameter("" + (i + 1), values[i]));
        }

        QueryResult qr = executorFor(stmt.database)
                .execute(stmt.query, ps);
        if (!stmt.query.returnsRows()) {
            return new UpdateResult(session,
                    new OkPacket(qr.getUpdateCount(), 0, 0, ""), false);
        } else {

            try {
                ColumnInfo[] cols = ColumnMapper.map(qr, this.session.getSettings());
                ResultSetAdapter rs = new ResultSetAdapter(stmt.database, cols, qr);
                rs.setBinaryProtocol(true);
                return new ResultRowWriter(server, session, rs, false);
            } catch (Exception ex) {
                if (qr != null) {
                    try {
                        qr.close();
                    } catch (Exception ignore) {
                    }
                }
                throw ex;
            }
        }
    }

}

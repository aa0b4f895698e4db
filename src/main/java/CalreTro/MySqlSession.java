package CalreTro;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

final class MySqlSession extends ClientSession {

    private final StatementRegistry statements = new StatementRegistry();

    MySqlSession(ConnectionHost connection, String name, SessionLogger logger) {
        super(connection, name, logger);
    }

    @Override
    protected SessionResponse handleQuery(QueryCommand query) {
        QuerySession current = this.querySession;
        try {
            switch (query.getCommand()) {
                case QueryCommand.QUIT:
                case QueryCommand.STMT_CLOSE:
                    statements.remove(query.getStatementId());
                    return new RawResponse(new byte[0], this.writer);
                case QueryCommand.INIT_DB:
                    if (!current.selectDatabase(query.getText())) {
                        return new ErrorResponse(current, new SqlError(1049, "42000", Util.format("Unknown database '{0}'.", query.getText())));
                    }
                    this.session.database = this.context.catalog.getDatabase(query.getText());
                    return ok(current);
                case QueryCommand.PING:
                    return ok(current);
                case QueryCommand.QUERY: {
                    SqlExecutor executor = current.getExecutor(this.session.database);
                    SqlQuery sql = executor.prepare(query.getText());
                    QueryResult result = executor.execute(sql, new ParameterList());
                    if (!sql.returnsRows()) {
                        return new UpdateResult(current, new OkPacket(result.getUpdateCount(), 0, 0, ""), false);
                    }
                    ColumnInfo[] columns = ColumnMapper.map(result, current.getSettings());
                    return new ResultRowWriter(this.context, current, new ResultSetAdapter(this.session.database, columns, result), false);
                }
                case QueryCommand.STMT_PREPARE: {
                    SqlQuery sql = current.getExecutor(this.session.database).prepare(query.getText());
                    long id = statements.add(new PreparedStatementInfo(sql, this.session.database));
                    return new RawResponse(PacketWriter.writePrepareOk(current, id, sql.columns, sql.parameterCount, current.getCharset()), this.writer);
                }
                case QueryCommand.STMT_EXECUTE: {
                    try {
                        return new PreparedStatementExecutor(this.context, current, statements).execute(query);
                    } finally {
                        PreparedStatementInfo statement = statements.find(query.getStatementId());
                        if (statement != null) {
                            Arrays.fill(statement.longData, null);
                        }
                    }
                }
                case QueryCommand.STMT_SEND_LONG_DATA: {
                    PreparedStatementInfo statement = statements.find(query.getStatementId());
                    byte[] data = query.getData();
                    int index = data.length < 2 ? -1 : new PacketReader(data).readShort();
                    if (statement != null && index >= 0 && index < statement.longData.length) {
                        ByteArrayOutputStream joined = new ByteArrayOutputStream();
                        joined.writeBytes(statement.longData[index] == null ? new byte[0] : (byte[]) statement.longData[index]);
                        joined.write(data, 2, data.length - 2);
                        statement.longData[index] = joined.toByteArray();
                    }
                    return new RawResponse(new byte[0], this.writer);
                }
                default:
                    return new ErrorResponse(current, new SqlError(1047, "08S01", "Unknown command " + QueryCommand.commandName(query.getCommand()) + "."));
            }
        } catch (Exception ex) {
            this.logger.log(0, this.name, ErrorDetails.describe(ex));
            return new ErrorResponse(current, SqlError.GENERAL_ERROR.withMessage(ComponentException.messageOf(ex)));
        }
    }

    private static SessionResponse ok(QuerySession current) {
        return new UpdateResult(current, new OkPacket(0, 0, 0, ""), false);
    }
}

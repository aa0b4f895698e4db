package CalreTro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.StringReader;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class MySqlSessionTest {

    private static ConnectionHost host;

    @BeforeClass
    public static void startHost() throws Exception {
        host = new ConnectionHost(0, "app:secret");
        host.start();
    }

    @AfterClass
    public static void stopHost() throws Exception {
        host.stop();
    }

    private static Connection connect(String database, String password) throws SQLException {
        return DriverManager.getConnection("jdbc:mariadb://127.0.0.1:" + host.getPort() + "/" + database
                + "?user=app&password=" + password + "&useServerPrepStmts=true");
    }

    @Test
    public void loginAndQuery() throws Exception {
        try (Connection c = connect("public", "secret"); ResultSet r = c.createStatement().executeQuery("SELECT 1+1")) {
            r.next();
            assertEquals(2, r.getInt(1));
        }
    }

    @Test
    public void wrongPasswordAndUnknownDatabaseAreRefused() {
        for (String[] attempt : new String[][] { { "public", "wrong", "1045" }, { "nodb", "secret", "1049" } }) {
            try {
                connect(attempt[0], attempt[1]).close();
                fail(attempt[0] + "/" + attempt[1]);
            } catch (SQLException expected) {
                assertEquals(Integer.parseInt(attempt[2]), expected.getErrorCode());
            }
        }
    }

    @Test
    public void updatesAnswerAffectedRowsAndSelectReturnsNamedColumns() throws Exception {
        try (Connection c = connect("public", "secret"); Statement s = c.createStatement()) {
            assertEquals(0, s.executeUpdate("CREATE TABLE t1 (id INT, name VARCHAR(20))"));
            assertEquals(2, s.executeUpdate("INSERT INTO t1 VALUES (1,'ann'),(2,'bob')"));
            try (ResultSet r = s.executeQuery("SELECT id, name FROM t1 ORDER BY id")) {
                assertEquals("id", r.getMetaData().getColumnName(1));
                assertEquals("name", r.getMetaData().getColumnName(2));
                r.next();
                assertEquals("1 ann", r.getInt(1) + " " + r.getString(2));
                r.next();
                assertEquals("2 bob", r.getInt(1) + " " + r.getString(2));
                assertEquals(false, r.next());
            }
        }
    }

    @Test
    public void preparedStatementWithParameterAndLongData() throws Exception {
        try (Connection c = connect("public", "secret")) {
            c.createStatement().executeUpdate("CREATE TABLE t2 (id INT, name VARCHAR(20))");
            c.createStatement().executeUpdate("INSERT INTO t2 VALUES (1,'ann'),(2,'bob')");
            try (PreparedStatement p = c.prepareStatement("SELECT name FROM t2 WHERE id = ?")) {
                p.setInt(1, 2);
                try (ResultSet r = p.executeQuery()) {
                    r.next();
                    assertEquals("bob", r.getString(1));
                }
            }
            String text = "é".repeat(70000);
            try (PreparedStatement p = c.prepareStatement("SELECT CAST(? AS VARCHAR(80000))")) {
                p.setCharacterStream(1, new StringReader(text));
                try (ResultSet r = p.executeQuery()) {
                    r.next();
                    assertEquals(text, r.getString(1));
                }
            }
            byte[] bytes = { 0, -1, 7 };
            try (PreparedStatement p = c.prepareStatement("SELECT CAST(? AS VARBINARY(3))")) {
                p.setBinaryStream(1, new java.io.ByteArrayInputStream(bytes));
                try (ResultSet r = p.executeQuery()) {
                    r.next();
                    assertArrayEquals(bytes, r.getBytes(1));
                }
            }
        }
    }

    @Test
    public void preparedValuesRoundTripInBinaryRows() throws Exception {
        try (Connection c = connect("public", "secret");
                PreparedStatement p = c.prepareStatement("SELECT CAST(? AS DATE), CAST(? AS DOUBLE), CAST(? AS BIGINT), CAST(? AS DECIMAL(10,2)), CAST(? AS VARCHAR(5)), CAST(? AS VARBINARY(3))")) {
            p.setDate(1, java.sql.Date.valueOf("2024-02-29"));
            p.setDouble(2, -2.5);
            p.setLong(3, 1L << 40);
            p.setBigDecimal(4, new BigDecimal("12.34"));
            p.setNull(5, java.sql.Types.VARCHAR);
            p.setBytes(6, new byte[] { 1, 0, -1 });
            try (ResultSet r = p.executeQuery()) {
                r.next();
                assertEquals(java.sql.Date.valueOf("2024-02-29"), r.getDate(1));
                assertEquals(-2.5, r.getDouble(2), 0);
                assertEquals(1L << 40, r.getLong(3));
                assertEquals(new BigDecimal("12.34"), r.getBigDecimal(4));
                assertNull(r.getString(5));
                assertArrayEquals(new byte[] { 1, 0, -1 }, r.getBytes(6));
            }
        }
    }

    @Test
    public void lobColumnsComeBackAsBytesAndTextInTextAndBinaryRows() throws Exception {
        try (Connection c = connect("public", "secret"); Statement s = c.createStatement()) {
            s.executeUpdate("CREATE TABLE t3(id INT, pic BLOB, note CLOB)");
            s.executeUpdate("INSERT INTO t3 VALUES (1, X'00FF10CAFE', 'Grüße, LOB')");
            try (ResultSet text = s.executeQuery("SELECT pic, note FROM t3");
                    ResultSet binary = c.prepareStatement("SELECT pic, note FROM t3").executeQuery()) {
                for (ResultSet r : new ResultSet[] { text, binary }) {
                    r.next();
                    assertArrayEquals(new byte[] { 0, -1, 16, -54, -2 }, r.getBytes(1));
                    assertEquals("Grüße, LOB", r.getString(2));
                }
            }
        }
    }
}

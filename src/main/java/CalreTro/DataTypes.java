package CalreTro;

import java.sql.JDBCType;
import java.sql.Types;

final class DataTypes {

    private DataTypes() {}

    static int typeOf(String xsType) {
        switch (Util.ifEmpty(xsType, "string").toLowerCase()) {
            case "int": case "integer": return Types.INTEGER;
            case "boolean": return Types.BOOLEAN;
            case "datetime": return Types.TIMESTAMP;
            default: return Types.VARCHAR;
        }
    }

    static String nameOf(int type) {
        return JDBCType.valueOf(type).getName();
    }
}

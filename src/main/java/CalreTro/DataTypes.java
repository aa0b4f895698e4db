package CalreTro;

import java.sql.JDBCType;
import java.sql.Types;

final class DataTypes {

    private DataTypes() {}

    static int typeOf(String xsType) {
        switch (Util.ifEmpty(xsType, "string").toLowerCase()) {
            case "int": case "integer": return Types.INTEGER;
            case "long": return Types.BIGINT;
            case "boolean": case "bool": return Types.BOOLEAN;
            case "double": return Types.DOUBLE;
            case "decimal": return Types.DECIMAL;
            case "date": return Types.DATE;
            case "time": return Types.TIME;
            case "datetime": return Types.TIMESTAMP;
            default: return Types.VARCHAR;
        }
    }

    static String nameOf(int type) {
        return JDBCType.valueOf(type).getName();
    }
}

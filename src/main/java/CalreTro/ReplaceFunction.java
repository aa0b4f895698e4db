/*
 * SQL REPLACE over three arguments. It returns null if any argument is null or the source string
 * is empty, returns the source unchanged when the search string is empty, and otherwise
 * substitutes the replacement through Util.replace.
 */
package CalreTro;

import java.sql.Types;

public class ReplaceFunction extends SqlFunction {

    public ReplaceFunction() {
        super("REPLACE", Types.VARCHAR, 3, 3);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
        checkArguments(args);
        if (isNull(args[0]) || isNull(args[1]) || isNull(args[2])) {
            return null;
        }
        String str = ValueConverter.asString(args[0], null);
        if (Util.isEmpty(str)) {
            return null;
        }
        String search = ValueConverter.asString(args[1], null);
        // An empty search string would match everywhere, so the source is returned as it is.
        if (Util.isEmpty(search)) {
            return str;
        }
        String replace = ValueConverter.asString(args[2], null);
        return Util.replace(str, search, replace);
    }

}

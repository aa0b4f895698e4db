/*
 * STRING_COMPARE SQL function with two or three arguments. It compares the first two as strings
 * and ignores case when the third parses as true.
 */
package CalreTro;

import java.sql.Types;

public class StringCompareFunction extends SqlFunction {

    public StringCompareFunction() {
        super("STRING_COMPARE", Types.INTEGER, 2, 3);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] arguments) throws Exception {
        boolean ignoreCase = false;
        if (arguments.length > 2) {
            ignoreCase = Util.toBoolean((String) arguments[2], false);
        }
        // A null sorts after any value: (null, "a") gives 1, ("a", null) gives -1, and two nulls
        // give 0.
        if (isNull(arguments[0]) && !isNull(arguments[1])) {
            return 1;
        }
        if (!isNull(arguments[0]) && isNull(arguments[1])) {
            return -1;
        }
        if (isNull(arguments[0]) && isNull(arguments[1])) {
            return 0;
        }
        if (ignoreCase) {
            return Util.compare(ValueConverter.asString(arguments[0], ""), ValueConverter.asString(arguments[1], ""), true);
        }
        return Util.compare(ValueConverter.asString(arguments[0], ""), ValueConverter.asString(arguments[1], ""), false);
    }
}

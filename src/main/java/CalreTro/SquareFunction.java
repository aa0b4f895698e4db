package CalreTro;

import java.sql.Types;

/**
 * Function SQUARE( [value] ): the square of the value, or null for a null value.
 */
public class SquareFunction extends SqlFunction {

    public SquareFunction() { super("SQUARE", Types.DOUBLE, 1, 1); }

    @Override
    public Object evaluate(EvaluationContext context, Object[] params) throws Exception {
        checkArguments(params);
        if (isNull(params[0])) {
            return null;
        }

        double value = ValueConverter.toDouble(params[0], 0.0);
        return value * value;
    }
}

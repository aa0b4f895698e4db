/*
 * SQL LOG10 function that returns the base-10 logarithm as a DOUBLE.
 */
package CalreTro;

import java.sql.Types;

/**
 * 
 * Implements the function "LOG10".
 * 
 */
public class Log10Function extends SqlFunction
{
	public Log10Function()
	{
		super("LOG10", Types.DOUBLE, 1, 1);
	}

	@Override
	public Object evaluate(
			EvaluationContext context,
			Object[] arguments) throws Exception
	{
		checkArguments(arguments);
		if (isNull(arguments[0]))
			return null;
		// Null input gives null; otherwise 1000 gives 3.0, 0 gives -Infinity and a negative value
		// gives NaN.
		return toResult(Math.log10(ValueConverter.toDouble(
				arguments[0], 1.0)));
	}
}

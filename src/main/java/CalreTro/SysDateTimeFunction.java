/*
 * SQL function SYSDATETIME, declared as returning a TIMESTAMP. It checks its arguments and then
 * returns what NowFunction gives for the same context and arguments.
 */
package CalreTro;

import java.sql.Types;

public class SysDateTimeFunction extends SqlFunction {

	public SysDateTimeFunction()
	{
		super("SYSDATETIME", Types.TIMESTAMP, 0, 0);
	}
	
	@Override
	public Object evaluate(EvaluationContext context, Object[] originalArguments) throws Exception {
		
		// Validates against the argument limits given to the superclass, before any value is
		// produced.
		checkArguments(originalArguments);
		
		return new NowFunction().evaluate(context, originalArguments);
	}
}

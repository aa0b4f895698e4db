package CalreTro;

public class SysDateTimeFunction extends SqlFunction {

	public SysDateTimeFunction()
	{
		super("SYSDATETIME", 93, 0, 0);
	}
	
	@Override
	public Object evaluate(EvaluationContext context, Object[] originalArguments) throws Exception {
		
		checkArguments(originalArguments);
		
		NowFunction    function = new NowFunction();
		return function.evaluate(context, originalArguments);
	}
}

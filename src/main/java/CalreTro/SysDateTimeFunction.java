package CalreTro;

public class SysDateTimeFunction extends aib {

	public SysDateTimeFunction()
	{
		super("SYSDATETIME", 93, 0, 0);
	}
	
	@Override
	public Object a(rnb session, Object[] originalArguments) throws Exception {
		
		b(originalArguments);
		
		hhb    function = new hhb();
		return function.a(session, originalArguments);
	}
}

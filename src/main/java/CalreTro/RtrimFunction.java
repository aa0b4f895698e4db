package CalreTro;

public class RtrimFunction extends ScalarFunction
{
    public RtrimFunction() {
        super("RTRIM", 12, 1, 1);
    }
    
    @Override
    public Object evaluate(final ExecutionContext context, final Object[] args) throws Exception {
        this.checkArguments(args);
        return ConfigUtils.rtrim(ValueConverter.asString(args[0], (String)null));
    }
}

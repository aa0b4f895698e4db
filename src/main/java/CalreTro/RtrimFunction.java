package CalreTro;

import java.sql.Types;

public class RtrimFunction extends SqlFunction
{
    /**
     * Returns VARCHAR and takes exactly one argument.
     */
    public RtrimFunction() {
        super("RTRIM", Types.VARCHAR, 1, 1);
    }
    
    @Override
    public Object evaluate(final EvaluationContext context, final Object[] args) throws Exception {
        this.checkArguments(args);
        // The argument is turned into a string before trimming.
        return Util.rtrim(ValueConverter.asString(args[0], null));
    }
}

package CalreTro;

import java.sql.Timestamp;

public class NowFunction extends SqlFunction {

    public NowFunction() {
        super("NOW", 93, 0, 0);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] arguments) throws Exception {
        checkArguments(arguments);
        return new Timestamp(System.currentTimeMillis());
    }
}

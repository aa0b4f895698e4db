package CalreTro;

import java.sql.Timestamp;
import java.sql.Types;

public class NowFunction extends SqlFunction {

    public NowFunction() {
        super("NOW", Types.TIMESTAMP, 0, 0);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] arguments) throws Exception {
        checkArguments(arguments);
        return new Timestamp(System.currentTimeMillis());
    }
}

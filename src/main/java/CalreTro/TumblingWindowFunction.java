package CalreTro;

import java.sql.Timestamp;
import java.util.List;

// TumblingWindow(timestamp, size in seconds): the start of the fixed, non-overlapping window holding the timestamp.
public class TumblingWindowFunction extends WindowFunction {

    public TumblingWindowFunction(FunctionCall spec, BindingScope bindingContext) {
        super(spec, "TumblingWindow", bindingContext);
    }

    @Override
    protected Value evaluateWindow(List<Value> windowSpecArgs, Object context) throws Exception {
        long time = windowSpecArgs.get(0).getTime();
        long size = (long) (ValueConverter.toDouble(windowSpecArgs.get(1).getObject(), 0) * 1000);
        return new Value(new Timestamp(time - Math.floorMod(time, size)));
    }

    @Override
    protected Value evaluateAggregate(List<Value> windowSpecArgs) throws Exception {
        return evaluateWindow(windowSpecArgs, null);
    }
}

package CalreTro;

import java.sql.Timestamp;
import java.util.List;

// HoppingWindow(timestamp, size, hop in seconds): windows of the size start every hop; gives the start of the earliest one holding the timestamp.
public class HoppingWindowFunction extends WindowFunction {

    public HoppingWindowFunction(FunctionCall spec, BindingScope bindingContext) {
        super(spec, "HoppingWindow", bindingContext);
    }

    @Override
    protected Value evaluateWindow(List<Value> windowSpecArgs, Object context) throws Exception {
        long time = windowSpecArgs.get(0).getTime();
        long size = (long) (ValueConverter.toDouble(windowSpecArgs.get(1).getObject(), 0) * 1000);
        long hop = (long) (ValueConverter.toDouble(windowSpecArgs.get(2).getObject(), 0) * 1000);
        return new Value(new Timestamp((Math.floorDiv(time - size, hop) + 1) * hop));
    }

    @Override
    protected Value evaluateAggregate(List<Value> windowSpecArgs) throws Exception {
        return evaluateWindow(windowSpecArgs, null);
    }
}

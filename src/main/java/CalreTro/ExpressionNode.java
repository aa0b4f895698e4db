package CalreTro;

public abstract class ExpressionNode {

    public abstract void bind(BindContext context) throws Exception;

    public abstract Value evaluate(Row row) throws Exception;

    public abstract Value evaluateAggregated(Row row) throws Exception;
}

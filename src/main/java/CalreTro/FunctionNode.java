package CalreTro;

import java.util.ArrayList;
import java.util.List;

public abstract class FunctionNode extends ExpressionNode {
    private final List<ExpressionNode> children = new ArrayList<ExpressionNode>();
    private FunctionBinding binding;

    protected FunctionNode(FunctionCall call, String name, BindingScope bindingContext) {
        for (Expression parameter : call.getParameters())
            children.add(new ArgumentNode(name, parameter));
    }

    protected Iterable<ExpressionNode> getChildren() {
        return children;
    }

    protected abstract FunctionBinding bindChildren(BindContext context) throws Exception;

    protected abstract Value evaluateRow(Row row, FunctionBinding binding) throws Exception;

    protected abstract Value evaluateGroup(Row row, FunctionBinding binding) throws Exception;

    @Override
    public void bind(BindContext context) throws Exception {
        binding = bindChildren(context);
    }

    @Override
    public Value evaluate(Row row) throws Exception {
        return evaluateRow(row, binding);
    }

    @Override
    public Value evaluateAggregated(Row row) throws Exception {
        return evaluateGroup(row, binding);
    }
}

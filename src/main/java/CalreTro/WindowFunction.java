/*
 * Base for window functions. createWindowFunction checks where the call is placed and picks the
 * TumblingWindow or HoppingWindow subclass by name. The evaluate methods collect child values in
 * order and hand them to the subclass's evaluateWindow or evaluateAggregate.
 */
package CalreTro;

import java.util.ArrayList;
import java.util.List;

public abstract class WindowFunction extends FunctionNode
{
	public static ExpressionNode createWindowFunction(
			FunctionCall ast, BindingScope bindingContext) throws Exception
	{
		// Inside a condition scope, the root scope decides; if it disallows window functions,
		// error 393217 names HAVING or WHERE. The root scope, not the original one, is then passed
		// to the constructor.
		if (bindingContext != null && bindingContext.isConditionScope())
		{
			while (bindingContext.getParent() != null)
				bindingContext = bindingContext.getParent();
			if (!bindingContext.allowsWindowFunctions())
				throw Errors.create(new ErrorInfo(393217,
						"Window function is not allowed in " + (bindingContext.isHavingClause() ? "HAVING clause" : "WHERE clause")));
		}
		// Only these two exact names are accepted; any other name raises error 393220.
		if (Util.isEqual(ast.getName(), "TumblingWindow"))
			return new TumblingWindowFunction(ast, bindingContext);
		else if (Util.isEqual(ast.getName(), "HoppingWindow"))
			return new HoppingWindowFunction(ast, bindingContext);
		else
			throw Errors.create(new ErrorInfo(393220,
					"Unsupported windowing function " + ast.getName()));
	}

	protected abstract Value evaluateWindow(
			List<Value> windowSpecArgs, Object context) throws Exception;
	protected abstract Value evaluateAggregate(
			List<Value> windowSpecArgs) throws Exception;

	public FunctionCall getSpec()
	{
		return spec;
	}

	private FunctionCall spec;

	protected WindowFunction(
		FunctionCall spec1, String name, BindingScope bindingContext)
	{
		super(spec1, name, bindingContext);
		spec = spec1;
	}

	@Override
	protected FunctionBinding bindChildren(BindContext context)
			throws Exception
	{
		for (ExpressionNode child : getChildren())
			child.bind(context);
		return null;
	}

	@Override
	protected Value evaluateRow(
			Row row, FunctionBinding func) throws Exception
	{
		List<Value> args = new ArrayList<Value>();
		for (ExpressionNode child : getChildren())
			args.add(child.evaluate(row));
		// Row-level evaluation passes a null context to evaluateWindow.
		return evaluateWindow(args, null);
	}

	@Override
	protected Value evaluateGroup(
			Row row, FunctionBinding func)
			throws Exception
	{
		List<Value> args = new ArrayList<Value>();
		for (ExpressionNode child : getChildren())
			args.add(child.evaluateAggregated(row));
		return evaluateAggregate(args);
	}
}

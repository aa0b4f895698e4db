package CalreTro;

public abstract class SqlFunction {
    private final String name;
    private final int returnType;
    private final int minArgCount;
    private final int maxArgCount;

    protected SqlFunction(String name, int returnType, int minArgCount, int maxArgCount) {
        this.name = name;
        this.returnType = returnType;
        this.minArgCount = minArgCount;
        this.maxArgCount = maxArgCount;
    }

    public abstract Object evaluate(EvaluationContext context, Object[] arguments) throws Exception;

    protected void checkArguments(Object[] arguments) throws DriverException {
        int count = arguments == null ? 0 : arguments.length;
        if (count < minArgCount || count > maxArgCount) {
            throw Errors.create(new ErrorInfo(ErrorCategory.SQL, Util.format(
                    "Function {0} takes {1} to {2} arguments, {3} given.", name, minArgCount, maxArgCount, count)));
        }
    }

    protected boolean isNull(Object value) {
        return value == null;
    }

    protected Object toResult(double value) {
        return value;
    }

    public boolean isDeterministic() {
        return true;
    }
}

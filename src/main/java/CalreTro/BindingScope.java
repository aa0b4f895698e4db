package CalreTro;

public class BindingScope {
    private final BindingScope parent;
    private final boolean conditionScope;
    private final boolean havingClause;
    private final boolean windowFunctionsAllowed;

    public BindingScope(boolean windowFunctionsAllowed, boolean havingClause) {
        this(null, false, havingClause, windowFunctionsAllowed);
    }

    public BindingScope(BindingScope parent) {
        this(parent, true, false, false);
    }

    private BindingScope(BindingScope parent, boolean conditionScope, boolean havingClause, boolean windowFunctionsAllowed) {
        this.parent = parent;
        this.conditionScope = conditionScope;
        this.havingClause = havingClause;
        this.windowFunctionsAllowed = windowFunctionsAllowed;
    }

    public BindingScope getParent() {
        return parent;
    }

    public boolean isConditionScope() {
        return conditionScope;
    }

    public boolean isHavingClause() {
        return havingClause;
    }

    public boolean allowsWindowFunctions() {
        return windowFunctionsAllowed;
    }
}

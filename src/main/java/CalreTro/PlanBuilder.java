package CalreTro;

abstract class PlanBuilder
{
    protected SelectStatement select;
    protected TableReference table;
    protected QueryContext context;

    public abstract PlanNode createPlan() throws Exception;
}

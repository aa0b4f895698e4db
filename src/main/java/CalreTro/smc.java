package CalreTro;

abstract class smc
{
    protected SelectStatement a;
    protected TableReference b;
    protected QueryContext c;

    public abstract flc createPlan() throws Exception;
}

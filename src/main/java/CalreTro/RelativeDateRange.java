package CalreTro;

abstract class RelativeDateRange {
    protected DateRangeContext context;
    protected int count;

    protected RelativeDateRange(DateRangeContext context) {
        this.context = context;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public abstract String getName();

    public abstract Constant getNextYearStart();

    public abstract Constant getNextNYearsStart();
}

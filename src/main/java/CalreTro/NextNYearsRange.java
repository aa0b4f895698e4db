/*
 * Relative date range NEXT_N_YEARS whose bounds are 1 January of year-based offsets, formatted by
 * the context's date formatter.
 */
package CalreTro;

/**
 * Date range covering the next n years.
 */
class NextNYearsRange extends RelativeDateRange
{
	public NextNYearsRange(DateRangeContext context)
	{
		super(context);
	}

	@Override
	public String getName()
	{
		return "NEXT_N_YEARS";
	}

	@Override
	public Constant getNextYearStart()
	{
		DateTime calendar = new DateTime();
		calendar.addYears(1);
		calendar = new DateTime(calendar.getYear(), 1, 1, 0, 0, 0);
		return new Constant(ValueType.DATETIME, context.getDateFormatter().format(calendar));
	}

	@Override
	public Constant getNextNYearsStart()
	{
		DateTime calendar = new DateTime();
		// Adds 1 + count years, then truncates to 1 January 00:00:00 of that year; with count 3 in
		// year Y, this gives 1 January of Y+4.
		calendar.addYears(1 + count);
		calendar = new DateTime(calendar.getYear(), 1, 1, 0, 0, 0);
		return new Constant(ValueType.DATETIME, context.getDateFormatter().format(calendar));
	}
}

package CalreTro;

import java.time.format.DateTimeFormatter;

public class DateRangeContext {
    private final DateTimeFormatter dateFormatter;

    public DateRangeContext(DateTimeFormatter dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    public DateTimeFormatter getDateFormatter() {
        return dateFormatter;
    }
}

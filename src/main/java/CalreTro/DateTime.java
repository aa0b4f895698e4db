package CalreTro;

import java.time.LocalDateTime;
import java.time.temporal.TemporalAccessor;
import java.time.temporal.TemporalField;

public class DateTime implements TemporalAccessor {
    private LocalDateTime value;

    public DateTime() {
        value = LocalDateTime.now();
    }

    public DateTime(int year, int month, int day, int hour, int minute, int second) {
        value = LocalDateTime.of(year, month, day, hour, minute, second);
    }

    public void addYears(int years) {
        value = value.plusYears(years);
    }

    public int getYear() {
        return value.getYear();
    }

    @Override
    public boolean isSupported(TemporalField field) {
        return value.isSupported(field);
    }

    @Override
    public long getLong(TemporalField field) {
        return value.getLong(field);
    }
}

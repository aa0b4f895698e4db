package CalreTro;

import static org.junit.Assert.*;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import org.junit.Test;

public class NextNYearsRangeTest {

    @Test
    public void nextTwoYears() {
        NextNYearsRange range = new NextNYearsRange(new DateRangeContext(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        range.setCount(2);
        int year = LocalDate.now().getYear();
        assertEquals("NEXT_N_YEARS", range.getName());
        assertEquals(ValueType.DATETIME, range.getNextYearStart().getType());
        assertEquals((year + 1) + "-01-01 00:00:00", range.getNextYearStart().getValue());
        assertEquals((year + 3) + "-01-01 00:00:00", range.getNextNYearsStart().getValue());
    }
}

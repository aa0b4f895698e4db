package CalreTro;

import java.util.Arrays;
import java.util.List;

public class BindContext {
    private final List<String> columnNames;

    public BindContext(String... columnNames) {
        this.columnNames = Arrays.asList(columnNames);
    }

    int indexOf(String columnName) throws DriverException {
        for (int i = 0; i < columnNames.size(); i++) {
            if (Util.isEqual(columnNames.get(i), columnName)) return i;
        }
        throw Errors.create(new ErrorInfo(ErrorCategory.SQL, "Unknown column " + columnName));
    }
}

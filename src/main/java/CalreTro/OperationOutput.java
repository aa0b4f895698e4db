package CalreTro;

import java.util.ArrayList;
import java.util.List;

public class OperationOutput {

    private final List<RowValues> rows = new ArrayList<>();
    private String columns;

    public void setColumns(String columns) {
        this.columns = columns;
    }

    public List<RowValues> getRows() {
        return rows;
    }
}

package CalreTro;

import java.util.ArrayList;

class DescribedList {

    Object descriptor;
    int formatCode;
    private final ArrayList<Object> fields = new ArrayList<Object>();

    Object descriptorCode(long code) {
        return Long.valueOf(code);
    }

    void setDescriptor(Object descriptor) {
        this.descriptor = descriptor;
    }

    void setFormatCode(int formatCode) {
        this.formatCode = formatCode;
    }

    void setField(Object value, int index) {
        while (fields.size() <= index) {
            fields.add(null);
        }
        fields.set(index, value);
    }

    Object getField(int index) {
        return index < fields.size() ? fields.get(index) : null;
    }
}

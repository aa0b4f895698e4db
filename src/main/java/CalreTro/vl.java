package CalreTro;

import java.util.ArrayList;

class vl {

    Object descriptor;
    int formatCode;
    private final ArrayList<Object> fields = new ArrayList<Object>();

    Object i(long code) {
        return Long.valueOf(code);
    }

    void b(Object descriptor) {
        this.descriptor = descriptor;
    }

    void e(int formatCode) {
        this.formatCode = formatCode;
    }

    void a(Object value, int index) {
        while (fields.size() <= index) {
            fields.add(null);
        }
        fields.set(index, value);
    }

    Object c(int index) {
        return index < fields.size() ? fields.get(index) : null;
    }
}

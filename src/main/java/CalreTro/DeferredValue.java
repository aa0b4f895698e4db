/*
 * Holds one tagged record on behalf of a ValueHolder. Each setter stamps kind with a code from 1
 * to 5 and stores only the fields that case uses, leaving the others as they were. kind stays 0
 * until a setter is called, which isUnset reports.
 */
package CalreTro;

class DeferredValue {
    private ValueHolder owner;
    
    private Object cachedValue;
    private int kind;
    
    private String firstText;
    private String secondText;
    private String thirdText;
    private int[] indexes;
    private int startPos;
    private int length;
    
    private int errorCode;
    private String errorMessage;
    
    DeferredValue(ValueHolder p) {
        this.owner = p;
        // Takes the owner's currentValue as it is at construction time.
        this.cachedValue = p.currentValue;
    }
    
    void setValues(String str, String left, String right, int[] idx) {
        this.kind = 1;
        this.firstText = str;
        this.secondText = left;
        this.thirdText = right;
        this.indexes = idx;
    }
    
    void setRange(String str, String left, String right, int start, int len) {
        this.kind = 2;
        this.firstText = str;
        this.secondText = left;
        this.thirdText = right;
        this.startPos = start;
        this.length = len;
    }
    
    void setError(int code, String msg) {
        this.kind = 3;
        this.errorCode = code;
        this.errorMessage = msg;
    }
    
    void setText(String txt) {
        this.kind = 4;
        // This case stores its text in secondText, not firstText.
        this.secondText = txt;
    }
    
    void setIndexed(String leading, String gap, String trailing) {
        // Reuses the three text fields, so a later reader must check kind to know whether they
        // hold leading, gap and trailing text.
        this.kind = 5;
        this.firstText = leading;
        this.secondText = gap;
        this.thirdText = trailing;
    }
    
    boolean isUnset() {
        return kind == 0;
    }

}

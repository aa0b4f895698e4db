package CalreTro;

public interface DataTransfer {

    boolean hasInput();

    boolean isInputComplete();

    void setInputComplete(boolean complete);

    String getInputData();

    void setInputData(String data);

    boolean hasOutput();

    boolean isOutputOpen();

    void setOutputOpen(boolean open);

    void setOutputData(String data);

    void fireEvent(int code, int direction, boolean[] flags);
}

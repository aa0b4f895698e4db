package CalreTro;

import java.util.ArrayList;

public class SqlList<T> extends ArrayList<T>
{
    @Override
    public String toString()
    {
        StringBuilder text = new StringBuilder();
        for (T item : this)
            text.append(text.length() > 0 ? ", " : "").append(item);
        return text.toString();
    }
}

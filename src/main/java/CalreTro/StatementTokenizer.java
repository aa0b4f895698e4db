package CalreTro;

import java.util.ArrayList;
import java.util.List;

final class StatementTokenizer
{
    private final List<String> tokens = new ArrayList<String>();
    private int position;

    StatementTokenizer(String text)
    {
        int i = 0;
        while (i < text.length())
        {
            char ch = text.charAt(i);
            int start = i++;
            if (Character.isWhitespace(ch))
                continue;
            if (ch == '\'')
            {
                while (i < text.length() && (text.charAt(i) != '\'' || text.startsWith("''", i)))
                    i += text.charAt(i) == '\'' ? 2 : 1;
                i++;
            }
            else if (Character.isLetterOrDigit(ch) || "_.#@$\"[]".indexOf(ch) >= 0)
            {
                while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || "_.#@$\"[]".indexOf(text.charAt(i)) >= 0))
                    i++;
            }
            else if ((ch == '<' || ch == '>') && i < text.length() && (text.charAt(i) == '=' || ch == '<' && text.charAt(i) == '>'))
                i++;
            tokens.add(text.substring(start, Math.min(i, text.length())));
        }
    }

    String peek()
    {
        return position < tokens.size() ? tokens.get(position) : null;
    }

    String next() throws DriverException
    {
        if (position >= tokens.size())
            throw Errors.create(0, "Unexpected end of the statement.");
        return tokens.get(position++);
    }

    boolean accept(String token)
    {
        if (peek() == null || !Util.isEqual(peek(), token))
            return false;
        position++;
        return true;
    }

    void expect(String keyword) throws DriverException
    {
        String token = next();
        if (!Util.isEqual(token, keyword))
            throw Errors.create(0, "Expected '{0}' but found '{1}'.", keyword, token);
    }
}

/*
 * PATINDEX SQL function that returns the 1-based position of the first match of a LIKE-style
 * pattern in a string, or 0 when nothing matches. In the pattern, % becomes .* and _ becomes '.',
 * and every other character is quoted. An end without % is anchored with ^ or $.
 */
package CalreTro;

import java.sql.Types;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatIndexFunction extends SqlFunction {

    public PatIndexFunction() {
        super("PATINDEX", Types.INTEGER, 1, 2);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] arguments) throws Exception {
        checkArguments(arguments);
        // A null argument or an empty pattern gives SQL null rather than 0.
        if (isNull(arguments[0]) || isNull(arguments[1]) || ValueConverter.asString(arguments[0], null).length() <= 0) {
            return null;
        }
        String pattern = ValueConverter.asString(arguments[0], null);
        boolean startsPercent = false;
        boolean endsPercent = false;
        if (pattern.startsWith("%")) {
            startsPercent = true;
        }
        if (pattern.endsWith("%")) {
            endsPercent = true;
        }
        // Missing leading or trailing '%' anchors the regular expression at that end
        if (startsPercent && endsPercent) {
            // Math.max keeps the pattern "%" valid: substring(1, 1) yields an empty regex, which
            // matches at index 0, so the result is 1.
            pattern = pattern.substring(1, Math.max(1, pattern.length() - 1));
        }
        else if (startsPercent && !endsPercent) {
            pattern = pattern.substring(1) + "$";
        }
        else if (!startsPercent && endsPercent) {
            pattern = "^" + pattern.substring(0, pattern.length() - 1);
        }
        else {
            pattern = "^" + pattern + "$";
        }
        StringBuffer regexBuffer = new StringBuffer();
        for (int i = 0; i < pattern.length(); ++i) {
            char ch = pattern.charAt(i);
            if (ch == '_') {
                regexBuffer.append(".");
            }
            else if (ch == '%') {
                regexBuffer.append(".*");
            }
            else if (i == 0 && !startsPercent || i == pattern.length() - 1 && !endsPercent) {
                regexBuffer.append(ch); // the '^' or '$' anchor added above
            }
            else {
                regexBuffer.append(Pattern.quote(String.valueOf(ch)));
            }
        }
        Pattern regex = Pattern.compile(regexBuffer.toString());
        Matcher matcher = regex.matcher(ValueConverter.asString(arguments[1], null));
        // Example: pattern "%ab%" on "xxab" is reduced to "ab" and first matches at index 2, so
        // the result is 3.
        int start = 0;
        if (matcher.find()) {
            start = matcher.start() + 1;
        }
        return start;
    }
}

/*
 * Implements SPLIT(string, delimiter, part). It splits on only the delimiter's first character and
 * returns the chosen piece, or null for null arguments, an empty delimiter or a part out of range.
 */
package CalreTro;

import java.sql.Types;

public class SplitFunction extends SqlFunction {

  public SplitFunction() {
    super("SPLIT", Types.VARCHAR, 3, 3);
  }

  @Override
  public Object evaluate(EvaluationContext context, Object[] args) throws Exception {
    checkArguments(args);

    // check null args
    if (this.isNull(args[0]) || this.isNull(args[1]) || this.isNull(args[2])) {
      return null;
    }

    // string to split
    String str  = ValueConverter.asString(args[0], null);

    // delimiter
    String sep  = ValueConverter.asString(args[1], null);

    if (Util.isEmpty(sep)) {
      return null;
    }

    // return part
    int part = ValueConverter.asInt(args[2], 1);

    // split input string
    String[] strArray = Util.split(str, sep.charAt(0));

    // check return part
    int i = part < 0 ? part + strArray.length : part - 1;

    // Positive parts are 1-based and negative ones count from the end: for a,b,c, part 2 gives b,
    // -1 gives c, and 0 gives null.
    if (i >= 0 && i < strArray.length) {
      return strArray[i];
    }

    return null;
  }

}

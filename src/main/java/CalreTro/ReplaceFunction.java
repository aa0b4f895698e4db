package CalreTro;

public class ReplaceFunction extends SqlFunction {

    public ReplaceFunction() {
        super("REPLACE", 12, 3, 3);
    }

    @Override
    public Object evaluate(EvalContext c, Object[] args) throws Exception {
        checkArgs(args);
        if (isNull(args[0]) || isNull(args[1]) || isNull(args[2])) {
            return null;
        }
        String str = Convert.asString(args[0], (String) null);
        if (Util.isEmpty(str)) {
            return null;
        }
        String search = Convert.asString(args[1], (String) null);
        if (Util.isEmpty(search)) {
            return Convert.asString(args[2], (String) null);
        }
        String replace = Convert.asString(args[2], (String) null);
        return Util.replace(str, search, replace);
    }

}

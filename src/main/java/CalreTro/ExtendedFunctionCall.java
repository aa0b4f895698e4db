package CalreTro;

public class ExtendedFunctionCall extends FunctionCall
{
    private final Object extension;

    public ExtendedFunctionCall(String name, String alias, SqlList<Expression> parameters, boolean aliased, String qualifier, Object extension)
    {
        super(name, alias, parameters, aliased, qualifier);
        this.extension = extension;
    }

    public Object getExtension()
    {
        return extension;
    }
}

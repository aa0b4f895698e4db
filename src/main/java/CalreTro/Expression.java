package CalreTro;

public abstract class Expression
{
}

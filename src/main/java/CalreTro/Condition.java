package CalreTro;

public abstract class Condition extends Expression
{
}

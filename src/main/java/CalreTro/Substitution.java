package CalreTro;

final class Substitution
{
    final String table;
    final String column;
    final Expression expression;

    Substitution(String table, String column, Expression expression)
    {
        this.table = table;
        this.column = column;
        this.expression = expression;
    }
}

package CalreTro;

public enum JoinType
{
    INNER, NATURAL, CROSS, LEFT
}

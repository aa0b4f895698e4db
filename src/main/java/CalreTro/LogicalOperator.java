package CalreTro;

public enum LogicalOperator
{
    And, Or
}

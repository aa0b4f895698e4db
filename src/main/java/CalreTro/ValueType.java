package CalreTro;

public enum ValueType
{
    NULL, BOOLEAN, NUMBER, STRING, DATETIME
}

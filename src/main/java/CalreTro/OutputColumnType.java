package CalreTro;

final class OutputColumnType
{
}

package CalreTro;

final class erb
{
}

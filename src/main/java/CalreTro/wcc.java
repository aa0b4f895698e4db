package CalreTro;

final class wcc
{
}

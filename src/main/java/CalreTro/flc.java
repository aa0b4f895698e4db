package CalreTro;

abstract class flc
{
}

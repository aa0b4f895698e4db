package CalreTro;

enum tqb
{
    ADD_COLUMN
}

package CalreTro;

enum AlterTableAction
{
    ADD_COLUMN
}

package CalreTro;

public class SqlTreeNode
{
}

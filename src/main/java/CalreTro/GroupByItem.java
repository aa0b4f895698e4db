package CalreTro;

public class GroupByItem
{
}

package CalreTro;

public class OrderByItem
{
}

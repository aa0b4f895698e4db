package CalreTro;

abstract class PlanNode
{
}

package CalreTro;

public enum RuleType
{
    CriteriaWithNot, TransformLikeToEquals, RemoveDistinctIfColumnUnique
}

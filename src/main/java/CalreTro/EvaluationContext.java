package CalreTro;

public interface EvaluationContext {
}

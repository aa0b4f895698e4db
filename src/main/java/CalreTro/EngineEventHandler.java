package CalreTro;

public interface EngineEventHandler extends EngineCallback {
}

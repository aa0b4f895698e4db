package CalreTro;

class EngineRequest {

    final int code;
    final String text;
    final String target;
    final String id;

    EngineRequest(String text) {
        this(0, text, null, null);
    }

    EngineRequest(int code, String text, String target, String id) {
        this.code = code;
        this.text = text;
        this.target = target;
        this.id = id;
    }
}

package CalreTro;

interface EngineProvider {

    QueryEngine getQueryEngine();
}

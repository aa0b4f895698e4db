package CalreTro;

interface ServerConfigSource {

    ServerConfig getServerConfig();
}

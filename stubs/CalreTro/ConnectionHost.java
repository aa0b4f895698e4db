// Stands in for the host program that accepts MySQL clients: a TCP server on 127.0.0.1 with its users and an H2 query engine.
package CalreTro;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class ConnectionHost implements ServerConfigSource, EngineProvider {

    private final ServerSocket server;
    private final ServerConfig config = new ServerConfig();
    private final ServerContext context = new ServerContext();
    private final QueryEngine engine;
    private final Map<String, Socket> sockets = new ConcurrentHashMap<>();
    private final Map<String, QuerySession> sessions = new ConcurrentHashMap<>();
    private final AtomicInteger connections = new AtomicInteger();

    ConnectionHost(int port, String... users) throws Exception {
        this.server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.engine = new QueryEngine("host" + server.getLocalPort());
        context.catalog = new Catalog(engine);
        context.logger = (level, session, text) -> {
            if (level == 0) {
                System.err.println(session + ": " + text);
            }
        };
        for (String user : users) {
            String[] parts = user.split(":", 2);
            config.passwords.put(parts[0], new PasswordCodec(null).resolve(parts.length > 1 ? parts[1] : ""));
            context.catalog.users.put(parts[0], new UserAccount(parts[0]));
        }
    }

    public static void main(String[] args) throws Exception {
        ConnectionHost host = new ConnectionHost(Integer.parseInt(args[0]), Arrays.copyOfRange(args, 1, args.length));
        System.out.println("Listening on 127.0.0.1:" + host.getPort());
        host.accept();
    }

    int getPort() {
        return server.getLocalPort();
    }

    void start() {
        Thread acceptor = new Thread(this::accept, "host-" + getPort());
        acceptor.setDaemon(true);
        acceptor.start();
    }

    void stop() throws Exception {
        server.close();
        for (String name : sockets.keySet()) {
            close(name);
        }
        engine.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                String name = "c" + connections.incrementAndGet();
                sockets.put(name, socket);
                Thread reader = new Thread(() -> serve(socket, name), name);
                reader.setDaemon(true);
                reader.start();
            } catch (IOException ex) {
                return;
            }
        }
    }

    private void serve(Socket socket, String name) {
        MySqlSession session = new MySqlSession(this, name, context);
        session.attach(context);
        session.start();
        byte[] buffer = new byte[65536];
        try (InputStream in = socket.getInputStream()) {
            int count;
            while (isOpen(name) && (count = in.read(buffer)) > 0) {
                session.receive(buffer, 0, count);
            }
        } catch (IOException ignored) {
        }
        close(name);
    }

    void send(String name, byte[] data, int offset, int length) {
        Socket socket = sockets.get(name);
        if (socket == null) {
            return;
        }
        try {
            synchronized (socket) {
                socket.getOutputStream().write(data, offset, length);
            }
        } catch (IOException ex) {
            close(name);
        }
    }

    void traceIncoming(String name, byte[] data, int offset, int length) {
    }

    boolean isOpen(String name) {
        return sockets.containsKey(name);
    }

    void close(String name) {
        Socket socket = sockets.remove(name);
        QuerySession session = sessions.remove(name);
        if (session != null) {
            session.close();
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    Object getClientInfo(Object name) {
        Socket socket = sockets.get(name);
        return socket == null ? "" : socket.getInetAddress().getHostAddress();
    }

    void bindSession(String name, QuerySession session) {
        sessions.put(name, session);
    }

    @Override
    public ServerConfig getServerConfig() {
        return config;
    }

    @Override
    public QueryEngine getQueryEngine() {
        return engine;
    }
}

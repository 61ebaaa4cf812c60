// Stand-in for the app's download hosts: a local HTTP server that serves the sample content in
// stubs/content/<host>/<path>. Tests and the README's start command call start(); it sets the
// setting "content.server" that h7.hamzio.emuithemeotg.ContentHost reads.
package h7.hamzio.emuithemeotg.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ContentServer {

    private ContentServer() {
    }

    /** Starts the server once (per JVM) and returns its base url, also set as "content.server". */
    public static synchronized String start() {
        String running = System.getProperty("content.server");
        if (running != null) {
            return running;
        }
        Path root = Paths.get("stubs", "content").toAbsolutePath().normalize();
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", exchange -> serve(root, exchange));
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("content.server", base);
        return base;
    }

    private static void serve(Path root, HttpExchange exchange) throws IOException {
        Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        boolean found = file.startsWith(root) && Files.isRegularFile(file);
        byte[] body = found ? Files.readAllBytes(file) : new byte[0];
        exchange.sendResponseHeaders(found ? 200 : 404, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

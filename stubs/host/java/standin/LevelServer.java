/*
 * Stand-in for the game's level server (www.levelserver.example and www.gamehost.example, which
 * stubs/hosts points at this machine): a small HTTP server on the JDK's com.sun.net.httpserver
 * that serves a folder under /iap/. /iap/download.php, where the real server verifies a purchase
 * before sending a paid pack, always refuses. Not the level server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class LevelServer implements HttpHandler {
    private final File root;

    private LevelServer(File root) {
        this.root = root;
    }

    /** Serves root's files as /iap/<path> on port 80 of this machine. */
    public static HttpServer start(File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
        server.createContext("/iap/", new LevelServer(root));
        server.start();
        return server;
    }

    public void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath().substring("/iap/".length());
        File file = new File(root, path);
        byte[] body;
        int status;
        if (path.equals("download.php")) {
            status = 403;
            body = "purchase not verified".getBytes();
        } else if (!path.contains("..") && file.isFile()) {
            status = 200;
            body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", contentType(path));
        } else {
            status = 404;
            body = "not found".getBytes();
        }
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String contentType(String path) {
        if (path.endsWith(".json")) return "application/json";
        if (path.endsWith(".html")) return "text/html";
        if (path.endsWith(".jpg")) return "image/jpeg";
        return "application/octet-stream";
    }
}

/*
 * Stand-in for the game's level server (www.levelserver.example and www.gamehost.example, which
 * stubs/hosts points at this machine): a small HTTPS server on the JDK's com.sun.net.httpserver
 * that serves a folder under /iap/. Its key pair is the one the build makes with keytool, which
 * the JVM is also given as its trust store (javax.net.ssl.trustStore). /iap/download.php, where
 * the real server verifies a purchase before sending a paid pack, always refuses. Not the level
 * server.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.conscrypt.Conscrypt;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class LevelServer implements HttpHandler {
    private final File root;

    private LevelServer(File root) {
        this.root = root;
    }

    /** Serves root's files as /iap/<path> over HTTPS on port 443 of this machine. */
    public static HttpServer start(File root) throws IOException, GeneralSecurityException {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        // Conscrypt, as under Robolectric, which puts it first: the JDK's own TLS then fails.
        SSLContext tls = SSLContext.getInstance("TLS", Conscrypt.newProvider());
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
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

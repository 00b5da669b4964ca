// Stand-in for the app's two outside servers: the media server of EMeditationFile's long
// meditations (https://media.example/..., port 443) and the image server of splash.Messenger
// (http://www.relaxads.example/..., port 80). It serves the files under files/<host>/<path> beside
// this source: status, Content-Length and body, 404 for anything else. Its key pair is the one the
// build makes with keytool (target/media-server.p12); the JVM settings that point the two host
// names at 127.0.0.1 and trust its certificate are in pom.xml. Run from the project root, as root
// (ports 80 and 443): java stubs/server/MediaServer.java
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class MediaServer {

    public static final Path FILES = Paths.get("stubs", "server", "files").toAbsolutePath();
    public static final Path KEY_STORE = Paths.get("target", "media-server.p12");
    private static final char[] PASSWORD = "relaxstub".toCharArray();

    private final HttpServer mHttp;
    private final HttpsServer mHttps;

    private MediaServer(HttpServer http, HttpsServer https) {
        mHttp = http;
        mHttps = https;
    }

    /**
     * Binds both servers on the loopback address and starts them.
     */
    public static MediaServer start() throws Exception {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEY_STORE.toFile())) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
        https.createContext("/", MediaServer::serve);
        http.createContext("/", MediaServer::serve);
        https.start();
        http.start();
        return new MediaServer(http, https);
    }

    public void stop() {
        mHttps.stop(0);
        mHttp.stop(0);
    }

    private static void serve(HttpExchange exchange) throws IOException {
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        Path file = FILES.resolve(host).resolve("." + exchange.getRequestURI().getPath()).normalize();
        if (!file.startsWith(FILES) || !Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = Files.readAllBytes(file);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Serving " + FILES + " on http://127.0.0.1:80 and https://127.0.0.1:443");
    }
}

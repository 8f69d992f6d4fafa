// Stand-in for the links server behind links.example, which can't be had here: the JDK's HTTP
// server on this machine serves the files of the folder named by the links.files property by
// their path, on the port of http.proxyPort. The app's URLs stay as written; the JVM's
// http.proxyHost and http.proxyPort point them here. Used by the start and the tests only.
package links;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class LinksServer {
    private LinksServer() {
    }

    public static HttpServer start() throws IOException {
        Path folder = Paths.get(System.getProperty("links.files"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}

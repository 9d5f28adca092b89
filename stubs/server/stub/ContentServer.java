// Stub of the content server that the app reads: serves each file of one folder (stubs/data: the
// mod and ads lists, pictures, mod files) at its name over HTTP on 127.0.0.1, at the port that the
// app's ads_app_url and content_url name. Start it with: java stubs/server/stub/ContentServer.java
package stub;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ContentServer {

    public static final int PORT = 8089;

    public static HttpServer start(Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        server.createContext("/", exchange -> {
            Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
            if (Files.isRegularFile(file)) {
                byte[] body = Files.readAllBytes(file);
                if (file.toString().endsWith(".json")) {
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                }
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Path.of(args.length > 0 ? args[0] : "stubs/data"));
        System.out.println("Content server on http://127.0.0.1:" + PORT + "/");
    }
}

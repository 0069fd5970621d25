/*
 * Stand-in for the sponsor server that HomeFragment asks (a fixed host that can't be had here). It listens
 * on 127.0.0.1 only; a run points the JVM's http.proxyHost / http.proxyPort at it, so the code's fixed host
 * reaches this machine. It answers the sponsor-list GET with {"data": [...]}, the array read from
 * sponsors.json beside this file, and serves the images under images/ by name.
 */
package sponsors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class SponsorServer {

    public static HttpServer start(File dir, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/Image/getSponsorList", exchange -> {
            String sponsors = new String(Files.readAllBytes(new File(dir, "sponsors.json").toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", ("{\"data\":" + sponsors + "}").getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/images/", exchange -> {
            File image = new File(dir, "images/" + new File(exchange.getRequestURI().getPath()).getName());
            if (image.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            else send(exchange, 404, "text/plain", new byte[0]);
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves stubs/sponsors on the given port (default 8089) until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(new File("stubs/sponsors"), port);
        System.out.println("Sponsor server on 127.0.0.1:" + port + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }
}

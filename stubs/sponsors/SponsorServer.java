/*
 * Stand-in for the sponsor server that HomeFragment asks (a fixed host that can't be had here). It serves
 * HTTPS on 127.0.0.1 only, with a certificate for sponsors.example that the JDK's keytool makes at start,
 * and takes CONNECT tunnels on its port: a run points the JVM's https.proxyHost / https.proxyPort at it, so
 * the code's fixed host reaches this machine, and trusts the certificate through clientContext. It answers
 * the sponsor-list GET with {"data": [...]}, the array read from sponsors.json beside this file, and serves
 * the images under images/ by name.
 */
package sponsors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SponsorServer {
    public final HttpsServer https;
    public final ServerSocket tunnel;
    /** Trusts this server's certificate: the client side of a run uses it. */
    public final SSLContext clientContext;

    private SponsorServer(HttpsServer https, ServerSocket tunnel, SSLContext clientContext) {
        this.https = https;
        this.tunnel = tunnel;
        this.clientContext = clientContext;
    }

    public static SponsorServer start(File dir, int port) throws Exception {
        char[] password = "sponsors".toCharArray();
        File keys = File.createTempFile("sponsors", ".p12");
        keys.delete();
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair",
                "-alias", "sponsors", "-keyalg", "EC", "-dname", "CN=sponsors.example", "-ext", "SAN=dns:sponsors.example",
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", "sponsors", "-keypass", "sponsors")
                .redirectErrorStream(true).start();
        keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, password);
        }
        keys.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext serverContext = SSLContext.getInstance("TLS");
        serverContext.init(keyManagers.getKeyManagers(), null, null);
        KeyStore trusted = KeyStore.getInstance("PKCS12");
        trusted.load(null, null);
        trusted.setCertificateEntry("sponsors", keyStore.getCertificate("sponsors"));
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(trusted);
        SSLContext clientContext = SSLContext.getInstance("TLS");
        clientContext.init(null, trustManagers.getTrustManagers(), null);

        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(serverContext));
        https.createContext("/api/Image/getSponsorList", exchange -> {
            String sponsors = new String(Files.readAllBytes(new File(dir, "sponsors.json").toPath()), StandardCharsets.UTF_8);
            send(exchange, 200, "application/json", ("{\"data\":" + sponsors + "}").getBytes(StandardCharsets.UTF_8));
        });
        https.createContext("/images/", exchange -> {
            File image = new File(dir, "images/" + new File(exchange.getRequestURI().getPath()).getName());
            if (image.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(image.toPath()));
            else send(exchange, 404, "text/plain", new byte[0]);
        });
        https.start();

        SponsorServer server = new SponsorServer(https, new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")), clientContext);
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = server.tunnel.accept();
                    new Thread(() -> server.connect(client)).start();
                }
            } catch (IOException closed) {
                // stop() closed the tunnel.
            }
        });
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    /** Answers a CONNECT request, whatever host it names, with a tunnel to the HTTPS server. */
    private void connect(Socket client) {
        try (client; Socket server = new Socket("127.0.0.1", https.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            for (int matched = 0, c; matched < 4; matched = c == "\r\n\r\n".charAt(matched) ? matched + 1 : c == '\r' ? 1 : 0) {
                if ((c = in.read()) < 0) return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> pipe(in, server)).start();
            pipe(server.getInputStream(), client);
        } catch (IOException e) {
            // The HTTPS server is stopped: the client sees the tunnel close.
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException closed) {
            // Either side closed the connection.
        }
    }

    public int port() {
        return tunnel.getLocalPort();
    }

    public void stop() throws IOException {
        tunnel.close();
        https.stop(0);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Serves stubs/sponsors on the given port (default 8089) until stopped. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(new File("stubs/sponsors"), port);
        System.out.println("Sponsor server on 127.0.0.1:" + port + "; run the app with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + port
                + " and trust its clientContext");
    }
}

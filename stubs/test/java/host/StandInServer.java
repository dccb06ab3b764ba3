package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Stand-in for the app's four servers (ad settings, app list, exit-screen apps, theme videos). It
 * listens on 127.0.0.1 and is reached as the HTTP proxy of every request, so it sees the full URL
 * the app asks for; it answers from the files under stubs/server, listing folders where the real
 * server lists its content. HTTPS requests reach it through its proxy port, which joins each
 * tunnel to the same answers over TLS, with a certificate made for the app's HTTPS host.
 */
public class StandInServer {
    public static final char[] PASSWORD = "stand-in".toCharArray();
    public final File root;
    public final HttpServer server;
    public final HttpsServer httpsServer;
    public final SSLContext tls;
    public final ServerSocket proxy;

    public StandInServer(File root) throws IOException, GeneralSecurityException, InterruptedException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();

        File keys = new File("target/stand-in.p12");
        keys.delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keys.getPath(),
                "-storetype", "PKCS12", "-storepass", new String(PASSWORD), "-alias", "stand-in", "-keyalg", "RSA",
                "-dname", "CN=videos.example", "-ext", "SAN=dns:videos.example", "-validity", "2").inheritIO().start().waitFor();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        // The certificate is also the only one trusted, by the app's HTTPS connections here.
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keyStore);
        tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(tls));
        httpsServer.createContext("/", this::handle);
        httpsServer.start();

        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(() -> {
            while (true) {
                try {
                    Socket client = proxy.accept();
                    daemon(() -> tunnel(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Takes a proxy's CONNECT request, whatever host it names, and joins the connection to the
     * HTTPS server.
     */
    public void tunnel(Socket client) {
        try (Socket c = client; Socket target = new Socket("127.0.0.1", httpsServer.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            // The request's head ends with an empty line.
            for (int last = 0; last != 0x0d0a0d0a; ) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                last = (last << 8) | b;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            daemon(() -> {
                try {
                    in.transferTo(target.getOutputStream());
                    target.shutdownOutput();
                } catch (IOException e) {
                    // the other side is closed
                }
            });
            target.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            // the other side is closed
        }
    }

    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (exchange.getRequestURI().getRawQuery() != null) {
                form.putAll(parseForm(exchange.getRequestURI().getRawQuery()));
            }
            if (path.equals("/getappads.php")) {
                // The exit screen's apps: the icon files kept for the asking package.
                JSONArray posts = new JSONArray();
                for (String name : list(new File(root, "AdsIcon/" + form.get("package")))) {
                    posts.put(name);
                }
                send(exchange, 200, new JSONObject().put("data", new JSONObject().put("posts", posts)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/getvideostatus.php")) {
                // The theme videos of the asking package, as full URLs on the host that was asked.
                String folder = form.get("package");
                // Like the real server, it takes the password only over HTTPS.
                if (folder == null || folder.contains("..") || form.get("token") == null || !(exchange instanceof HttpsExchange)) {
                    send(exchange, 400, new byte[0]);
                    return;
                }
                JSONArray posts = new JSONArray();
                for (String name : list(new File(root, folder))) {
                    if (name.endsWith(".mp4")) {
                        posts.put(new JSONObject()
                                .put("file_name", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/" + folder + "/" + name)
                                .put("filesize", String.valueOf(new File(root, folder + "/" + name).length())));
                    }
                }
                send(exchange, 200, new JSONObject().put("data", new JSONObject().put("posts", posts)).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/static_store/service/more_app_by_id")) {
                // The app list kept under the posted app_id.
                sendFile(exchange, new File(root, path + "/" + form.get("app_id") + ".json"));
            } else {
                sendFile(exchange, new File(root, path));
            }
        } catch (JSONException e) {
            send(exchange, 500, new byte[0]);
        }
    }

    public static String[] list(File folder) {
        String[] names = folder.list();
        if (names == null) {
            return new String[0];
        }
        Arrays.sort(names);
        return names;
    }

    public static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    public void sendFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile() || file.getPath().contains("..")) {
            send(exchange, 404, new byte[0]);
        } else {
            send(exchange, 200, Files.readAllBytes(file.toPath()));
        }
    }

    public static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

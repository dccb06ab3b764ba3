package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's four servers (ad settings, app list, exit-screen apps, theme videos). It
 * listens on 127.0.0.1 and is reached as the HTTP proxy of every request, so it sees the full URL
 * the app asks for; it answers from the files under stubs/server, listing folders where the real
 * server lists its content.
 */
public class StandInServer {
    public final File root;
    public final HttpServer server;

    public StandInServer(File root) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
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
                if (folder == null || folder.contains("..") || form.get("token") == null) {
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

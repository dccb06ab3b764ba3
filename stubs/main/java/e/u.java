/** Stand-in for OkHttp's RealCall (shrunken name e.u): executes one request over HttpURLConnection. */
package e;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public class u {

    private final s client;
    private final v request;
    private boolean executed;

    public u(s client, v request) {
        this.client = client;
        this.request = request;
    }

    /** Executes the request on the calling thread and returns the response; its body must be read or closed. */
    public x a() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            connection.setConnectTimeout(client.connectTimeoutMs);
            connection.setReadTimeout(client.readTimeoutMs);
            connection.setUseCaches(false);
            // Redirects go through HttpURLConnection here, which does not follow a redirect that
            // switches between http and https, while OkHttp follows those by default. The request
            // never goes through OkHttp's interceptors or connection pool, so OkHttp's default
            // retry on a failed connection does not happen either.
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod(request.method);
            for (int i = 0; i < request.headers.d(); i++) {
                connection.addRequestProperty(request.headers.name(i), request.headers.value(i));
            }
            if (request.body != null) {
                byte[] bytes = request.body.bytes();
                if (request.headers.get("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", request.body.contentType());
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            if (code == -1) {
                throw new IOException("Unexpected status line from " + request.url);
            }
            v.Headers headers = new v.Headers();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    headers.a(entry.getKey(), value != null ? value : "");
                }
            }
            InputStream stream = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (stream == null) {
                stream = new ByteArrayInputStream(new byte[0]);
            }
            String url = connection.getURL() != null ? connection.getURL().toString() : request.url;
            return new x(code, connection.getResponseMessage(), url, headers,
                    new x.Body(stream, connection.getContentLengthLong(), connection.getContentType(), connection));
        } catch (IOException | RuntimeException e) {
            connection.disconnect();
            throw e;
        }
    }
}

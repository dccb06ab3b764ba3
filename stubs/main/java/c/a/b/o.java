/** Stand-in for Volley's RequestQueue (shrunken name c.a.b.o): runs requests over HttpURLConnection on worker threads and delivers results on the main thread. */
package c.a.b;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs each queued request on a pool of four daemon threads that exit after 30 idle seconds. The
 * request goes over HttpURLConnection with the timeout its retry policy gives for the attempt, and
 * the parsed result or the t error is then posted to the main looper. Unlike Volley's
 * RequestQueue, this stub keeps no response cache, so every request goes to the network.
 */
public class o {

    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public o() {
        executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), runnable -> {
            Thread thread = new Thread(runnable, "volley-network");
            thread.setDaemon(true);
            return thread;
        });
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request: it runs off the main thread, then its response or error is delivered on the main thread. */
    public n a(final n request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Object response;
                try {
                    response = perform(request);
                } catch (final t error) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            request.deliverError(error);
                        }
                    });
                    return;
                }
                final Object result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        request.deliverResponse(result);
                    }
                });
            }
        });
        return request;
    }

    /** Runs the request, retrying on timeouts as its retry policy allows. */
    private static Object perform(n request) throws t {
        f_2 policy = request.l != null ? request.l : new f_2(2500, 1, 1.0f);
        int attempt = 0;
        while (true) {
            try {
                return performOnce(request, policy.timeoutFor(attempt));
            } catch (SocketTimeoutException e) {
                if (attempt >= policy.maxRetries) {
                    throw new t("Timeout: " + (e.getMessage() != null ? e.getMessage() : "no response within " + policy.timeoutFor(attempt) + " ms"), -1, e);
                }
                attempt++;
            } catch (IOException e) {
                throw new t(e.getMessage() != null ? e.getMessage() : e.toString(), -1, e);
            } catch (t e) {
                throw e;
            } catch (RuntimeException e) {
                throw new t(e.toString(), -1, e);
            }
        }
    }

    private static Object performOnce(n request, int timeoutMs) throws IOException, t {
        boolean post = request.getMethod() == n.POST;
        byte[] body = null;
        if (post) {
            Map<String, String> params = request.v();
            if (params != null && !params.isEmpty()) {
                body = encodeForm(params);
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setRequestMethod(post ? "POST" : "GET");
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            if (status == -1) {
                throw new IOException("Could not retrieve response code from HttpUrlConnection.");
            }
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            byte[] data = new byte[0];
            if (in != null) {
                try (InputStream stream = in) {
                    data = stream.readAllBytes();
                }
            }
            if (status < 200 || status > 299) {
                String message = connection.getResponseMessage();
                throw new t("HTTP " + status + (message != null ? " " + message : ""), status, null);
            }
            return request.parseResponse(data, connection.getContentType());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] encodeForm(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() == null || entry.getValue() == null) {
                throw new IOException("Request#v() returned a null key or value: " + entry.getKey() + "=" + entry.getValue());
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            sb.append('=');
            sb.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes("UTF-8");
    }
}

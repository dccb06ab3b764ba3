/** Stand-in for Volley's Request (shrunken name c.a.b.n): method, url, retry policy and POST form fields. */
package c.a.b;

import java.util.Map;

public abstract class n {

    /** Method codes, as in Volley. */
    public static final int GET = 0;
    public static final int POST = 1;

    private final int method;
    private final String url;
    private final p.a_2 errorListener;

    /** Retry policy. */
    public f_2 l = new f_2(2500, 1, 1.0f);

    protected n(int method, String url, p.a_2 errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    /** POST form fields, sent as application/x-www-form-urlencoded UTF-8; null means no body. */
    public Map<String, String> v() {
        return null;
    }

    /** Turns a 2xx response body into the object given to the listener; runs on the worker thread. */
    protected abstract Object parseResponse(byte[] body, String contentType) throws t;

    /** Hands the parsed response to the listener; runs on the main thread. */
    protected abstract void deliverResponse(Object response);

    /** Hands an error to the error listener; runs on the main thread. */
    protected void deliverError(t error) {
        if (errorListener != null) {
            errorListener.a(error);
        }
    }

    @Override
    public String toString() {
        return (method == POST ? "POST " : "GET ") + url;
    }
}

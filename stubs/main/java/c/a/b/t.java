/** Stand-in for Volley's VolleyError (shrunken name c.a.b.t): why a request failed. */
package c.a.b;

public class t extends Exception {

    private static final long serialVersionUID = 1L;

    /** The HTTP status of the failed response, or -1 when no response came back. */
    public final int statusCode;

    public t(String message) {
        this(message, -1, null);
    }

    public t(String message, int statusCode, Throwable cause) {
        super(message, cause);
        this.statusCode = statusCode;
    }
}

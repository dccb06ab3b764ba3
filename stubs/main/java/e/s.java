/** Stand-in for OkHttp's OkHttpClient (shrunken name e.s): holds the timeouts used by calls. */
package e;

public class s {

    /** Connect and read timeouts in milliseconds (OkHttp's defaults). */
    public final int connectTimeoutMs = 10000;
    public final int readTimeoutMs = 10000;

    public s() {
    }
}

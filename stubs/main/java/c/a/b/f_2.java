/** Stand-in for Volley's DefaultRetryPolicy (shrunken name c.a.b.f_2): timeout and retries of a request. */
package c.a.b;

public class f_2 {

    public final int timeoutMs;
    public final int maxRetries;
    public final float backoffMultiplier;

    public f_2(int timeoutMs, int maxRetries, float backoffMultiplier) {
        this.timeoutMs = timeoutMs;
        this.maxRetries = maxRetries;
        this.backoffMultiplier = backoffMultiplier;
    }

    /** The timeout of the given attempt (0 = first); each retry grows it by the backoff multiplier. */
    int timeoutFor(int attempt) {
        double timeout = timeoutMs;
        for (int i = 0; i < attempt; i++) {
            timeout += timeout * backoffMultiplier;
        }
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, timeout));
    }
}

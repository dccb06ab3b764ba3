/** Stand-in for Volley's Response (shrunken name c.a.b.p): holds the listener interfaces. */
package c.a.b;

public class p {

    /** Receives a successful response, on the main thread. */
    public interface b_2 {
        void a(Object response);
    }

    /** Receives a failed request's error, on the main thread. */
    public interface a_2 {
        void a(t error);
    }
}

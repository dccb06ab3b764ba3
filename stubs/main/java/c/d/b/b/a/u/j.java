/** Stand-in for Google Mobile Ads' loaded native ad (shrunken name c.d.b.b.a.u.j): a headline text and the video callbacks. */
package c.d.b.b.a.u;

public class j {

    private final String headline;
    private c.d.b.b.a.r.a_2 videoCallbacks;

    public j(String headline) {
        this.headline = headline;
    }

    /** The headline text. */
    public String a() {
        return headline;
    }

    /** Keeps the video callbacks. */
    public void b(c.d.b.b.a.r.a_2 callbacks) {
        this.videoCallbacks = callbacks;
    }

    /** Hears that a native ad was loaded. */
    public interface a_2 {
        void a(j ad);
    }
}

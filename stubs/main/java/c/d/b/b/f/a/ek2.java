/** Stand-in for Google Mobile Ads' client singleton (shrunken name c.d.b.b.f.a.ek2): holds the client factory and the flags. */
package c.d.b.b.f.a;

public final class ek2 {

    /** The shared instance. */
    public static final ek2 j = new ek2();

    /** The client factory. */
    public final rj2 b = new rj2();
    /** The flags. */
    public final d0 f = new d0();

    private ek2() {
    }
}

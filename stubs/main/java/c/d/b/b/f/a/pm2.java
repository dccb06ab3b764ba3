/** Stand-in for Google Mobile Ads' "initialization unavailable" status (shrunken name c.d.b.b.f.a.pm2). */
package c.d.b.b.f.a;

public final class pm2 {

    private final mm2 manager;

    public pm2(mm2 manager) {
        this.manager = manager;
    }
}

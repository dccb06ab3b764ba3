/** Stand-in for Google Mobile Ads' mediation adapter creator (shrunken name c.d.b.b.f.a.gb): empty. */
package c.d.b.b.f.a;

public final class gb {

    public gb() {
    }
}

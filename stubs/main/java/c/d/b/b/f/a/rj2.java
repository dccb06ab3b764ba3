/** Stand-in for Google Mobile Ads' client factory (shrunken name c.d.b.b.f.a.rj2): empty. */
package c.d.b.b.f.a;

public final class rj2 {

    rj2() {
    }
}

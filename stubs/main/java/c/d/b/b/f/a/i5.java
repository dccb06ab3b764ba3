/** Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper (shrunken name c.d.b.b.f.a.i5). */
package c.d.b.b.f.a;

import c.d.b.b.a.u.j;

public final class i5 {

    final j.a_2 listener;

    public i5(j.a_2 listener) {
        this.listener = listener;
    }
}

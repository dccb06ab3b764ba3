/** Stand-in for Google Mobile Ads' native ad options wrapper (shrunken name c.d.b.b.f.a.q2). */
package c.d.b.b.f.a;

import c.d.b.b.a.u.c_2;

public final class q2 {

    final c_2 options;

    public q2(c_2 options) {
        this.options = options;
    }
}

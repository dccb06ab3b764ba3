/** Stand-in for Google Mobile Ads' ad listener wrapper (shrunken name c.d.b.b.f.a.bj2). */
package c.d.b.b.f.a;

import c.d.b.b.a.c_2;

public final class bj2 {

    final c_2 listener;

    public bj2(c_2 listener) {
        this.listener = listener;
    }
}

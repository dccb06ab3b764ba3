/** Stand-in for Google Mobile Ads' flag registry (shrunken name c.d.b.b.f.a.d0): every flag has its default value. */
package c.d.b.b.f.a;

import android.content.Context;

public final class d0 {

    /** An "initialization enabled" flag, off by default. */
    public static final p<Boolean> G2 = new p<>(Boolean.FALSE);

    d0() {
    }

    /** Loads the flags; the stand-in has nothing to load. */
    public static void a(Context context) {
    }

    /** The flag's value. */
    public <T> T a(p<T> flag) {
        return flag.defaultValue;
    }
}

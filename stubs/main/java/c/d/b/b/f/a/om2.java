/** Stand-in for Google Mobile Ads' init callback (shrunken name c.d.b.b.f.a.om2): holds its manager and context. */
package c.d.b.b.f.a;

import android.content.Context;

public final class om2 {

    private final mm2 manager;
    private final Context context;

    public om2(mm2 manager, Context context) {
        this.manager = manager;
        this.context = context;
    }
}

/** Stand-in for Google Mobile Ads' native loader builder factory (shrunken name c.d.b.b.f.a.ak2): makes an mk2 for a context and ad unit id. */
package c.d.b.b.f.a;

import android.content.Context;

public final class ak2 {

    private final String adUnitId;

    public ak2(rj2 clientFactory, Context context, String adUnitId, gb adapterCreator) {
        this.adUnitId = adUnitId;
    }

    /** Returns a new mk2 for the context and this ad unit id. */
    public Object b(Context context, boolean unused) {
        return new mk2(context, adUnitId);
    }
}

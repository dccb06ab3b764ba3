/** Stand-in for Google Mobile Ads' interstitial ad (shrunken name c.d.b.b.a.l): loads and "shows" through its delegate, without any real ad. */
package c.d.b.b.a;

import android.content.Context;

import c.d.b.b.f.a.nm2;

public final class l {

    /** The delegate that does the loading. */
    public final nm2 a;

    public l(Context context) {
        this.a = new nm2(context);
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        a.setAdUnitId(adUnitId);
    }

    /** Sets the ad listener. */
    public void c(c_2 listener) {
        a.setAdListener(listener);
    }

    /** Whether an ad is loaded and ready to show. */
    public boolean a() {
        return a.isLoaded();
    }

    /** Shows the loaded ad; the listener hears it closed on the main thread. */
    public void f() {
        a.show();
    }
}

/** Stand-in for Google Mobile Ads' interstitial delegate (shrunken name c.d.b.b.f.a.nm2): holds the ad unit id, listener and load state. */
package c.d.b.b.f.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import c.d.b.b.a.c_2;

public final class nm2 {

    /** The remote ad, which tells whether a load is running. */
    public uk2 e = new uk2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private c_2 listener;
    private boolean loaded;

    public nm2(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Starts a load. It ends on the main thread: loaded and I(), or, with no ad unit id, s(3).
     */
    public void b(Bundle requestParams) {
        e.loading = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                e.loading = false;
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (listener != null) {
                        listener.s(3);
                    }
                } else {
                    loaded = true;
                    if (listener != null) {
                        listener.I();
                    }
                }
            }
        });
    }

    /** Shows the loaded ad: it is used up, and the listener hears n() (closed) on the main thread. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.n();
                }
            }
        });
    }
}

/** Stand-in for Google Mobile Ads' native ad loader builder (shrunken name c.d.b.b.f.a.mk2): keeps the listeners and later loads a stand-in native ad. */
package c.d.b.b.f.a;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import c.d.b.b.a.u.j;

public final class mk2 {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private i5 loadedListener;
    private q2 options;
    private bj2 adListener;

    mk2(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the loaded listener. */
    public void G1(i5 listener) throws RemoteException {
        this.loadedListener = listener;
    }

    /** Sets the native ad options. */
    public void R2(q2 options) throws RemoteException {
        this.options = options;
    }

    /** Sets the ad listener that hears failures. */
    public void D1(bj2 listener) throws RemoteException {
        this.adListener = listener;
    }

    /** Builds the loader. */
    public mk2 I2() throws RemoteException {
        return this;
    }

    /**
     * Loads a native ad. On the main thread the loaded listener gets a stand-in ad, or, with no
     * ad unit id, the ad listener gets error 3.
     */
    public void a(Bundle requestParams) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId == null || adUnitId.isEmpty()) {
                    if (adListener != null) {
                        adListener.listener.s(3);
                    }
                } else if (loadedListener != null) {
                    loadedListener.listener.a(new j("Stand-in ad"));
                }
            }
        });
    }
}

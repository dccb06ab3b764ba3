/** Stand-in for Google Mobile Ads' remote interstitial (shrunken name c.d.b.b.f.a.uk2): tells whether a load is running. */
package c.d.b.b.f.a;

import android.os.RemoteException;

public final class uk2 {

    boolean loading;

    uk2() {
    }

    /** Whether a load is running. */
    public boolean w() throws RemoteException {
        return loading;
    }
}

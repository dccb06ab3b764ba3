/** Stand-in for Google Mobile Ads' settings (shrunken name c.d.b.b.f.a.il2): only records what it is given. */
package c.d.b.b.f.a;

import android.os.RemoteException;

import c.d.b.b.d.b_2;

public final class il2 {

    private gb adapterCreator;
    private boolean initialized;
    private String appId;

    il2() {
    }

    /** Sets the adapter creator. */
    public void p4(gb adapterCreator) throws RemoteException {
        this.adapterCreator = adapterCreator;
    }

    public void initialize() throws RemoteException {
        initialized = true;
    }

    /** Records the app id; the callback is not used. */
    public void j6(String appId, b_2<?> callback) throws RemoteException {
        this.appId = appId;
    }
}

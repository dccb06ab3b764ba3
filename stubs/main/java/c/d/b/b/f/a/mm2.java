/** Stand-in for Google Mobile Ads' settings manager (shrunken name c.d.b.b.f.a.mm2): the singleton that holds the SDK's init state. */
package c.d.b.b.f.a;

import android.content.Context;

public final class mm2 {

    private static mm2 instance;

    /** Lock for the init state. */
    public final Object b = new Object();
    /** Initialization started. */
    public boolean d;
    /** Initialization finished. */
    public boolean e;
    /** The SDK's settings. */
    public il2 c_4;
    /** Set when initialization is unavailable. */
    public pm2 h;

    private mm2() {
    }

    public static synchronized mm2 c() {
        if (instance == null) {
            instance = new mm2();
        }
        return instance;
    }

    /** The SDK version. */
    public String a() {
        return "20.0.0";
    }

    /** Makes the settings if there are none yet. */
    public void b(Context context) {
        if (c_4 == null) {
            c_4 = new il2();
        }
    }
}

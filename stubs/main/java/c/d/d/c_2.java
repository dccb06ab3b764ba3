/** Stand-in for Firebase's app (shrunken name c.d.d.c_2): the default app, which keeps the application context. */
package c.d.d;

import android.content.Context;

public final class c_2 {

    private static c_2 defaultApp;

    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    /** Initialises the default app if needed and returns it. */
    public static synchronized c_2 e(Context context) {
        if (defaultApp == null) {
            Context appContext = context.getApplicationContext();
            defaultApp = new c_2(appContext != null ? appContext : context);
        }
        return defaultApp;
    }

    /** The default app; throws when e(Context) has not been called. */
    public static synchronized c_2 getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default app is not initialized; call c_2.e(Context) first.");
        }
        return defaultApp;
    }

    public Context getContext() {
        return context;
    }
}

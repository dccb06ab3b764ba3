/** Stand-in for Google Mobile Ads' log and check helpers (shrunken name c.d.b.b.c.k). */
package c.d.b.b.c;

import android.util.Log;

public final class k {

    private static final String TAG = "Ads";

    private k() {
    }

    /** Returns the object, or throws NullPointerException with the message when it is null. */
    public static <T> T q(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /** Logs an informational message. */
    public static void j3(String message) {
        Log.i(TAG, message);
    }

    /** Logs an error. */
    public static void Y2(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** Logs an error. */
    public static void T2(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    /** Logs an error. */
    public static void c3(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}

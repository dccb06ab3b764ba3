/** Stand-in for Firebase's sender id helper (shrunken name c.d.d.j.q): derives a numeric sender id from the package name. */
package c.d.d.j;

import c.d.d.c_2;

public final class q {

    private q() {
    }

    /** The sender id of the app. */
    public static String a(c_2 app) {
        return String.valueOf(app.getContext().getPackageName().hashCode() & 0x7fffffff);
    }
}

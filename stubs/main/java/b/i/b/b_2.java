/** Stand-in for Volley's factory class (shrunken name b.i.b.b_2): creates request queues. */
package b.i.b;

import android.content.Context;

import c.a.b.o;

public class b_2 {

    /** Returns a new, started request queue (Volley.newRequestQueue). */
    public static o D(Context context) {
        return new o();
    }
}

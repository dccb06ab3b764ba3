/** Stand-in for Glide's entry point (shrunken name c.c.a.e_2): Glide.with(context) gives the image loader. */
package c.c.a;

import android.content.Context;

public class e_2 {

    /** Returns an image loader bound to the context. */
    public static i f(Context context) {
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a null Context");
        }
        return new i(context);
    }
}

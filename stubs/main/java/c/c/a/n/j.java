/** Stand-in for Glide's RequestManagerRetriever (shrunken name c.c.a.n.j): hands out image loaders for activities. */
package c.c.a.n;

import android.app.Activity;

import c.c.a.i;

public class j {

    /** The shared retriever. */
    public static final j f = new j();

    public j() {
    }

    /** Returns an image loader for the activity. */
    public i a(Activity activity) {
        return c.c.a.e_2.f(activity);
    }

    /** Returns an image loader for the activity. */
    public i c(Activity activity) {
        return c.c.a.e_2.f(activity);
    }
}

/** Stand-in for Glide's RequestBuilder (shrunken name c.c.a.b_2): one image load with its placeholder and cache options. */
package c.c.a;

import android.widget.ImageView;

public class b_2 extends a_2 {

    /** Placeholder drawable resource id, 0 for none. */
    public int k;

    /** Whether the in-memory cache is used. */
    public boolean n = true;

    /** Transition (ignored). */
    public c.c.a.q.f.a_2<?> o;

    /** Disk-cache strategy (the stand-in keeps no disk cache). */
    public c.c.a.m.i.b_2 r = c.c.a.m.i.b_2.ALL;

    private final i loader;
    private final String model;

    b_2(i loader, String model) {
        this.loader = loader;
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    /** Loads the model into the view: placeholder first, the decoded image later on the main thread. */
    @Override
    public void k(ImageView view) {
        loader.load(model, view, k, n, centerCrop);
    }
}

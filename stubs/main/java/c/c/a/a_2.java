/** Stand-in for Glide's BaseRequestOptions/RequestBuilder base (shrunken name c.c.a.a_2): options shared by image requests. */
package c.c.a;

import android.widget.ImageView;

public abstract class a_2 {

    /** Whether the result is center-cropped to the view's size. */
    protected boolean centerCrop;

    /** Center-crops the result to the view's size; returns this. */
    public a_2 j() {
        centerCrop = true;
        return this;
    }

    /** Starts loading into the view; call on the main thread. */
    public abstract void k(ImageView view);
}

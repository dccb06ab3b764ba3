/** Stand-in for Google Mobile Ads' native ad loader (shrunken name c.d.b.b.a.d_2): hands the request to the built loader. */
package c.d.b.b.a;

import android.content.Context;

import c.d.b.b.f.a.mk2;

public class d_2 {

    private final mk2 loader;

    public d_2(Context context, mk2 loader) {
        this.loader = loader;
    }

    /** Loads a native ad. */
    public void a(e_2 request) {
        loader.a(request.a);
    }
}

/** Stand-in for Google Mobile Ads' app id holder (shrunken name c.d.b.b.f.a.ab): remembers the app id. */
package c.d.b.b.f.a;

import android.content.Context;

public final class ab {

    /** The shared instance, made by the caller. */
    public static ab b;

    private String appId;

    public ab() {
    }

    /** Records the app id. */
    public void a(Context context, String appId) {
        this.appId = appId;
    }
}

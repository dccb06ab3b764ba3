/*
 * Logs the error code when the Google native ad fails to load; the holder argument is unused.
 */
package app.listing;

import android.util.Log;

public class GoogleNativeAdFailListener extends c.d.b.b.a.c_2 {
    public GoogleNativeAdFailListener(NativeAdHolder nativeAdHolder) {

    }

    @Override
    public void s(int i) {
        Log.e("Google Native Ad Fail", "onUnifiedNativeAdFail: "+i);

    }
}

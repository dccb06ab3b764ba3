/*
 * Builds a map whose single entry, app_id, carries the moreAppId of the first AdConfig that
 * SplashConfigListener stored in Splash.serverAds.
 */
package app.listing;

import com.tl.addface.Splash;
import com.tl.addface.StartActivity;

import java.util.HashMap;
import java.util.Map;

public class AppIdRequest extends c.a.b.v.h {
    public AppIdRequest(StartActivity activity, int method, String url, c.a.b.p.b_2 response, c.a.b.p.a_2 listener) {
        super(method, url, response, listener);
    }

    @Override
    public Map<String, String> v() {
        HashMap<String, String> map = new HashMap<>();
        // Throws IndexOutOfBoundsException if no config response has added an entry to serverAds
        // yet.
        map.put("app_id", Splash.serverAds.get(0).moreAppId);

        return map;

    }
}

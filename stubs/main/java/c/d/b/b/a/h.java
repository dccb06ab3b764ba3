/** Stand-in for Google Mobile Ads' banner view (shrunken name c.d.b.b.a.h): a text view showing a short label instead of an ad. */
package c.d.b.b.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class h extends TextView {

    private String adUnitId;

    public h(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdSize(f_2 adSize) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (adSize.height * density));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads the banner: shows the stand-in label, or a failure label without an ad unit id. */
    public void a(e_2 request) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            setText("Ad failed to load");
        } else {
            setText("Stand-in ad");
        }
    }
}

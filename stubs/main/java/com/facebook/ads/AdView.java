/** Stand-in for Facebook Audience Network's banner view: a text view showing a short label instead of an ad. */
package com.facebook.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    /** Loads the banner: shows the stand-in label, or a failure label without a placement id. */
    public void loadAd() {
        if (placementId == null || placementId.isEmpty()) {
            setText("Ad failed to load");
        } else {
            setText("Stand-in ad");
        }
    }
}

package app.listing;

import android.widget.TextView;

/**
 * Shows a loaded Google native ad: keeps it in the holder, gives it the video callbacks and puts
 * its headline into the holder's parent layout.
 */
public class GoogleNativeAdLoadedListener implements c.d.b.b.a.u.j.a_2 {
    public final NativeAdHolder holder;

    public GoogleNativeAdLoadedListener(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public void a(c.d.b.b.a.u.j ad) {
        holder.googleNativeAd = ad;
        ad.b(new GoogleAdCallbackStub(holder));
        TextView headline = new TextView(holder.activity);
        headline.setText(ad.a());
        holder.parentLayout.removeAllViews();
        holder.parentLayout.addView(headline);
    }
}

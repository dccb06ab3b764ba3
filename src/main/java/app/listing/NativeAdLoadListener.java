/*
 * Renders a Facebook native ad once it loads. It inflates the ad_native_fb layout into the
 * holder's adLayout and puts an AdOptionsView in the choices slot. It fills title, body, social
 * context, sponsored label and call-to-action from the ad, then registers the container with its
 * media, icon and clickable views. The other events only log.
 */
package app.listing;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.tl.addface.R;

import java.util.ArrayList;

public class NativeAdLoadListener implements NativeAdListener {
    public final NativeAdHolder holder;

    public NativeAdLoadListener(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("FacebookNativeAd: ", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("FacebookNativeAd: ", "Native ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for any ad other than the one the holder started loading.
        if (this.holder.nativeAd != null && this.holder.nativeAd == ad) {
            NativeAd nativeAd = this.holder.nativeAd;
            // Drops any earlier registration before the new registerViewForInteraction call below.
            nativeAd.unregisterView();
            // Passing false for attachToRoot uses adLayout only for layout params, so the view has
            // to be added on the next line.
            this.holder.adContainer = (LinearLayout) LayoutInflater.from(this.holder.activity).inflate(R.layout.ad_native_fb, this.holder.adLayout, false);
            this.holder.adLayout.addView(this.holder.adContainer);
            LinearLayout adChoicesContainer = (LinearLayout) this.holder.adContainer.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this.holder.activity, nativeAd, this.holder.adLayout);
            // Cleared first so the slot holds only this one options view, at index 0.
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
            MediaView iconView = (MediaView) this.holder.adContainer.findViewById(R.id.native_ad_icon);
            TextView titleView = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_title);
            MediaView mediaView = (MediaView) this.holder.adContainer.findViewById(R.id.native_ad_media);
            TextView socialContextView = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_social_context);
            TextView bodyView = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_body);
            TextView sponsoredLabelView = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_sponsored_label);
            Button callToActionButton = (Button) this.holder.adContainer.findViewById(R.id.native_ad_call_to_action);
            titleView.setText(nativeAd.getAdvertiserName());
            bodyView.setText(nativeAd.getAdBodyText());
            socialContextView.setText(nativeAd.getAdSocialContext());
            // INVISIBLE rather than GONE keeps the button's space in the layout; its text is still
            // set below.
            callToActionButton.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            callToActionButton.setText(nativeAd.getAdCallToAction());
            sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button take clicks; the body and social text
            // do not.
            ArrayList<View> clickableViews = new ArrayList<>();
            clickableViews.add(titleView);
            clickableViews.add(callToActionButton);
            nativeAd.registerViewForInteraction(this.holder.adContainer, mediaView, iconView, clickableViews);
            Log.d("FacebookNativeAd: ", "Native ad is loaded and ready to be displayed!");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FacebookNativeAd: ", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FacebookNativeAd: ", "Native ad impression logged!");
    }
}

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
import java.util.Objects;

/**
 * Facebook native ad callbacks. When the ad loads, the ad layout is inflated into the holder's
 * NativeAdLayout and filled with the ad's text.
 */
public class NativeAdLoadListener implements NativeAdListener {
    public final NativeAdHolder holder;

    public NativeAdLoadListener(NativeAdHolder nativeAdHolder) {
        this.holder = nativeAdHolder;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        Log.e("FacebookNativeAd: ", "Native ad finished downloading all assets.");
    }

    /**
     * Failures are only logged; nothing is retried and no view is added.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        StringBuilder k = new StringBuilder("Native ad failed to load: ");
        k.append(adError.getErrorMessage());
        Log.e("FacebookNativeAd: ", k.toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        NativeAdHolder nativeAdHolder = this.holder;
        // Skips callbacks for any ad other than the one the holder currently keeps.
        if (nativeAdHolder.nativeAd != null && nativeAdHolder.nativeAd == ad) {
            NativeAd nativeAd = nativeAdHolder.nativeAd;
            Objects.requireNonNull(nativeAdHolder);
            // Clears earlier view bindings before the ad is registered with the new views below.
            nativeAd.unregisterView();
            NativeAdHolder nativeAdHolder2 = this.holder;
            // Inflated with attachToRoot false, then added to the layout on the next line.
            nativeAdHolder2.adContainer = (LinearLayout) LayoutInflater.from(nativeAdHolder2.activity).inflate(R.layout.ad_native_fb, this.holder.adLayout, false);
            this.holder.adLayout.addView(this.holder.adContainer);
            LinearLayout linearLayout = (LinearLayout) this.holder.adContainer.findViewById(R.id.ad_choices_container);
            AdOptionsView adOptionsView = new AdOptionsView(this.holder.activity, nativeAd, this.holder.adLayout);
            // The container is emptied so the AdChoices view is its only child.
            linearLayout.removeAllViews();
            linearLayout.addView(adOptionsView, 0);
            MediaView mediaView = (MediaView) this.holder.adContainer.findViewById(R.id.native_ad_icon);
            TextView textView = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_title);
            MediaView mediaView2 = (MediaView) this.holder.adContainer.findViewById(R.id.native_ad_media);
            TextView textView2 = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_social_context);
            TextView textView3 = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_body);
            TextView textView4 = (TextView) this.holder.adContainer.findViewById(R.id.native_ad_sponsored_label);
            Button button = (Button) this.holder.adContainer.findViewById(R.id.native_ad_call_to_action);
            textView.setText(nativeAd.getAdvertiserName());
            textView3.setText(nativeAd.getAdBodyText());
            textView2.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout when there is no call to action.
            button.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            button.setText(nativeAd.getAdCallToAction());
            textView4.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the button are registered as clickable.
            ArrayList<View> arrayList = new ArrayList<>();
            arrayList.add(textView);
            arrayList.add(button);
            // mediaView2 is the main media view and mediaView the icon, matching the ids they were
            // found by.
            nativeAd.registerViewForInteraction(this.holder.adContainer, mediaView2, mediaView, arrayList);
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

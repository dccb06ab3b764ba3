/*
 * Reacts to Facebook interstitial events for an InterstitialManager. A load error triggers at most
 * one reload, gated by the manager's retried flag, and a dismissal runs the manager's stored
 * callback and then starts loading the next ad. The other events only log.
 */
package app.listing;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class FbInterstitialListener implements InterstitialAdListener {
    public final InterstitialManager holder;

    public FbInterstitialListener(InterstitialManager interstitialManager) {
        this.holder = interstitialManager;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Retry loading only once after a failure
        if (!this.holder.retried) {
            // Set before reloading so that a second failure stops here; InterstitialManager.showAd
            // clears it again each time it shows an ad.
            this.holder.retried = true;
            this.holder.ad.loadAd();
            Log.e("interstitialAd", "false one time load");
        } else {
            Log.e("interstitialAd", "true no more load");
        }
        Log.e("FbInterAds", "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // This is the callback saved by the last showAd that actually displayed an ad; it stays
        // null until that happens.
        InterstitialManager.FbDismissCallback fbDismissCallback = this.holder.callback;
        if (fbDismissCallback != null) {
            fbDismissCallback.onFinished();
        }
        // Starts loading a replacement after each dismissal so that a later showAd has an ad to
        // check.
        this.holder.ad.loadAd();

        Log.e("FbInterAds", "Interstitial ad dismissed.");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        Log.d("FbInterAds", "Interstitial ad is loaded and ready to be displayed!");
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.d("FbInterAds", "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.d("FbInterAds", "Interstitial ad impression logged!");
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("FbInterAds", "Interstitial ad displayed.");
    }
}

/*
 * Lazily created singleton for the Facebook interstitial. showAd displays the ad only when it is
 * loaded and not invalidated; otherwise it runs the callback at once so the caller can go on.
 * FbInterstitialListener reads callback and uses retried.
 */
package app.listing;

import com.facebook.ads.InterstitialAd;

public class InterstitialManager {

    public interface FbDismissCallback{

        void onFinished();
    }

    public static InterstitialManager instance;

    public InterstitialAd ad;

    public FbDismissCallback callback;

    public boolean retried = false;

    public static InterstitialManager getInstance(){
        if(instance==null){
            instance = new InterstitialManager();
        }
        return instance;
    }


    public void showAd(FbDismissCallback callback){

        if(ad!=null && ad.isAdLoaded()){
            if(ad.isAdInvalidated()){
                callback.onFinished();
                return;
            }
            // Reset so the listener may retry one failed reload after this show.
            retried=false;
            this.callback = callback;
            ad.show();
            return;
        }
        callback.onFinished();
    }
}

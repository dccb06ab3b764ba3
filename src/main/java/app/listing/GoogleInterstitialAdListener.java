package app.listing;

import android.util.Log;

public class GoogleInterstitialAdListener extends c.d.b.b.a.c_2 {

    public final GoogleInterstitialManager manager;

    public GoogleInterstitialAdListener(GoogleInterstitialManager googleInterstitialManager) {

        this.manager = googleInterstitialManager;

    }

    @Override
    public void I() {
        Log.e("interstitialAd","is onAdLoaded");

    }

    @Override
    public void n() {
        Log.e("interstitialAd","is onAdClosed");

        if(manager.callback!=null){
            manager.callback.onAdClosed();
        }
        // loadAd itself skips the request when an ad is already loading or a() is true.
        manager.loadAd();
    }

    @Override
    public void s(int i) {
        String str="";
        Log.e("interstitialAd","is onAdFailedToLoad");


        // Retry loading only once after a failure
        if(!manager.retried){
            // GoogleInterstitialManager.showAd resets this flag, so one retry is allowed after
            // each shown ad.
            manager.retried=true;

            manager.loadAd();
            str = "false one time load";
        }
        else {
            str = "true no more load";
        }
        Log.e("interstitialAd",str);
    }
}

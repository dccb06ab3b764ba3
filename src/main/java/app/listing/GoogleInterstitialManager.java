/*
 * Lazily created singleton around a Google interstitial object that GoogleInterstitialAdListener
 * reads and updates. showAd calls googleAd.f() when googleAd.a() is true and keeps the callback
 * for the listener; otherwise it calls the callback at once. loadAd asks the remote delegate's w()
 * first and sends a fresh request only when that is false and a() is also false. Both methods do
 * nothing with the ad when googleAd is null.
 */
package app.listing;

import android.os.RemoteException;
import android.util.Log;

import c.d.b.b.f.a.nm2;
import c.d.b.b.f.a.uk2;

import java.util.Objects;

public class GoogleInterstitialManager {


    public interface GoogleDismissCallback{
        void onAdClosed();
    }
    public static GoogleInterstitialManager instance;
    public c.d.b.b.a.l googleAd;
    public GoogleDismissCallback callback;
    /**
     * GoogleInterstitialAdListener sets this after a failed load, which caps reloads at one;
     * showAd clears it.
     */
    public boolean retried = false;

    public static GoogleInterstitialManager getInstance(){
        if(instance == null){
            instance = new GoogleInterstitialManager();
        }
        return instance;
    }

   public void showAd(GoogleDismissCallback callback){

       if(googleAd!=null && googleAd.a()){
            retried=false;
            this.callback = callback;
            googleAd.f();

        }
        else{
             // The caller's flow continues without an ad; the callback must be non-null here.
             callback.onAdClosed();
        }
   }

   public void loadAd(){

        if(googleAd!=null){
            nm2 delegate = googleAd.a;
            // Throws NullPointerException when the ad object has no delegate.
            Objects.requireNonNull(delegate);
            boolean loading = false;
            try {
                uk2 remoteAd = delegate.e;
                if (remoteAd != null) {
                    loading = remoteAd.w();
                }
            } catch (RemoteException e) {
                // A remote failure leaves loading false, so a new request is still attempted
                // below.
                c.d.b.b.c.k.c3("#007 Could not call remote method.", e);
            }
            if(!loading){
                if(!googleAd.a()){
                    // The request comes from a builder with nothing set on it.
                    final c.d.b.b.a.e_2 request = new c.d.b.b.a.e_2.a_2().a();
                    googleAd.a.b(request.a);
                    Log.e("interstitialAd","is loding");
                }
            }
        }

   }

}

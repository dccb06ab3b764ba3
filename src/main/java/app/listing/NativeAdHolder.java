/*
 * Loads one native ad as soon as it is constructed and picks the network from the first entry of
 * Splash.serverAds. The Google path builds a loader from the ad unit key and attaches
 * GoogleNativeAdLoadedListener, native options with default video options, and
 * GoogleNativeAdFailListener. Each setter that throws RemoteException is logged and the next one
 * still runs, and then one request is sent. The Facebook path creates a NativeAd with the
 * configured placement and lets NativeAdLoadListener inflate and fill the views inside adLayout
 * when the ad arrives.
 */
package app.listing;

import android.app.Activity;
import android.os.RemoteException;
import android.widget.LinearLayout;

import c.d.b.b.f.a.ak2;
import c.d.b.b.f.a.bj2;
import c.d.b.b.f.a.ek2;
import c.d.b.b.f.a.gb;
import c.d.b.b.f.a.i5;
import c.d.b.b.f.a.mk2;
import c.d.b.b.f.a.q2;
import c.d.b.b.f.a.rj2;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.tl.addface.Splash;

import java.util.Objects;

public class NativeAdHolder {
    /**
     * Set by NativeAdLoadListener to the inflated Facebook ad view.
     */
    public LinearLayout adContainer;
    public c.d.b.b.a.u.j googleNativeAd;
    public Activity activity;
    public NativeAdLayout adLayout;
    public LinearLayout parentLayout;
    /**
     * Set only on the Facebook path; NativeAdLoadListener compares each loaded ad against it.
     */
    public NativeAd nativeAd;

    public NativeAdHolder(Activity activity, NativeAdLayout nativeAdLayout, LinearLayout linearLayout) {
        this.activity = activity;
        this.adLayout = nativeAdLayout;
        this.parentLayout = linearLayout;

        // Ads status "0" selects the Google native ad, anything else the Facebook one
        if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
            // serverAds must hold at least one entry with a non-null adsStatus, or the check above
            // throws.
            Activity context = this.activity;
            String adUnitId = Splash.serverAds.get(0).glNativeKey;
            c.d.b.b.c.k.q(context, "context cannot be null");
            rj2 clientFactory = ek2.j.b;
            gb adapterCreator = new gb();
            Objects.requireNonNull(clientFactory);
            // The cast to mk2 exposes the listener and option setters called below.
            mk2 loaderBuilder = (mk2) new ak2(clientFactory, context, adUnitId, adapterCreator).b(context, false);
            GoogleNativeAdLoadedListener loadedListener = new GoogleNativeAdLoadedListener(this);
            try {
                loaderBuilder.G1(new i5(loadedListener));
            } catch (RemoteException e) {
                c.d.b.b.c.k.Y2("Failed to add google native ad listener", e);
            }
            c.d.b.b.a.s.a_2 videoOptionsBuilder = new c.d.b.b.a.s.a_2();
            // Stays null when building the loader throws, and in that case no request is sent.
            c.d.b.b.a.d_2 adLoader = null;
            c.d.b.b.a.s videoOptions = new c.d.b.b.a.s(videoOptionsBuilder, null);
            c.d.b.b.a.u.c_2.a_2 nativeOptionsBuilder = new c.d.b.b.a.u.c_2.a_2();
            // Attaches default video options to the native ad options.
            nativeOptionsBuilder.d = videoOptions;
            c.d.b.b.a.u.c_2 nativeAdOptions = nativeOptionsBuilder.a();

            try {
                loaderBuilder.R2(new q2(nativeAdOptions));
            } catch (RemoteException e2) {
                c.d.b.b.c.k.Y2("Failed to specify native ad options", e2);
            }
            GoogleNativeAdFailListener googleNativeAdFailListener = new GoogleNativeAdFailListener(this);
            try {
                loaderBuilder.D1(new bj2(googleNativeAdFailListener));
            } catch (RemoteException e3) {
                c.d.b.b.c.k.Y2("Failed to set AdListener.", e3);
            }
            try {
                adLoader = new c.d.b.b.a.d_2(context, loaderBuilder.I2());
                // One request per holder; the fail listener only logs, so a failure is not
                // retried.
                adLoader.a(new c.d.b.b.a.e_2.a_2().a());
            } catch (RemoteException e4) {
                c.d.b.b.c.k.T2("Failed to build AdLoader.", e4);
            }

        } else {
            NativeAd fbNativeAd = new NativeAd(this.activity, Splash.serverAds.get(0).nativeAd);
            // Stored before loading so that onAdLoaded can match the ad it receives.
            this.nativeAd = fbNativeAd;
            NativeAdLoadListener nativeAdLoadListener = new NativeAdLoadListener(this);
            fbNativeAd.loadAd(fbNativeAd.buildLoadAdConfig().withAdListener(nativeAdLoadListener).build());

        }
    }
}

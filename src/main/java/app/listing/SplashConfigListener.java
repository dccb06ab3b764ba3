/*
 * Handles the ad configuration response for the Splash screen. It parses the JSON into one
 * AdConfig, which becomes the only entry of Splash.serverAds. If that succeeds, it initializes the
 * Mobile Ads SDK with the server's app id. It then starts loading either a Google interstitial or
 * a com.facebook.ads interstitial, chosen by ads_status, and finally asks for storage permissions.
 * The progress dialog is cancelled before parsing starts. AppIdRequest later reads
 * serverAds.get(0), so it depends on this listener having run with a usable response.
 */
package app.listing;

import android.Manifest;
import android.app.ProgressDialog;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import c.d.b.b.f.a.ab;
import c.d.b.b.f.a.d0;
import c.d.b.b.f.a.ek2;
import c.d.b.b.f.a.gb;
import c.d.b.b.f.a.il2;
import c.d.b.b.f.a.mm2;
import c.d.b.b.f.a.om2;
import c.d.b.b.f.a.pm2;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.tl.addface.Splash;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashConfigListener implements c.a.b.p.b_2 {

    public final Splash splash;
    public final ProgressDialog progressDialog;


    @Override
    public void a(Object o) {
        // The cast assumes a String response; any other type throws ClassCastException before the
        // dialog is cancelled.
        String response = (String) o;
        Log.e("Response", response + "reeee");
        progressDialog.cancel();
        try {
            // serverAds is reset on every response. It stays empty when status is not "1" or a
            // required key is missing, and then a toast says so and nothing below runs.
            Splash.serverAds = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            // The status is compared as text; getString turns a numeric 1 into "1", so that form
            // matches too.
            if (jsonObject.getString("status").equals("1")) {
                JSONObject innerJsonObject = jsonObject.getJSONObject("ads");
                Log.e("App Id", innerJsonObject.getString("g_app_id"));
                Log.e("Ads Status", innerJsonObject.getString("ads_status"));
                AdConfig adConfig = new AdConfig();
                adConfig.banner = innerJsonObject.getString("banner");
                adConfig.fbBanner = innerJsonObject.getString("fb_banner");
                adConfig.fbInterstitial = innerJsonObject.getString("fb_interstrial");
                adConfig.nativeAd = innerJsonObject.getString("native");
                // The value is discarded, but the call still throws when unity_id is missing, so
                // that key is required as well.
                innerJsonObject.getString("unity_id");
                adConfig.glNativeKey = innerJsonObject.getString("gl_native_key");
                adConfig.interstitial = innerJsonObject.getString("interstrial");
                adConfig.gAppId = innerJsonObject.getString("g_app_id");
                adConfig.adsStatus = innerJsonObject.getString("ads_status");
                // AppIdRequest sends more_app_id as app_id.
                adConfig.moreAppId = innerJsonObject.getString("more_app_id");
                // Added only after every getString above has succeeded. The version lookup below
                // can still throw, but by then the entry is already stored, so the flow continues
                // past the empty check.
                Splash.serverAds.add(adConfig);
                Log.e("Banner", innerJsonObject.getString("banner"));
                Log.e("Version", innerJsonObject.getString("version"));
            }
        } catch (JSONException e) {
            Log.e("TAG--------", "onResponse: " + e.getMessage());
            e.printStackTrace();
        }
        if (Splash.serverAds.isEmpty()) {
            Toast.makeText(splash.getApplicationContext(), "Network Error", Toast.LENGTH_SHORT).show();
            return;
        }

        // Mobile Ads SDK initialization with the app id from the server
        String appId = Splash.serverAds.get(0).gAppId;
        mm2 settingManager = mm2.c();
        // d is set before any of the work, so a later pass over the same manager object skips this
        // block even if the work below failed.
        synchronized (settingManager.b) {
            if (!settingManager.d && !settingManager.e) {
                settingManager.d = true;
                if (splash == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (ab.b == null) {
                        ab.b = new ab();
                    }
                    ab.b.a(splash, appId);
                    settingManager.b(splash);
                    settingManager.c_4.p4(new gb());
                    settingManager.c_4.initialize();
                    il2 manager = settingManager.c_4;
                    om2 initCallback = new om2(settingManager, splash);
                    manager.j6(appId, new c.d.b.b.d.b_2<>(initCallback));
                    d0.a(splash);
                    c.d.b.b.f.a.p<Boolean> flag = d0.G2;
                    if (!ek2.j.f.a(flag).booleanValue() && !settingManager.a().endsWith("0")) {
                        c.d.b.b.c.k.j3("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.h = new pm2(settingManager);
                    }
                } catch (RemoteException e) {
                    // A RemoteException is only logged; the ad loading below still runs.
                    c.d.b.b.c.k.Y2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        Log.e("Google app id", "onCreate: " + Splash.serverAds.get(0).gAppId);
        Log.e("FB Nativ Banner", "onCreate: " + Splash.serverAds.get(0).nativeAd);

        // Only an ads_status of exactly 0 selects the Google interstitial; any other value,
        // including an empty string, takes the com.facebook.ads branch.
        if (Splash.serverAds.get(0).adsStatus.equalsIgnoreCase("0")) {
            GoogleInterstitialManager googleManager = GoogleInterstitialManager.getInstance();
            googleManager.googleAd = new c.d.b.b.a.l(splash);
            googleManager.googleAd.d(Splash.serverAds.get(0).interstitial);
            googleManager.googleAd.c(new GoogleInterstitialAdListener(googleManager));
            googleManager.loadAd();

        } else {

            InterstitialManager fbManager = InterstitialManager.getInstance();
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
            // The later setting replaces the earlier one, so callback mode is the one left in
            // effect.
            AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
            InterstitialAd interstitialAd = new InterstitialAd(splash, Splash.serverAds.get(0).fbInterstitial);
            // The ad is stored in the manager before loading starts, so the manager already holds
            // it when the listener built around that manager is called.
            fbManager.ad = interstitialAd;
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FbInterstitialListener(fbManager)).build());

        }
        // Reached only on the success path, after ad loading has started; 123 is the request code
        // that the activity's permission result callback receives.
        splash.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 123);

    }




    public SplashConfigListener(Splash  splash, ProgressDialog progressDialog) {

        this.splash = splash;
        this.progressDialog = progressDialog;
    }
}

/*
 * Splash screen that loads the ad configuration when a network is available, sending the request
 * with its progress dialog to SplashConfigListener and SplashErrorListener. Without a network it
 * shows a non-cancelable dialog whose Ok button finishes the activity. A permission result for
 * request 123 with every permission granted calls checkConsentAndProceed. That method records
 * whether the installer is whitelisted and then either waits 3 seconds before StartActivity or
 * goes through checkConnectionAndStart. The "isDone" flag in "consentpreff" is written only when
 * checkConnectionAndStart finds a connection.
 */
package com.tl.addface;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import app.listing.AdConfig;
import app.listing.SplashConfigListener;
import app.listing.SplashErrorListener;

import b.b.c.d_2;
import b.b.c.e_2;

import c.a.b.f_2;
import c.a.b.o;
import c.a.b.v.h;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Splash extends e_2 {
    /**
     * Sel_List reads serverAds.get(0), so it must hold at least one entry before that screen
     * opens.
     */
    public static ArrayList<AdConfig> serverAds;
    /**
     * True only when the installer package is in the whitelist.
     */
    public static boolean isPlayStoreInstall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must come before setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_splash);

        // An exception in the lookup leaves this false, so the no-internet dialog is shown.
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) this.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
        } catch (Exception ex) {
            Log.e("Connectivity Exception", ex.getMessage());
        }

        if (isConnected) {
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("Please Wait..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            h configRequest = new h(h.GET, "http://203.0.113.10/game_store/service/ads/805",
                    new SplashConfigListener(this, progressDialog),
                    new SplashErrorListener(this, progressDialog));
            o requestQueue = b.i.b.b_2.D(this);
            configRequest.l = new f_2(20000, 1, 1.0F);
            requestQueue.a(configRequest);
        } else {
            d_2.a_2 builder = new d_2.a_2(this);
            // The dialog cannot be cancelled, so Ok, which finishes the activity, is the only way
            // out.
            builder.a.f = "No internet is available";
            builder.a.k = false;
            builder.a.g = "Ok";
            builder.a.h = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Splash.this.finish();
                }
            };
            builder.a().show();
        }


        // Runs on both branches, whether or not a connection was found.
        AudienceNetworkAds.initialize(this);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case 123: {
                // A single denied permission shows a toast and closes every activity in the task;
                // an empty result array, as when the request was interrupted, counts as a denial.
                if (grantResults.length > 0) {
                    for (int grantResult : grantResults) {

                        if (grantResult == PackageManager.PERMISSION_DENIED) {

                            Toast.makeText(this, " First   You Didn't allow the Important permission !", Toast.LENGTH_SHORT).show();
                            finishAffinity();
                            return;

                        }

                    }
                    // Reached only when every entry was granted.
                    checkConsentAndProceed();
                } else {

                    Toast.makeText(this, " First   You Didn't allow the Important permission !", Toast.LENGTH_SHORT).show();
                    finishAffinity();

                }

                break;
            }

        }
    }


    public void checkConsentAndProceed() {

        //whitelist installers
        List<String> WHITELIST_INSTALLERS = new ArrayList<>(
                Arrays.asList("com.android.vending", "com.google.android.feedback"));

        try {
            final String installer = getPackageManager().getInstallerPackageName(getPackageName());
            // A null or empty installer name, or an exception, gives false.
            isPlayStoreInstall = !TextUtils.isEmpty(installer) && WHITELIST_INSTALLERS.contains(installer);
        } catch (Exception e) {
            isPlayStoreInstall = false;
        }

        // On the first run the flag is absent and reads as false, so it goes through
        // checkConnectionAndStart; later runs wait 3 seconds.
        boolean consentDone = getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
        if (!consentDone) {
            checkConnectionAndStart();
        } else {
            new Handler().postDelayed(new Runnable() {


                @Override
                public void run() {

                    startActivity(new Intent(Splash.this, StartActivity.class));
                    finish();

                }

            }, 3000);
        }


    }

    public void checkConnectionAndStart() {
        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());
        // When offline, the flag is not saved, so the next run takes this path again; when online,
        // the flag is saved and StartActivity opens without the delay.
        if (!isConnected) {
            new Handler().postDelayed(new Runnable() {


                @Override
                public void run() {

                    startActivity(new Intent(Splash.this, StartActivity.class));
                    finish();

                }

            }, 3000);


        } else {
            SharedPreferences.Editor editor = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
            editor.putBoolean("isDone", true);
            editor.apply();
            startActivity(new Intent(Splash.this, StartActivity.class));
            finish();
        }
    }


}

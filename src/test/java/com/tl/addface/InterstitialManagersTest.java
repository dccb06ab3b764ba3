/*
 * Covers the shared Google and Facebook interstitial managers, both reached through getInstance
 * singletons. showAd must run the caller's continuation at once when no ad is ready, and a failed
 * load must be retried exactly once. The calls field counts continuations and error callbacks
 * across both managers, with different weights so the totals can be told apart.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import app.listing.FbInterstitialListener;
import app.listing.GoogleInterstitialAdListener;
import app.listing.GoogleInterstitialManager;
import app.listing.InterstitialManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class InterstitialManagersTest {
    /**
     * calls is a field so the lambdas and listener subclasses can change it; Google errors add 1
     * and Facebook errors add 10.
     */
    public final Context context = RuntimeEnvironment.getApplication();
    public int calls;

    @Before
    public void setUp() {
        TestSupport.useAds("1");
    }

    @Test
    public void withNoAdReadyTheCallerGoesOnAtOnce() {
        // No Google ad has been loaded, so the continuation runs synchronously and the count is 1
        // right after the call.
        GoogleInterstitialManager.getInstance().showAd(() -> calls++);
        assertEquals(1, calls);
        InterstitialManager facebook = InterstitialManager.getInstance();
        // A fresh Facebook ad that was never loaded must also let the caller go on at once.
        facebook.ad = new InterstitialAd(context, "fb_interstitial");
        facebook.showAd(() -> calls++);
        assertEquals(2, calls);
    }

    @Test
    public void aFailedLoadIsTriedOnceMore() {
        GoogleInterstitialManager google = GoogleInterstitialManager.getInstance();
        google.googleAd = new c.d.b.b.a.l(context);
        google.googleAd.d("");
        // The override adds 1 on each error callback and then calls the parent, so the manager's
        // own retry logic still runs.
        google.googleAd.c(new GoogleInterstitialAdListener(google) {
            @Override
            public void s(int errorCode) {
                calls++;
                super.s(errorCode);
            }
        });
        google.loadAd();
        InterstitialManager facebook = InterstitialManager.getInstance();
        facebook.ad = new InterstitialAd(context, "");
        // The Facebook listener adds 10 on each error before handing over to the parent, whose
        // handling is what triggers the retry.
        facebook.ad.loadAd(facebook.ad.buildLoadAdConfig().withAdListener(new FbInterstitialListener(facebook) {
            @Override
            public void onError(Ad ad, AdError adError) {
                calls += 10;
                super.onError(ad, adError);
            }
        }).build());

        // 22 means two Google failures (2 × 1) and two Facebook failures (2 × 10): the first load
        // plus one retry for each.
        assertTrue(Host.waitUntil(() -> calls >= 22));
        // No third try follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(22, calls);
        assertTrue(google.retried && facebook.retried);
    }
}

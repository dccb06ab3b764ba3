/*
 * Tests the start screen, which lists the server's apps in a self-scrolling row, shows a native ad
 * chosen by the ad setting, and goes on to MainActivity after the interstitial. With setting "1"
 * the Facebook native ad fills nativeAdContainer, while with "0" a Google native ad goes into
 * adsContainer instead. Tapping an app card opens its store page through a market URI.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listing.FbInterstitialListener;
import app.listing.InterstitialManager;

import com.facebook.ads.InterstitialAd;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void listsTheServersAppsOpensATappedOneAndGoesHomeAfterTheInterstitial() {
        TestSupport.useAds("1");
        InterstitialManager manager = InterstitialManager.getInstance();
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The interstitial is loaded by the test itself with the real listener, so the start
        // button has a ready ad to show.
        manager.ad = new InterstitialAd(start, "fb_interstitial");
        manager.ad.loadAd(manager.ad.buildLoadAdConfig().withAdListener(new FbInterstitialListener(manager)).build());

        // Waits for at least three cards and a loaded interstitial before checking anything.
        assertTrue(Host.waitUntil(() -> start.adRecyclerView.getChildCount() >= 3 && manager.ad.isAdLoaded()));
        // The server lists Puzzle, then the racer app with its icon URL, then Notes.
        assertEquals("Puzzle", start.moreApps.get(0).name);
        assertEquals("http://203.0.113.10/static_store/images/app2.png", start.moreApps.get(1).icon);
        assertEquals("Notes", ((TextView) start.adRecyclerView.getChildAt(2).findViewById(R.id.name)).getText().toString());
        // The Facebook native ad fills its layout.
        assertEquals(1, start.nativeAdContainer.getChildCount());
        // The row moves on by itself, appending the apps again as it nears the end.
        assertTrue(Host.waitUntil(() -> start.adRecyclerView.getScrollX() > 0 && start.moreApps.size() > 3));

        View racer = start.adRecyclerView.getChildAt(1);
        // The row has scrolled, so the card's on-screen x is its left edge minus the scroll offset
        // plus half its width.
        float x = racer.getLeft() - start.adRecyclerView.getScrollX() + racer.getWidth() / 2f;
        float y = racer.getTop() + racer.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        start.adRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        start.adRecyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The tap opens a market view for the racer package.
        Intent market = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.example.racer", market.getDataString());
        // Any further started intents are drained so that the next check sees only what the start
        // button starts.
        while (shadowOf(start).getNextStartedActivity() != null) {
            // The card's own click opens the same link.
        }

        // The start button shows the interstitial and then opens MainActivity and closes the start
        // screen.
        start.startButton.performClick();
        Host.follow(start, MainActivity.class);
        assertTrue(start.isFinishing());
    }

    @Test
    public void googleSettingsShowTheGoogleNativeAd() {
        TestSupport.useAds("0");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();

        LinearLayout ads = start.adsContainer;
        // With setting "0", adsContainer gets a single TextView child and the Facebook native
        // container stays empty.
        assertTrue(Host.waitUntil(() -> ads.getChildCount() == 1));
        assertTrue(ads.getChildAt(0) instanceof TextView);
        assertEquals(0, start.nativeAdContainer.getChildCount());
    }
}

/*
 * Tests the splash screen, which checks the network, fetches the ad settings from the server and,
 * once storage permission is granted, opens StartActivity. The fetched settings land in the static
 * Splash.serverAds, and ad status "1" starts loading the Facebook interstitial through the
 * InterstitialManager singleton. A config without ads, a failed request, a refused permission and
 * a missing network each stop the flow at a different point.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;

import app.listing.InterstitialManager;

import host.Host;
import host.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        // Both statics survive between tests, so they are reset so that each test starts with no
        // settings and a fresh manager.
        Splash.serverAds = null;
        InterstitialManager.instance = null;
    }

    @Test
    public void launchFetchesTheAdSettingsAndOpensTheStartScreenOnceStorageIsGranted() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // The permission request comes only after the settings have been handled, so waiting for
        // it also waits for the fetch.
        assertTrue(Host.waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null));

        assertEquals("7", Splash.serverAds.get(0).moreAppId);
        // The server's ads_status "1" starts the Facebook interstitial.
        assertTrue(Host.waitUntil(() -> InterstitialManager.getInstance().ad.isAdLoaded()));
        // Storage permission is requested with code 123.
        assertEquals(123, shadowOf(splash).getLastRequestedPermission().requestCode);

        // Granting the permission opens StartActivity.
        Host.answerPermissions(splash, true);
        Host.follow(splash, StartActivity.class);
    }

    @Test
    public void aConfigWithoutAdsShowsAnErrorAndAsksForNothing() {
        // Replies to the ads route with status "0" for this test only.
        Host.server.server.createContext("/game_store/service/ads/805", exchange -> StandInServer.send(exchange, 200, "{\"status\":\"0\"}".getBytes()));
        try {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            assertTrue(Host.waitUntil(() -> ShadowToast.getLatestToast() != null));
            assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
            // Without ads in the config, a "Network Error" toast is shown and no permission is
            // requested.
            assertNull(shadowOf(splash).getLastRequestedPermission());
        } finally {
            Host.server.server.removeContext("/game_store/service/ads/805");
        }
    }

    @Test
    public void aFailedRequestShowsItsMessageAndAsksForNothing() {
        // Nothing listens on port 9, so the request fails.
        System.setProperty("http.proxyPort", "9");
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(Host.waitUntil(() -> ShadowToast.getLatestToast() != null));

        // The exception's message is shown as the toast, and nothing is requested or stored.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertNull(Splash.serverAds);
    }

    @Test
    public void aRefusedPermissionClosesTheApp() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(Host.waitUntil(() -> shadowOf(splash).getLastRequestedPermission() != null));

        // Refusing the permission closes the splash with a toast and starts no screen.
        Host.answerPermissions(splash, false);

        assertTrue(splash.isFinishing());
        assertEquals(" First   You Didn't allow the Important permission !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutANetworkTheDialogsOkCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a dialog appears before any fetch, and the splash stays open
        // until its OK is pressed.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("No internet is available", shadowOf(dialog).getMessage());
        assertFalse(splash.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait's result is not checked here; the assert on the next line does that.
        Host.waitUntil(splash::isFinishing);
        assertTrue(splash.isFinishing());
    }
}

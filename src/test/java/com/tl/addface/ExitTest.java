/*
 * Tests the Exit screen, which fetches a list of apps from the server, drops those already
 * installed and shows the rest in a grid whose taps open store pages. List entries have the form
 * package_Name.png, and the part before the first "_" is the package used both for filtering and
 * for the store link. setUp installs one package so the filter has something to drop, and
 * parseAdList is also called on its own without setting up the screen.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
        // Installing this package marks it as present, so server entries for it must be left out.
        PackageInfo racer = new PackageInfo();
        racer.packageName = "com.example.racer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(racer);
    }

    @Test
    public void theServersAppsThatAreNotInstalledAreOfferedAndOkCloses() {
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        assertTrue(Host.waitUntil(() -> exit.adapter != null));

        // The static MainActivity.pathList is copied and sorted, so only its contents are checked
        // and not the server's order.
        List<String> offered = new ArrayList<>(MainActivity.pathList);
        Collections.sort(offered);
        assertEquals(Arrays.asList("com.example.notes_Notes.png", "com.example.puzzle_Puzzle.png"), offered);
        // Once the list has loaded, the ad layout must be visible.
        assertEquals(View.VISIBLE, exit.adLayout.getVisibility());
        exit.adapter.getView(0, null, exit.gridView).performClick();
        Intent store = shadowOf(exit).getNextStartedActivity();
        // The store link uses the entry's package, e.g. "com.example.notes_Notes.png" split at "_"
        // gives "com.example.notes".
        assertEquals("market://details?id=" + MainActivity.pathList.get(0).split("_")[0], store.getDataString());

        exit.okButton.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void withoutANetworkNothingIsFetched() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen must not fetch anything.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();

        // The user is told to connect, the ad layout is gone and the adapter is never created.
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, exit.adLayout.getVisibility());
        assertEquals(null, exit.adapter);
    }

    @Test
    public void installedAppsAreDroppedAndAMalformedBodyGivesNothing() {
        // The activity is only built, so onCreate does not run and parseAdList is exercised
        // directly.
        Exit exit = Robolectric.buildActivity(Exit.class).get();

        // Only the entry whose package is not installed survives; a body that is not JSON, or JSON
        // without the "data" wrapper, gives an empty list instead of an error.
        assertEquals(Arrays.asList("org.example.chess_Chess.png"),
                exit.parseAdList("{\"data\":{\"posts\":[\"com.example.racer_Racer.png\",\"org.example.chess_Chess.png\"]}}"));
        assertEquals(Collections.emptyList(), exit.parseAdList("<html>busy</html>"));
        assertEquals(Collections.emptyList(), exit.parseAdList("{\"posts\":[\"org.example.chess_Chess.png\"]}"));
    }
}

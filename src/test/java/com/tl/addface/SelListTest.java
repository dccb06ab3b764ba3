/*
 * Tests the theme list Sel_List, which shows two bundled themes followed by the server's two video
 * URLs and, when a theme is tapped, puts its video in place and opens the photo folders. A bundled
 * theme is copied from assets into the temp folder as mysong.mp4, and a server theme is downloaded
 * once into the app's external data folder; in both cases SharedState.currentPath is set to the
 * file. setUp writes one camera photo so the gathered photo folders can be checked, and waits for
 * all four themes to be listed.
 */
package com.tl.addface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Environment;

import app.listing.SharedState;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SelListTest {
    public Sel_List themes;

    @Before
    public void setUp() throws Exception {
        Host.start();
        TestSupport.useAds("1");
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        camera.mkdirs();
        // A single JPEG in DCIM/Camera makes that folder the only one Sel_List should gather.
        try (FileOutputStream out = new FileOutputStream(new File(camera, "p1.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        themes = Robolectric.buildActivity(Sel_List.class).setup().get();
        // Two bundled themes, then the server's two, fetched with this install's token.
        assertTrue(Host.waitUntil(() -> themes.assetNames.size() == 4));
    }

    @Test
    public void aBundledThemeIsCopiedAndThePhotoFoldersAreGathered() throws Exception {
        // Bundled names come first, then the server's full URLs.
        assertEquals(Arrays.asList("theme1.png", "theme2.png", "http://videos.example/FunnyFaces_Videos/funny1.mp4",
                "http://videos.example/FunnyFaces_Videos/funny2.mp4"), themes.assetNames);

        // Position 1 is theme2.png, whose video is read from the asset "video/theme2.mp4".
        themes.gridView.performItemClick(null, 1, 1);
        Host.follow(themes, ImageFoldersActivity.class);

        File song = new File(TestSupport.tempFolder(), "mysong.mp4");
        assertEquals(song.getPath(), SharedState.currentPath);
        // The copy must equal the asset byte for byte.
        assertArrayEquals(themes.getAssets().open("video/theme2.mp4").readAllBytes(), Files.readAllBytes(song.toPath()));
        // Only folders holding photos are gathered, so the list is just DCIM/Camera.
        assertEquals(Arrays.asList(new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").getPath()), Sel_List.uniqueFolders);
    }

    @Test
    public void aServerThemeIsDownloadedOnlyOnce() throws Exception {
        // A downloaded theme is stored under the app's external data folder, named after the last
        // segment of its URL.
        File downloaded = new File(Environment.getExternalStorageDirectory(), "Android/data/com.tl.addface/funny1.mp4");
        // Position 2 is the first server theme, funny1.mp4.
        themes.gridView.performItemClick(null, 2, 2);
        Host.follow(themes, ImageFoldersActivity.class);
        assertEquals(downloaded.getPath(), SharedState.currentPath);
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/FunnyFaces_Videos/funny1.mp4").toPath()), Files.readAllBytes(downloaded.toPath()));

        // The file is overwritten, and a second tap must leave "kept" in place, showing that an
        // existing download is not fetched again.
        Files.write(downloaded.toPath(), "kept".getBytes());
        themes.gridView.performItemClick(null, 2, 2);
        Host.follow(themes, ImageFoldersActivity.class);
        assertEquals("kept", new String(Files.readAllBytes(downloaded.toPath())));
    }

    @Test
    public void aThemeThatCannotBeCopiedOrIsCutOffIsNotUsed() throws Exception {
        // A folder in the way of mysong.mp4 stops the copy.
        new File(TestSupport.tempFolder(), "mysong.mp4/in_the_way").mkdirs();
        SharedState.currentPath = null;
        themes.gridView.performItemClick(null, 0, 0);
        assertFalse(themes.progressDialog.isShowing());
        assertEquals(null, SharedState.currentPath);

        // The server breaks off after 10 of 1000 bytes.
        Host.server.server.createContext("/FunnyFaces_Videos/cut.mp4", exchange -> {
            exchange.sendResponseHeaders(200, 1000);
            exchange.getResponseBody().write(new byte[10]);
            exchange.getResponseBody().flush();
            exchange.close();
        });
        try {
            // The new entry becomes position 4, after the four loaded themes.
            themes.assetNames.add("http://videos.example/FunnyFaces_Videos/cut.mp4");
            themes.gridView.performItemClick(null, 4, 4);
            assertTrue(Host.waitUntil(() -> !themes.progressDialog.isShowing()));
            // Once the dialog closes, no partial file may remain at the download path.
            assertFalse(new File(Environment.getExternalStorageDirectory(), "Android/data/com.tl.addface/cut.mp4").exists());
        } finally {
            // The route is removed in finally so later tests see the server's normal replies.
            Host.server.server.removeContext("/FunnyFaces_Videos/cut.mp4");
        }
    }
}

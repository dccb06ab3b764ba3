/*
 * Drives the video-folder screens under Robolectric with real files on the emulated external
 * storage. It writes four videos in Movies and DCIM with staggered modification times and opens
 * VideoFolderActivity. It waits for the two folder rows and checks their names, counts and the
 * summed size. It then clicks the Movies row through to FolderVideoListActivity, and a video row
 * through to EmojiActivity, which must leave that video's absolute path in
 * SharedState.currentPath.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.TextView;

import app.listing.SharedState;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoFoldersTest {
    @Test
    public void foldersCountTheirVideosAndAVideoOpensTheEmojiScreen() throws Exception {
        Host.start();
        // "1" takes the Facebook ad path and clears any cached interstitial managers before an
        // activity starts.
        TestSupport.useAds("1");
        File storage = Environment.getExternalStorageDirectory();
        // Only this file is encoded by ffmpeg and the others are byte copies of it, so all four
        // have length first.length(), which the folder size check below depends on.
        File first = TestSupport.makeVideo(new File(storage, "Movies/a.mp4"), 1);
        // Newest first, the folders are met out of turn: Movies, DCIM, Movies, Movies.
        String[] videos = {"Movies/a.mp4", "Movies/c.mp4", "DCIM/b.mp4", "Movies/d.mp4"};
        for (int i = 0; i < videos.length; i++) {
            File video = new File(storage, videos[i]);
            video.getParentFile().mkdirs();
            if (i > 0) {
                Files.copy(first.toPath(), video.toPath());
            }
            // Times rise by 10 s per index, so d.mp4 is newest and a.mp4 oldest.
            video.setLastModified(1_600_000_000_000L + i * 10_000L);
        }

        VideoFolderActivity folders = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        // Rows appear asynchronously, hence the wait; two children means one row per folder.
        assertTrue(Host.waitUntil(() -> folders.recyclerView.getChildCount() == 2));
        assertEquals("Movies", text(folders, 0, R.id.tv_folder_name));
        assertEquals("3", text(folders, 0, R.id.tv_total_videos));
        assertEquals("DCIM", text(folders, 1, R.id.tv_folder_name));
        assertEquals("1", text(folders, 1, R.id.tv_total_videos));
        // A folder's size is its videos' sizes summed, and an entry is found in its own list.
        assertEquals(3 * first.length(), VideoFolderActivity.folders.get(0).size);
        assertTrue(VideoFolderActivity.folders.contains(VideoFolderActivity.folders.get(0)));

        folders.recyclerView.getChildAt(0).performClick();
        FolderVideoListActivity list = Host.follow(folders, FolderVideoListActivity.class);
        assertEquals("Movies", list.titleView.getText().toString());
        assertEquals(3, list.recyclerView.getChildCount());

        // Row 1 is c.mp4 because the Movies list runs newest first: d, c, a.
        list.recyclerView.getChildAt(1).performClick();
        Host.follow(list, EmojiActivity.class);
        assertEquals(new File(storage, "Movies/c.mp4").getAbsolutePath(), SharedState.currentPath);
    }

    public static String text(VideoFolderActivity activity, int row, int id) {
        return ((TextView) activity.recyclerView.getChildAt(row).findViewById(id)).getText().toString();
    }
}

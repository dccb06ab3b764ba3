/*
 * Tests the My Work gallery and Video_Player against two identical saved videos that differ only
 * in modification time, next to a text file that must not be listed. MyWork keeps the sorted paths
 * in the static filePaths, and a tapped entry opens Video_Player, which sets
 * SharedState.openedFromMyWork until Back. The second test drives the player's play/pause, share
 * and confirmed delete, and checks that its progress updates stop when the screen is destroyed.
 */
package com.tl.addface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.listing.SharedState;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MyWorkAndPlayerTest {
    public File older;
    public File newer;

    @Before
    public void setUp() throws Exception {
        Host.start();
        TestSupport.useAds("1");
        // The length of 3 matches the "00:03" end time the player test expects.
        older = TestSupport.makeVideo(new File(TestSupport.appFolder(), "video_1.mp4"), 3);
        newer = new File(TestSupport.appFolder(), "video_2.mp4");
        // The copy has the same bytes, so only the timestamp decides which one is newer.
        Files.copy(older.toPath(), newer.toPath());
        // A non-video file in the same folder must be left out of the list.
        Files.write(new File(TestSupport.appFolder(), "notes.txt").toPath(), "x".getBytes());
        // Giving the first file an earlier fixed time makes the copy the newest.
        older.setLastModified(1_600_000_000_000L);
    }

    @Test
    public void savedVideosAreListedNewestFirstAndATappedOnePlays() {
        MyWork work = Robolectric.buildActivity(MyWork.class).setup().get();
        // Newest first, and the text file is not included, so the list holds exactly the two
        // videos.
        assertEquals(Arrays.asList(newer.getPath(), older.getPath()), MyWork.filePaths);
        assertTrue(Host.waitUntil(() -> work.gridView.getChildCount() == 2));

        work.gridView.getChildAt(0).performClick();
        // Host.follow picks up the activity the gallery started, here the player for the first,
        // newest, entry.
        Video_Player player = Host.follow(work, Video_Player.class);
        assertEquals(newer.getPath(), player.videoPath);
        // The flag is set while a video opened from My Work is playing and cleared again by Back.
        assertTrue(SharedState.openedFromMyWork);
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertFalse(SharedState.openedFromMyWork);
    }

    @Test
    public void thePlayerShowsTimesPausesSharesAndDeletesAfterConfirming() throws Exception {
        // MainActivity is set up first because deleting a video returns to it.
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_Player.class).putExtra("path", newer.getPath());
        ActivityController<Video_Player> controller = Robolectric.buildActivity(Video_Player.class, intent).setup();
        Video_Player player = controller.get();
        // Playback starts on creation; the end time reads "00:03" and the seek bar's maximum is
        // about 3000 ms, within 100.
        assertTrue(player.videoView.isPlaying());
        assertTrue(Host.waitUntil(() -> player.endTimeText.getText().toString().equals("00:03")));
        assertEquals(3000, player.seekBar.getMax(), 100);

        // The same button toggles between paused and playing.
        player.playPauseButton.performClick();
        assertFalse(player.videoView.isPlaying());
        player.playPauseButton.performClick();
        assertTrue(player.videoView.isPlaying());

        player.shareButton.performClick();
        // Sharing starts a chooser whose EXTRA_INTENT carries the send intent, and its stream is a
        // content URI whose bytes equal the video file's.
        Intent send = shadowOf(player).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertArrayEquals(Files.readAllBytes(newer.toPath()), player.getContentResolver().openInputStream(stream).readAllBytes());

        // Delete first shows a confirmation dialog, and the file must still exist until its
        // positive button is pressed.
        player.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(newer.exists());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, the file is gone, a toast confirms it and the player returns to
        // MainActivity.
        assertTrue(Host.waitUntil(() -> !newer.exists()));
        assertEquals("File Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        // The progress loop ends with the screen.
        controller.pause().stop().destroy();
        // After destroy, the handler must hold no pending updateTask, or the loop would keep
        // running after the screen is gone.
        assertFalse(player.handler.hasCallbacks(player.updateTask));
    }
}

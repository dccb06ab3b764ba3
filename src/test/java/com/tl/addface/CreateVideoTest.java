/*
 * Drives Create_Video_Activity under Robolectric, calling Host.start() before each test, and
 * checks the saved files with HostMedia's ffprobe and ffmpeg runs. Two tests run the whole chain
 * from onCreate and wait until the player is started. The first checks the face, the length, the
 * sound and the cleanup. The second checks that frames and sound left over from an earlier run are
 * dropped. The last two call AddAudioTask and VideoSavedTask directly on an activity whose
 * onCreate never ran.
 */
package com.tl.addface;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.listing.SharedState;
import app.listing.VideoSavedTask;

import host.Host;
import host.HostMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import video.ffmpeg.tasks.AddAudioTask;

@RunWith(RobolectricTestRunner.class)
public class CreateVideoTest {
    @Before
    public void setUp() throws Exception {
        Host.start();
    }

    @Test
    public void theFaceIsPutOnEveryFrameAndTheVideoIsSavedWithItsSoundAndOpened() throws Exception {
        SharedState.currentPath = TestSupport.makeVideo(new File(TestSupport.appFolder().getParentFile(), "Movies/clip.mp4"), 2.5).getPath();
        // An opaque yellow face, so its pixels stand out by high red and green and low blue.
        Bitmap face = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        face.eraseColor(0xFFFFFF00);
        TestSupport.tempFolder().mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(TestSupport.tempFolder(), "img.png"))) {
            face.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // setup() runs onCreate, so the whole chain of extracting, editing, previewing and saving
        // starts from the real temp folder and the face written above.
        Create_Video_Activity maker = Robolectric.buildActivity(Create_Video_Activity.class).setup().get();
        // The started player Intent marks the end of the chain, so the test waits for it.
        assertTrue(Host.waitUntil(() -> shadowOf(maker).peekNextStartedActivity() != null));

        Intent player = shadowOf(maker).getNextStartedActivity();
        assertEquals(Video_Player.class.getName(), player.getComponent().getClassName());
        File saved = new File(player.getStringExtra("path"));
        assertTrue(saved.getName().matches("video_\\d+\\.mp4"));
        assertEquals(TestSupport.appFolder(), saved.getParentFile());
        // A length within 150 ms of 2.5 s checks that startPreview's frame rate, frames × 1000 /
        // duration, kept the clip's length. Example: 25 frames over 2500 ms give 10 fps.
        assertEquals(2500, HostMedia.durationMs(saved.getPath()), 150);
        Bitmap middle = HostMedia.frameAt(saved.getPath(), 1_500_000);
        // FrameEditTask makes the face's longer side half the frame's shorter side and centres it,
        // so the middle pixel must read yellow. The test allows for JPEG and video compression.
        int pixel = middle.getPixel(80, 60);
        assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xFF) > 200 && (pixel >> 8 & 0xFF) > 200 && (pixel & 0xFF) < 90);
        // The face spans half the frame's height: 60 px of 120, so its edge is 30 px from the middle.
        int outside = middle.getPixel(80, 60 - 45);
        assertFalse(Integer.toHexString(outside), (outside >> 16 & 0xFF) > 200 && (outside >> 8 & 0xFF) > 200 && (outside & 0xFF) < 90);
        String audio = new String(HostMedia.run(Arrays.asList("ffprobe", "-v", "error", "-select_streams", "a",
                "-show_entries", "stream=codec_type", "-of", "csv=p=0", saved.getPath()))).trim();
        assertEquals("audio", audio);
        // Saving is expected to remove the whole temp folder: frames, sound and face alike.
        assertFalse(TestSupport.tempFolder().exists());
        assertTrue(maker.isFinishing());
    }

    @Test
    public void framesAndSoundLeftByAnEarlierRunAreNotMadeIntoTheVideo() throws Exception {
        SharedState.currentPath = TestSupport.makeVideo(new File(TestSupport.appFolder().getParentFile(), "Movies/clip.mp4"), 1).getPath();
        TestSupport.tempFolder().mkdirs();
        // The leftovers are 40 red frames named temp###.jpg and a 4 s tone as sound.mp3. These are
        // the names onCreate deletes before extracting.
        HostMedia.run(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "color=c=red:size=160x120:rate=10", "-t", "4",
                new File(TestSupport.tempFolder(), "temp%03d.jpg").getPath()));
        HostMedia.run(Arrays.asList("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=1000", "-t", "4",
                new File(TestSupport.tempFolder(), "sound.mp3").getPath()));

        Create_Video_Activity maker = Robolectric.buildActivity(Create_Video_Activity.class).setup().get();
        assertTrue(Host.waitUntil(() -> shadowOf(maker).peekNextStartedActivity() != null));

        String saved = shadowOf(maker).getNextStartedActivity().getStringExtra("path");
        String frames = new String(HostMedia.run(Arrays.asList("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v",
                "-show_entries", "stream=nb_read_frames", "-of", "csv=p=0", saved))).trim();
        // The 40 leftover frames would have raised this count, so ten shows that only the new
        // clip's frames were used.
        assertEquals("10", frames);
        int pixel = HostMedia.frameAt(saved, 900_000).getPixel(80, 60);
        // Low red and high blue mean the pixel comes from the new clip, not from a red leftover
        // frame.
        assertTrue(Integer.toHexString(pixel), (pixel >> 16 & 0xFF) < 100 && (pixel & 0xFF) > 150);
    }

    @Test
    public void whenAddingTheSoundFailsTheVideoIsSavedWithoutIt() throws Exception {
        // Without setup(), onCreate never runs, so no extraction starts, and progressDialog, which
        // onCreate would make, is set by hand.
        Create_Video_Activity maker = Robolectric.buildActivity(Create_Video_Activity.class).get();
        maker.progressDialog = new ProgressDialog(maker);
        File video = TestSupport.makeVideo(new File(TestSupport.appFolder().getParentFile(), "Movies/clip.mp4"), 1);
        File output = new File(TestSupport.appFolder(), "video_1.mp4");
        TestSupport.appFolder().mkdirs();

        // A sound path that does not exist makes adding the sound fail.
        new AddAudioTask(maker, maker, video.getPath(), "0", "/no/such/sound.mp3", "1", output.getPath()).execute();
        assertTrue(Host.waitUntil(() -> shadowOf(maker).peekNextStartedActivity() != null));

        // Byte-for-byte equality means that on failure the output is the silent input, copied
        // unchanged.
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(output.toPath()));
        assertEquals(output.getPath(), shadowOf(maker).getNextStartedActivity().getStringExtra("path"));
    }

    @Test
    public void withTheScreenLeftASavedVideoIsAnnouncedByANotificationThatOpensThePlayer() {
        Create_Video_Activity maker = Robolectric.buildActivity(Create_Video_Activity.class).get();
        maker.progressDialog = new ProgressDialog(maker);
        // Marks the screen as left, as onPause does, so the saved video is announced instead of
        // opened.
        Create_Video_Activity.showNotification = true;

        new VideoSavedTask(maker, "/storage/AddFace/video_7.mp4").run();

        NotificationManager notifications = (NotificationManager) maker.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up by the id that VideoSavedTask posts it under.
        Notification notification = shadowOf(notifications).getNotification(1212);
        assertEquals("Video Saved", shadowOf(notification).getContentTitle().toString());
        assertEquals("video_7.mp4", shadowOf(notification).getContentText().toString());
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Video_Player.class.getName(), opens.getComponent().getClassName());
        assertEquals("/storage/AddFace/video_7.mp4", opens.getStringExtra("path"));
        // With the screen left, nothing is started directly; only the notification leads to the
        // player, yet the screen still finishes.
        assertEquals(null, shadowOf(maker).getNextStartedActivity());
        assertTrue(maker.isFinishing());
    }
}

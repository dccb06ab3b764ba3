/*
 * Checks that tapping an emoji in EmojiActivity saves it as img.png in the temp folder, starts
 * Create_Video_Activity and finishes the emoji screen, with the ad setting "0".
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import host.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EmojiActivityTest {
    @Test
    public void aTappedEmojiIsSavedAsTheFaceAndTheVideoIsMade() throws Exception {
        Host.start();
        TestSupport.useAds("0");
        EmojiActivity emoji = Robolectric.buildActivity(EmojiActivity.class).setup().get();
        // The grid must offer exactly three emojis.
        assertEquals(3, emoji.gridView.getAdapter().getCount());

        // The second emoji is the red one.
        emoji.gridView.performItemClick(emoji.gridView.getChildAt(1), 1, 1);
        File face = new File(TestSupport.tempFolder(), "img.png");
        assertTrue(Host.waitUntil(() -> shadowOf(emoji).peekNextStartedActivity() != null));
        assertEquals(Create_Video_Activity.class.getName(), shadowOf(emoji).getNextStartedActivity().getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(face.getPath());
        // The saved face is 256 pixels wide, with red at its centre pixel (128,128), and the emoji
        // screen closes after handing over.
        assertEquals(256, saved.getWidth());
        assertEquals(0xFFFF0000, saved.getPixel(128, 128));
        assertTrue(emoji.isFinishing());
    }
}

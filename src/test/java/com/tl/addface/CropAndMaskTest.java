/*
 * Runs the crop screen and the mask screen in Robolectric, from picking a photo to saving the
 * cut-out face. The photo helper writes solid-colour PNGs under external storage, and their file
 * URIs are handed to Crop_Image. The crop screen's Done passes the cropped square to Create_Mask
 * through the static SharedState.photoUri, so the second test seeds that field directly before
 * building the mask screen. Each test needs Host.start and the ad setting from setUp before any
 * activity is built.
 */
package com.tl.addface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.listing.SharedState;

import host.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CropAndMaskTest {
    /**
     * Host.start must run before any activity is built, and the ad setting "1" is fixed so both
     * tests see the same ad path.
     */
    @Before
    public void setUp() throws Exception {
        Host.start();
        TestSupport.useAds("1");
    }

    public static File photo(String name, int width, int height, int color) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void thePhotoShowsUnderASquareWindowAPickedOneReplacesItAndDoneOpensTheMask() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Crop_Image.class)
                .putExtra("imageUri", "file://" + photo("wide.png", 200, 100, 0xFFFF0000));
        Crop_Image crop = Robolectric.buildActivity(Crop_Image.class, intent).setup().get();
        // The image loads asynchronously, so the test polls until the view has a drawable before
        // measuring anything.
        assertTrue(Host.waitUntil(() -> crop.cropView.imageView.getDrawable() != null));

        // A full draw pass onto an offscreen bitmap of the view's size runs before the crop window
        // is read, so the asserts see the window as it is drawn.
        crop.cropView.draw(new Canvas(Bitmap.createBitmap(crop.cropView.getWidth(), crop.cropView.getHeight(), Bitmap.Config.ARGB_8888)));
        // The window must be square and its side half the view's width, within half a pixel; a
        // 480-wide view would give a 240 by 240 window.
        assertEquals(crop.cropView.cropOverlayView.cropWindow.width(), crop.cropView.cropOverlayView.cropWindow.height(), 0.5f);
        assertEquals(crop.cropView.getWidth() / 2f, crop.cropView.cropOverlayView.cropWindow.height(), 0.5f);

        // Request code 111 with a picked URI stands for a gallery result; the new 100x200 blue
        // photo must replace the wide red one, which the height of 200 confirms.
        crop.onActivityResult(111, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo("tall.png", 100, 200, 0xFF0000FF))));
        assertTrue(Host.waitUntil(() -> ((BitmapDrawable) crop.cropView.imageView.getDrawable()).getBitmap().getHeight() == 200));

        // Done must start Create_Mask and leave the cropped file's URI in SharedState.photoUri.
        crop.doneButton.performClick();
        assertEquals(Create_Mask.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        // The mask screen gets the square under the window.
        Bitmap cropped = BitmapFactory.decodeFile(Uri.parse(SharedState.photoUri).getPath());
        // The expected 100 by 100 matches the narrower side of the 100x200 photo, allowing one
        // pixel of rounding.
        assertEquals(100, cropped.getWidth(), 1);
        assertEquals(100, cropped.getHeight(), 1);
    }

    @Test
    public void thePhotoIsMovedByTouchAndTheFaceIsCutOutWithTheMask() throws Exception {
        // Create_Mask reads the photo from SharedState.photoUri while it is created, so the field
        // is set before buildActivity.
        SharedState.photoUri = "file://" + photo("face.png", 400, 400, 0xFF00FF00);
        Create_Mask mask = Robolectric.buildActivity(Create_Mask.class).setup().get();
        assertTrue(Host.waitUntil(() -> mask.photoView.getDrawable() != null && mask.maskView.getDrawable() != null));

        // The image matrix is read before and after a drag from (100,100) to (110,120); the
        // translation must move by exactly 10 and 20, so panning follows the finger one to one
        // with no scaling.
        float[] before = new float[9];
        mask.photoView.getImageMatrix().getValues(before);
        long now = SystemClock.uptimeMillis();
        mask.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
        mask.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 110, 120, 0));
        mask.photoView.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 110, 120, 0));
        float[] after = new float[9];
        mask.photoView.getImageMatrix().getValues(after);
        assertEquals(before[Matrix.MTRANS_X] + 10, after[Matrix.MTRANS_X], 0.01f);
        assertEquals(before[Matrix.MTRANS_Y] + 20, after[Matrix.MTRANS_Y], 0.01f);

        // A folder in the way of img.png stops the save, and the screen stays.
        File inTheWay = new File(TestSupport.tempFolder(), "img.png/in_the_way");
        // A directory named img.png, kept non-empty by a child folder, makes writing img.png fail.
        inTheWay.mkdirs();
        mask.doneButton.performClick();
        assertTrue(Host.waitUntil(() -> "Image not saved".equals(ShadowToast.getTextOfLatestToast())));
        // A failed save must show the toast and start no next screen.
        assertEquals(null, shadowOf(mask).peekNextStartedActivity());
        // The child goes first because a directory that still has contents cannot be deleted.
        inTheWay.delete();
        inTheWay.getParentFile().delete();

        // With the way clear, the same Done now saves and opens Create_Video_Activity.
        mask.doneButton.performClick();
        assertTrue(Host.waitUntil(() -> shadowOf(mask).peekNextStartedActivity() != null));
        assertEquals(Create_Video_Activity.class.getName(), shadowOf(mask).getNextStartedActivity().getComponent().getClassName());
        Bitmap face = BitmapFactory.decodeFile(new File(TestSupport.tempFolder(), "img.png").getPath());
        // The saved face is as wide as the mask screen, keeps the photo's green at its centre and
        // is fully transparent at (2,2); the unsigned shift by 24 extracts the alpha byte.
        assertEquals(mask.screenWidth, face.getWidth());
        assertEquals(0xFF00FF00, face.getPixel(face.getWidth() / 2, face.getHeight() / 2));
        assertEquals(0, face.getPixel(2, 2) >>> 24);
    }
}

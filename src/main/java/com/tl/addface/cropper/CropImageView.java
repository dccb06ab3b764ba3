/*
 * Stacks two full-size children, the ImageView under the CropOverlayView, and hands the overlay
 * that ImageView so the crop window is worked out from the image as it is shown. Loading decodes
 * on a worker thread and posts the bitmap back to the main thread. getCroppedImage maps the window
 * back through the inverse of the ImageView's matrix into bitmap pixels.
 */
package com.tl.addface.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * Shows an image, fitted to the view, with a crop window over it.
 */
public class CropImageView extends FrameLayout {
    public ImageView imageView;
    public CropOverlayView cropOverlayView;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added after the image, so the overlay draws on top of it.
        cropOverlayView = new CropOverlayView(context, imageView);
        addView(cropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Decodes the image off the main thread, scaled down to about the screen's width, then shows
     * it. An image that cannot be read leaves the view as it was.
     */
    public void setImageUriAsync(final Uri uri) {
        final int maxSize = getResources().getDisplayMetrics().widthPixels;
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass reads only the size. The stream is then opened again for the
                    // real decode, because the first one has been read through.
                    options.inJustDecodeBounds = true;
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        BitmapFactory.decodeStream(in, null, options);
                    }
                    options.inSampleSize = 1;
                    // Doubles the sample size while one more halving still leaves the longer side
                    // at maxSize or more. Example: a 4000 px image with maxSize 1080 gives 4000/2
                    // = 2000, so the size becomes 2, then 4000/4 = 1000 < 1080 stops the loop, and
                    // the image is decoded at 2000 px.
                    while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
                        options.inSampleSize *= 2;
                    }
                    options.inJustDecodeBounds = false;
                    final Bitmap bitmap;
                    try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    }
                    // Views may only be changed on the main thread, hence the post.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap != null) {
                                imageView.setImageBitmap(bitmap);
                                cropOverlayView.invalidate();
                            }
                        }
                    });
                } catch (Exception e) {
                    Log.e("CropImageView", "Cannot load " + uri, e);
                }
            }
        }).start();
    }

    /**
     * The part of the shown image under the crop window, in the image's own pixels; null while no
     * image is shown.
     */
    public Bitmap getCroppedImage() {
        // This also refreshes cropWindow for the current layout before it is used.
        if (!cropOverlayView.updateCropWindow()) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Matrix toImage = new Matrix();
        // The image matrix maps bitmap pixels to view coordinates, so its inverse takes the window
        // back to bitmap pixels. Example: with the image drawn at half size, a window 100 px wide
        // on screen covers 200 bitmap pixels.
        imageView.getImageMatrix().invert(toImage);
        RectF window = new RectF(cropOverlayView.cropWindow);
        toImage.mapRect(window);
        Rect crop = new Rect();
        window.round(crop);
        // Rounding can push an edge one pixel past the bitmap; intersecting clamps the rectangle
        // to the bitmap so createBitmap stays in range.
        crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
    }

    public void setFixedAspectRatio(boolean fixed) {
        // Invalidating makes the overlay redraw with the window worked out again.
        cropOverlayView.fixedAspectRatio = fixed;
        cropOverlayView.invalidate();
    }
}

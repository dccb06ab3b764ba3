package com.tl.addface.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * The crop window drawn over CropImageView's image: centred on the image, as large as fits, and of
 * the aspect ratio X:Y when that is fixed. Outside the window the image is dimmed.
 */
public class CropOverlayView extends View {
    public final ImageView imageView;
    public boolean fixedAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public final RectF cropWindow = new RectF();
    public final Paint shadePaint = new Paint();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlayView(Context context, ImageView imageView) {
        super(context);
        this.imageView = imageView;
        shadePaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void setAspectRatioX(int aspectRatioX) {
        this.aspectRatioX = aspectRatioX;
        invalidate();
    }

    public void setAspectRatioY(int aspectRatioY) {
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!updateCropWindow()) {
            return;
        }
        Rect window = new Rect();
        cropWindow.round(window);
        canvas.drawRect(0, 0, getWidth(), window.top, shadePaint);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), shadePaint);
        canvas.drawRect(0, window.top, window.left, window.bottom, shadePaint);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, shadePaint);
        canvas.drawRect(cropWindow, borderPaint);
    }

    /**
     * Sets cropWindow from the image as the ImageView shows it now; false while no image is shown.
     */
    public boolean updateCropWindow() {
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return false;
        }
        // The image's rectangle on screen, as the ImageView fitted it.
        RectF image = new RectF(drawable.getBounds());
        imageView.getImageMatrix().mapRect(image);
        float width = image.width();
        float height = image.height();
        if (fixedAspectRatio) {
            if (width * aspectRatioY > height * aspectRatioX) {
                width = height * aspectRatioX / aspectRatioY;
            } else {
                height = width * aspectRatioY / aspectRatioX;
            }
        }
        cropWindow.set(image.centerX() - width / 2, image.centerY() - height / 2,
                image.centerX() + width / 2, image.centerY() + height / 2);
        return true;
    }
}

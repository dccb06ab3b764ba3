/*
 * Each gesture starts from a copy of the current matrix kept in savedMatrix, and every move
 * rebuilds matrix from that copy plus one translate or one scale, so steps within a gesture never
 * add up on each other. The mode field carries which gesture is running from one event to the
 * next. All of this state lives in the listener, so any views it is set on share one matrix.
 */
package app.listing;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the touched ImageView's image with one finger and zooms it with two, around the point
 * between them. The first touch takes over the image's current placement.
 */
public class FaceTouchListener implements View.OnTouchListener {
    public static final int NONE = 0;
    public static final int DRAG = 1;
    public static final int ZOOM = 2;

    public final Matrix matrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF start = new PointF();
    public final PointF mid = new PointF();
    public float startDistance;
    public int mode = NONE;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView image = (ImageView) view;
        // The first event copies the placement that the view's own scale type gave the image, so
        // switching to MATRIX does not make the image jump.
        if (image.getScaleType() != ImageView.ScaleType.MATRIX) {
            matrix.set(image.getImageMatrix());
            image.setScaleType(ImageView.ScaleType.MATRIX);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                savedMatrix.set(matrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                // Fingers this close together give no usable scale.
                if (startDistance > 10f) {
                    savedMatrix.set(matrix);
                    // The zoom centre is fixed at the midpoint of the first two pointers when the
                    // second one comes down, and later moves scale around that point, not around
                    // the moving fingers.
                    mid.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    mode = ZOOM;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    matrix.set(savedMatrix);
                    matrix.postTranslate(event.getX() - start.x, event.getY() - start.y);
                } else if (mode == ZOOM && distance(event) > 10f) {
                    matrix.set(savedMatrix);
                    // Example: fingers 100 px apart at the start and 150 px apart now give a scale
                    // of 1.5, applied to savedMatrix.
                    float scale = distance(event) / startDistance;
                    matrix.postScale(scale, scale, mid.x, mid.y);
                }
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture, and the remaining finger does not drag until a
            // new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                mode = NONE;
                break;
            default:
                break;
        }
        image.setImageMatrix(matrix);
        // Returning true claims the gesture, so the later move and up events come here.
        return true;
    }

    public static float distance(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0f;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}

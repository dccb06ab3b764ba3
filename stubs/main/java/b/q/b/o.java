/**
 * Stand-in for AndroidX LinearSmoothScroller: a smooth scroller that moves at a fixed speed of
 * 25 ms per inch unless f is overridden.
 */
package b.q.b;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

public class o extends RecyclerView.v {

    public o(Context context) {
    }

    /** Milliseconds to scroll one pixel. */
    @Override
    public float f(DisplayMetrics displayMetrics) {
        return 25f / displayMetrics.densityDpi;
    }
}

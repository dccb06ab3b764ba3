/**
 * Stand-in for AndroidX LinearLayoutManager: tells its RecyclerView to lay items out in one
 * horizontal row or one vertical column, and starts smooth scrolls on it.
 */
package androidx.recyclerview.widget;

import b.q.b.o;

public class LinearLayoutManager {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;

    /** The RecyclerView this manager is attached to, or null. */
    RecyclerView recyclerView;

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        if (reverseLayout) {
            throw new UnsupportedOperationException("reverseLayout is not supported by this stand-in");
        }
        B1(orientation);
    }

    /** Smooth scroll to the position: a linear smooth scroller aimed at it, started with W0. */
    public void V0(RecyclerView recyclerView, RecyclerView.w state, int position) {
        o scroller = new o(recyclerView.getContext());
        scroller.a = position;
        W0(scroller);
    }

    /** Starts the smooth scroller on the attached RecyclerView; does nothing when detached. */
    public void W0(RecyclerView.v scroller) {
        if (recyclerView != null) {
            recyclerView.startSmoothScroll(scroller);
        }
    }

    /** Sets the orientation: 0 horizontal, 1 vertical. */
    public void B1(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation == this.orientation) {
            return;
        }
        this.orientation = orientation;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    boolean isVertical() {
        return orientation == VERTICAL;
    }

    /** Items per row (or column, when horizontal); 1 for a plain list. */
    int spanCount() {
        return 1;
    }
}

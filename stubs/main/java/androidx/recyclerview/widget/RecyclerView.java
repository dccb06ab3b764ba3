/**
 * Stand-in for AndroidX RecyclerView: a scrolling ViewGroup that shows one item view per adapter
 * position (no recycling), laid out as a list or grid by its LinearLayoutManager, scrolled by touch
 * drags and by smooth scrollers, with item touch listeners that see events before the children.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    /** Adapter position of a view that is not (or no longer) shown. */
    public static final int NO_POSITION = -1;

    /** Item id of an adapter without stable ids. */
    public static final long NO_ID = -1;

    /** Item touch listeners; each sees touch events before the item views do. */
    public final ArrayList<OnItemTouchListener> p_2 = new ArrayList<>();

    private d_2 adapter;
    private LinearLayoutManager layoutManager;
    private boolean hasFixedSize;
    private final w state = new w();

    private final int touchSlop;
    private OnItemTouchListener interceptingListener;
    private boolean dragging;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    /** Size of a grid cell across the scrolling axis, from the last measure. */
    private int cellSize;
    /** Largest scroll offset along the scrolling axis, from the last layout. */
    private int maxScroll;
    /** Length of the laid out content along the scrolling axis, padding included. */
    private int contentLength;

    /** The running smooth scroll: from and to offsets, start time and duration in ms. */
    private int scrollFrom;
    private int scrollDest;
    private long scrollStart;
    private long scrollDuration;
    /** Moves a running smooth scroll on, one frame (16 ms) at a time. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - scrollStart;
            if (elapsed >= scrollDuration) {
                scrollToOffset(scrollDest);
                return;
            }
            scrollToOffset(scrollFrom + (int) ((scrollDest - scrollFrom) * elapsed / scrollDuration));
            postDelayed(this, 16);
        }
    };
    /** A smooth scroll asked for before the items were laid out; started by the next layout. */
    private v pendingSmoothScroll;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- adapter and layout manager ----

    public void setAdapter(d_2 newAdapter) {
        if (adapter != null) {
            adapter.a.views.remove(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.a.views.add(this);
        }
        stopSmoothScroll();
        scrollToOffset(0);
        rebuildItems();
    }

    public void setLayoutManager(LinearLayoutManager layout) {
        if (layout == layoutManager) {
            return;
        }
        if (layout != null && layout.recyclerView != null) {
            throw new IllegalArgumentException("LayoutManager " + layout
                    + " is already attached to a RecyclerView: " + layout.recyclerView);
        }
        stopSmoothScroll();
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        scrollTo(0, 0);
        requestLayout();
    }

    /** Only recorded: every data change re-lays out the items anyway. */
    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    /** Drops every item view and creates and binds one holder per adapter position. */
    void rebuildItems() {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder old = L(getChildAt(i));
            if (old != null) {
                old.position = NO_POSITION;
            }
        }
        removeAllViews();
        if (adapter != null) {
            int count = adapter.a();
            for (int position = 0; position < count; position++) {
                ViewHolder holder = adapter.createHolder(this, position);
                View view = holder.itemView;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                LayoutParams lp;
                if (params == null) {
                    lp = generateDefaultLayoutParams();
                } else if (!checkLayoutParams(params)) {
                    lp = generateLayoutParams(params);
                } else {
                    lp = (LayoutParams) params;
                }
                lp.holder = holder;
                addView(view, lp);
            }
        }
        requestLayout();
        invalidate();
    }

    /** The holder of an item view, or null for a view that is not an item of a RecyclerView. */
    public static ViewHolder L(View child) {
        if (child == null) {
            return null;
        }
        ViewGroup.LayoutParams params = child.getLayoutParams();
        return params instanceof LayoutParams ? ((LayoutParams) params).holder : null;
    }

    /** The item view under the point (x, y), given in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        float contentX = x + getScrollX();
        float contentY = y + getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float tx = child.getTranslationX();
            float ty = child.getTranslationY();
            if (contentX >= child.getLeft() + tx && contentX <= child.getRight() + tx
                    && contentY >= child.getTop() + ty && contentY <= child.getBottom() + ty) {
                return child;
            }
        }
        return null;
    }

    // ---- smooth scrolling ----

    /** Smoothly scrolls to the item at the position, through the layout manager. */
    public void m0(int position) {
        if (layoutManager == null) {
            return;
        }
        layoutManager.V0(this, state, position);
    }

    /** Starts a smooth scroller; called by the layout manager. */
    void startSmoothScroll(v scroller) {
        stopSmoothScroll();
        if (scroller == null || layoutManager == null) {
            return;
        }
        if (isLayoutRequested() || !isLaidOut()) {
            pendingSmoothScroll = scroller;
            return;
        }
        animateTo(scroller);
    }

    private void animateTo(v scroller) {
        int position = scroller.a;
        if (position < 0 || position >= getChildCount()) {
            return;
        }
        View target = getChildAt(position);
        LayoutParams lp = (LayoutParams) target.getLayoutParams();
        boolean vertical = layoutManager.isVertical();
        int dest = vertical
                ? target.getTop() - lp.topMargin - getPaddingTop()
                : target.getLeft() - lp.leftMargin - getPaddingLeft();
        dest = Math.max(0, Math.min(dest, maxScroll));
        int from = currentOffset();
        int distance = Math.abs(dest - from);
        if (distance == 0) {
            return;
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        long duration = (long) Math.ceil(distance * scroller.f(metrics));
        scrollFrom = from;
        scrollDest = dest;
        scrollStart = SystemClock.uptimeMillis();
        scrollDuration = Math.max(0L, duration);
        scrollStep.run();
    }

    private void stopSmoothScroll() {
        pendingSmoothScroll = null;
        removeCallbacks(scrollStep);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSmoothScroll();
        super.onDetachedFromWindow();
    }

    // ---- scrolling ----

    private int currentOffset() {
        return layoutManager != null && !layoutManager.isVertical() ? getScrollX() : getScrollY();
    }

    /** Scrolls along the layout manager's axis to the offset, kept within the content. */
    private void scrollToOffset(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxScroll));
        if (layoutManager == null) {
            scrollTo(0, 0);
        } else if (layoutManager.isVertical()) {
            scrollTo(0, clamped);
        } else {
            scrollTo(clamped, 0);
        }
    }

    /** Scrolls along the layout manager's axis only, kept within the content. */
    @Override
    public void scrollBy(int x, int y) {
        if (layoutManager == null) {
            return;
        }
        scrollToOffset(currentOffset() + (layoutManager.isVertical() ? y : x));
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return layoutManager != null && !layoutManager.isVertical() ? contentLength : getWidth();
    }

    @Override
    protected int computeVerticalScrollRange() {
        return layoutManager != null && layoutManager.isVertical() ? contentLength : getHeight();
    }

    // ---- touch ----

    /** Asks the item touch listeners in turn; the first that intercepts owns the gesture. */
    private boolean findInterceptingListener(MotionEvent e) {
        for (OnItemTouchListener listener : new ArrayList<>(p_2)) {
            if (listener.onInterceptTouchEvent(this, e)
                    && e.getActionMasked() != MotionEvent.ACTION_CANCEL) {
                interceptingListener = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        interceptingListener = null;
        if (findInterceptingListener(e)) {
            stopSmoothScroll();
            dragging = false;
            return true;
        }
        if (layoutManager == null) {
            return false;
        }
        return trackDrag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (interceptingListener != null) {
            interceptingListener.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                interceptingListener = null;
            }
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && findInterceptingListener(e)) {
            stopSmoothScroll();
            dragging = false;
            return true;
        }
        if (layoutManager == null) {
            return false;
        }
        trackDrag(e);
        return true;
    }

    /** Follows a gesture; returns true while it is a drag, scrolling by its moves. */
    private boolean trackDrag(MotionEvent e) {
        boolean vertical = layoutManager.isVertical();
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSmoothScroll();
                dragging = false;
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float moved = vertical ? y - downY : x - downX;
                    if (Math.abs(moved) > touchSlop) {
                        dragging = true;
                        lastX = x;
                        lastY = y;
                        ViewParent parent = getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                } else {
                    int delta = Math.round(vertical ? lastY - y : lastX - x);
                    if (delta != 0) {
                        scrollToOffset(currentOffset() + delta);
                        lastX = x;
                        lastY = y;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                return wasDragging;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        for (OnItemTouchListener listener : new ArrayList<>(p_2)) {
            listener.onRequestDisallowInterceptTouchEvent(disallowIntercept);
        }
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int padW = getPaddingLeft() + getPaddingRight();
        int padH = getPaddingTop() + getPaddingBottom();
        if (layoutManager == null) {
            setMeasuredDimension(
                    resolveSize(Math.max(padW, getSuggestedMinimumWidth()), widthSpec),
                    resolveSize(Math.max(padH, getSuggestedMinimumHeight()), heightSpec));
            return;
        }
        boolean vertical = layoutManager.isVertical();
        int span = layoutManager.spanCount();
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int padMain = vertical ? padH : padW;
        int padCross = vertical ? padW : padH;
        int mainMode = MeasureSpec.getMode(mainSpec);
        int mainSpace = MeasureSpec.getSize(mainSpec) - padMain;
        int crossSpace = Math.max(0, MeasureSpec.getSize(crossSpec) - padCross);
        // Grid columns, and the single full-width column of a vertical list, share the cross
        // axis evenly; that needs a known cross size.
        boolean evenCells = span > 1 || vertical;
        boolean cellsKnown = evenCells && MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED;
        int cell = cellsKnown ? crossSpace / span : 0;

        int count = getChildCount();
        int content = 0;
        int lineLength = 0;
        int widestCross = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int marginMain = vertical ? lp.topMargin + lp.bottomMargin : lp.leftMargin + lp.rightMargin;
            int marginCross = vertical ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
            int childMainSpec = scrollAxisSpec(vertical ? lp.height : lp.width, mainMode,
                    mainSpace - marginMain);
            int childCrossSpec = cellsKnown
                    ? MeasureSpec.makeMeasureSpec(Math.max(0, cell - marginCross), MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(crossSpec, padCross + marginCross, vertical ? lp.width : lp.height);
            if (vertical) {
                child.measure(childCrossSpec, childMainSpec);
            } else {
                child.measure(childMainSpec, childCrossSpec);
            }
            int childMain = (vertical ? child.getMeasuredHeight() : child.getMeasuredWidth()) + marginMain;
            int childCross = (vertical ? child.getMeasuredWidth() : child.getMeasuredHeight()) + marginCross;
            widestCross = Math.max(widestCross, childCross);
            lineLength = Math.max(lineLength, childMain);
            if (i % span == span - 1 || i == count - 1) {
                content += lineLength;
                lineLength = 0;
            }
        }
        int desiredCross;
        if (cellsKnown) {
            desiredCross = crossSpace + padCross;
        } else if (evenCells) {
            cell = widestCross;
            desiredCross = cell * span + padCross;
        } else {
            desiredCross = widestCross + padCross;
        }
        cellSize = cell;
        int measuredMain = resolveSize(Math.max(content + padMain, vertical
                ? getSuggestedMinimumHeight() : getSuggestedMinimumWidth()), mainSpec);
        int measuredCross = resolveSize(Math.max(desiredCross, vertical
                ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight()), crossSpec);
        if (vertical) {
            setMeasuredDimension(measuredCross, measuredMain);
        } else {
            setMeasuredDimension(measuredMain, measuredCross);
        }
    }

    /** Measure spec along the scrolling axis: a fixed size, the parent's space, or unbounded. */
    private static int scrollAxisSpec(int childDimension, int parentMode, int available) {
        if (childDimension >= 0) {
            return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        }
        if (childDimension == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(Math.max(0, available), parentMode);
        }
        return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) {
            contentLength = 0;
            maxScroll = 0;
            return;
        }
        boolean vertical = layoutManager.isVertical();
        int span = layoutManager.spanCount();
        boolean evenCells = span > 1 || vertical;
        int crossStart = vertical ? getPaddingLeft() : getPaddingTop();
        int pos = vertical ? getPaddingTop() : getPaddingLeft();
        int lineLength = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int cross = crossStart + (evenCells ? (i % span) * cellSize : 0);
            if (vertical) {
                int left = cross + lp.leftMargin;
                int top = pos + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                lineLength = Math.max(lineLength, h + lp.topMargin + lp.bottomMargin);
            } else {
                int left = pos + lp.leftMargin;
                int top = cross + lp.topMargin;
                child.layout(left, top, left + w, top + h);
                lineLength = Math.max(lineLength, w + lp.leftMargin + lp.rightMargin);
            }
            if (i % span == span - 1 || i == count - 1) {
                pos += lineLength;
                lineLength = 0;
            }
        }
        contentLength = pos + (vertical ? getPaddingBottom() : getPaddingRight());
        maxScroll = Math.max(0, contentLength - (vertical ? b - t : r - l));
        scrollToOffset(currentOffset());
        if (pendingSmoothScroll != null) {
            v scroller = pendingSmoothScroll;
            pendingSmoothScroll = null;
            animateTo(scroller);
        }
    }

    // ---- layout params ----

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) {
            return new LayoutParams((LayoutParams) p);
        }
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    /** Layout params of an item view; they carry the item's holder. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }
    }

    // ---- nested types ----

    /** Adapter base: the item count, and the observable that reports data changes. */
    public abstract static class d_2 {
        /** Data-change observable; its b() makes the attached RecyclerViews rebuild their items. */
        public final AdapterDataObservable a = new AdapterDataObservable();

        /** Number of items. */
        public abstract int a();

        /** Creates and binds the holder for the position. */
        ViewHolder createHolder(RecyclerView parent, int position) {
            throw new UnsupportedOperationException("Extend RecyclerView.Adapter");
        }
    }

    /** Tells attached RecyclerViews that the adapter's data changed. */
    public static class AdapterDataObservable {
        final ArrayList<RecyclerView> views = new ArrayList<>();

        /** The data changed: every attached RecyclerView rebuilds all of its items. */
        public void b() {
            for (RecyclerView view : new ArrayList<>(views)) {
                view.rebuildItems();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> extends d_2 {

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_ID;
        }

        @Override
        public int a() {
            return getItemCount();
        }

        @Override
        ViewHolder createHolder(RecyclerView parent, int position) {
            VH holder = onCreateViewHolder(parent, getItemViewType(position));
            if (holder == null) {
                throw new IllegalStateException("onCreateViewHolder returned null");
            }
            if (holder.itemView.getParent() != null) {
                throw new IllegalStateException("The item view of a new ViewHolder must not be attached"
                        + " to a parent; inflate it with attachToRoot false");
            }
            holder.position = position;
            onBindViewHolder(holder, position);
            return holder;
        }
    }

    /** Holds an item view and the adapter position it shows. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** Adapter position of the item, or NO_POSITION once it is no longer shown. */
        public int e() {
            return position;
        }
    }

    /** Sees touch events before the item views; one that intercepts gets the rest of the gesture. */
    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);

        void onTouchEvent(RecyclerView rv, MotionEvent e);

        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    /** Scroll state handed to the layout manager; carries nothing here. */
    public static class w {
    }

    /** Smooth scroller: scrolls to the target position at f(displayMetrics) milliseconds per pixel. */
    public abstract static class v {
        /** Target adapter position. */
        public int a = NO_POSITION;

        public abstract float f(DisplayMetrics displayMetrics);
    }
}

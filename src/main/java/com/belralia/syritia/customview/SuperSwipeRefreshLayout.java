/*
 * Lays out one list child plus an optional footer and turns vertical drags at the list's edges
 * into refresh or load-more. Both touch callbacks feed track(); drag() locks a direction, reports
 * distances and threshold crossings to the listeners, and place() repositions the list. A release
 * past the threshold sets refreshing or loadingMore, which stays set until the caller clears it
 * with setRefreshing(false) or setLoadMore(false); while either is set, no new drag starts.
 */
package com.belralia.syritia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Wraps one list: pulling it down at its top refreshes, pushing it up at its bottom shows the
 * footer and loads more.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * The system's minimum movement before a touch counts as a drag.
     */
    private final int touchSlop;
    /**
     * 64dp in pixels, e.g. 192 at density 3: the distance a drag must exceed to trigger, and the
     * gap kept above the list while refreshing.
     */
    private final int threshold;
    private View footer;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    // 1 while pulling down, -1 while pushing up, 0 otherwise
    private int mode;
    private int offset;
    private boolean pastThreshold;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (64 * getResources().getDisplayMetrics().density);
    }

    /**
     * Replaces any earlier footer; its visibility follows the current loadingMore, so a footer set
     * mid-load shows at once.
     */
    public void setFooterView(View view) {
        if (footer != null) {
            removeView(footer);
        }
        footer = view;
        view.setVisibility(loadingMore ? VISIBLE : GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        pullListener = listener;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        pushListener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        place();
    }

    public void setLoadMore(boolean loadMore) {
        loadingMore = loadMore;
        if (footer != null) {
            footer.setVisibility(loadMore ? VISIBLE : GONE);
        }
        place();
    }

    /**
     * The list is the first child that isn't the footer; with no such child this is null, and
     * measuring, layout and drags skip it.
     */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != footer) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Only the list is measured here, filling the whole layout; the footer is measured in place()
     * at its wrapped height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        View target = target();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place();
    }

    // Lays the list out shifted by the drag (or by the refreshing gap, or up by the shown
    // footer), with the footer right below it.
    private void place() {
        int w = getWidth(), h = getHeight(), fh = 0;
        if (footer != null && footer.getVisibility() != GONE) {
            footer.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            fh = footer.getMeasuredHeight();
            footer.layout(0, h - fh, w, h);
        }
        // During a drag the list sits at the raw offset; at rest it sits at the threshold gap
        // while refreshing, or else up by the footer's height. E.g. a shown 48px footer gives top
        // -48, so the list spans -48 to h-48 and the footer h-48 to h.
        int top = mode != 0 ? offset : refreshing ? threshold : -fh;
        View target = target();
        if (target != null) {
            target.layout(0, top, w, top + h);
        }
    }

    /**
     * Takes the gesture from the list only once track() has locked a direction; until then the
     * list scrolls normally.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && track(ev);
    }

    /**
     * Always returns true when enabled, so the rest of the gesture keeps arriving here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                mode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                drag(y);
                break;
            case MotionEvent.ACTION_UP:
                drag(y);
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                // An interrupted gesture drops its drag without firing refresh or load more, and
                // the list returns to rest.
                mode = 0;
                place();
                break;
        }
        return mode != 0;
    }

    private void drag(float y) {
        float dy = y - downY;
        View target = target();
        // The direction is chosen once per gesture: it stays 0 until dy passes touchSlop toward an
        // edge the list has already reached, i.e. canScrollVertically(-1) false means at the top.
        if (mode == 0) {
            if (target == null || refreshing || loadingMore) {
                return;
            }
            if (dy > touchSlop && !target.canScrollVertically(-1)) {
                mode = 1;
            } else if (dy < -touchSlop && !target.canScrollVertically(1)) {
                mode = -1;
            } else {
                return;
            }
            // Reset so the first crossing in this gesture is reported.
            pastThreshold = false;
        }
        // d is the distance in the locked direction, clamped at 0 so moving back past the start
        // never flips it. Pushing up with dy -100 gives d 100 and offset -100; if the finger then
        // ends 20 below the start, d is 0.
        int d = Math.max(0, (int) (mode * dy));
        offset = mode * d;
        // Strictly greater, and the enable callbacks fire only on a change, so listeners get one
        // call per crossing each way.
        boolean past = d > threshold;
        if (mode > 0 && pullListener != null) {
            pullListener.onPullDistance(d);
            if (past != pastThreshold) {
                pullListener.onPullEnable(past);
            }
        } else if (mode < 0 && pushListener != null) {
            pushListener.onPushDistance(d);
            if (past != pastThreshold) {
                pushListener.onPushEnable(past);
            }
        }
        pastThreshold = past;
        place();
    }

    /**
     * mode is cleared first so the place() call inside setRefreshing or setLoadMore uses the held
     * rest position instead of the drag offset.
     */
    private void release() {
        int was = mode;
        mode = 0;
        // pastThreshold reflects the final position, because track() runs drag() on ACTION_UP
        // before calling this.
        if (was > 0 && pastThreshold) {
            setRefreshing(true);
            if (pullListener != null) {
                pullListener.onRefresh();
            }
        } else if (was < 0 && pastThreshold) {
            setLoadMore(true);
            if (pushListener != null) {
                pushListener.onLoadMore();
            }
        } else {
            // A drag that ended short of the threshold springs back to rest.
            place();
        }
    }

    /**
     * Distances are the clamped pixel d from each move; enable is true on crossing the threshold
     * outward and false on coming back.
     */
    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }
}

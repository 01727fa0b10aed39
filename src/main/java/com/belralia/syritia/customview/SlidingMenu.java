package com.belralia.syritia.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

/**
 * A side menu: the one child is a horizontal row of the menu and the content. Scrolled to the
 * menu's width the content fills the screen (closed); scrolled to 0 the menu shows (open).
 */
public class SlidingMenu extends HorizontalScrollView {

    private int menuWidth;
    private boolean measured;
    private boolean laidOut;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measured) {
            ViewGroup row = (ViewGroup) getChildAt(0);
            int screen = getResources().getDisplayMetrics().widthPixels;
            menuWidth = screen - (int) (80 * getResources().getDisplayMetrics().density);
            row.getChildAt(0).getLayoutParams().width = menuWidth;
            row.getChildAt(1).getLayoutParams().width = screen;
            measured = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!laidOut) {
            scrollTo(menuWidth, 0);
            laidOut = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(ev);
        }
        // End the drag without a fling, then settle by the half-way point.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (getScrollX() > menuWidth / 2) {
            closeMenu();
        } else {
            openMenu();
        }
        return true;
    }

    public void openMenu() {
        scrollTo(0, 0);
    }

    public void closeMenu() {
        scrollTo(menuWidth, 0);
    }
}

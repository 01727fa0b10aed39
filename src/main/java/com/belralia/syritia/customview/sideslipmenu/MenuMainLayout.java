package com.belralia.syritia.customview.sideslipmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * The main content beside a SideslipLayout's menu: while the menu is open, a tap on the content
 * closes the menu instead of reaching the content's views.
 */
public class MenuMainLayout extends LinearLayout {

    private SideslipLayout dragLayout;

    public MenuMainLayout(Context context) {
        super(context);
    }

    public MenuMainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDragLayout(SideslipLayout dragLayout) {
        this.dragLayout = dragLayout;
    }

    private boolean menuOpen() {
        return dragLayout != null && dragLayout.isOpen();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return menuOpen() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!menuOpen()) {
            return super.onTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            dragLayout.close();
        }
        return true;
    }
}

package com.belralia.syritia.customview.sideslipmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Child 0 is the menu, child 1 the main content; opening moves the content right by the menu's
 * width to show the menu beneath it.
 */
public class SideslipLayout extends FrameLayout {

    private boolean open;

    public SideslipLayout(Context context) {
        super(context);
    }

    public SideslipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void open() {
        int w = getChildAt(0).getWidth();
        if (w == 0 || w >= getWidth()) {
            w = getWidth() * 3 / 4;
        }
        getChildAt(1).setTranslationX(w);
        open = true;
    }

    public void close() {
        getChildAt(1).setTranslationX(0);
        open = false;
    }

    public boolean isOpen() {
        return open;
    }
}

package com.belralia.syritia.base;

import android.view.MotionEvent;

import com.belralia.syritia.R;

/**
 * A screen that a rightward swipe starting at its left edge closes, sliding out to the right.
 */
public class SlideBackActivity extends BaseActivity {

    private float downX = -1;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float density = getResources().getDisplayMetrics().density;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch that starts within 24dp of the left edge can close the screen.
                downX = ev.getX() < 24 * density ? ev.getX() : -1;
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                if (downX >= 0 && dx > 100 * density && dx > Math.abs(ev.getY() - downY)) {
                    downX = -1;
                    finish();
                    overridePendingTransition(0, R.anim.base_slide_right_out);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}

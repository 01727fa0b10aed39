/*
 * Contract for a touch detector that turns motion events into gesture callbacks on a registered
 * listener.
 */
package com.belralia.syritia.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    void setOnGestureListener(OnGestureListener listener);

}

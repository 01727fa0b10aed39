package com.belralia.syritia.base;

/**
 * The image screens' name for a screen closed by a swipe from its left edge.
 */
public class SwipeBackActivity extends SlideBackActivity {
}

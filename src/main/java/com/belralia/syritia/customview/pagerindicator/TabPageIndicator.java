/*
 * Shows one TextView tab per page title of a ViewPager, in a horizontal LinearLayout that is this
 * scroll view's only child. setViewPager attaches the indicator as a page-change listener and
 * builds the tabs from the adapter once; later adapter changes are not picked up until it is
 * called again. Each page selection goes through select, which restyles every tab and scrolls the
 * chosen one to the middle. All three pager callbacks are then passed on to the listener given to
 * setOnPageChangeListener, if there is one.
 */
package com.belralia.syritia.customview.pagerindicator;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of the pager's page titles; the current page's title is highlighted and a tap
 * on a title selects its page.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds the tabs in page order, so child i stands for page i; select relies on this when it
     * compares indexes.
     */
    private final LinearLayout tabs;
    private ViewPager viewPager;
    /**
     * Optional extra receiver of the pager's callbacks; null means they are not forwarded.
     */
    private ViewPager.OnPageChangeListener listener;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Detaches from the earlier pager so its page changes no longer restyle these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        pager.addOnPageChangeListener(this);
        tabs.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // A pager without an adapter yields no tabs, and select then has nothing to highlight.
        int count = adapter == null ? 0 : adapter.getCount();
        // 12 dp in pixels; at density 2.0 this gives 24 px of padding on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            boolean on = i == position;
            tab.setSelected(on);
            tab.setTextColor(on ? 0xFFE53935 : 0xFF666666);
            tab.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
            if (on) {
                // Centres the tab: with tab left 300, tab width 100 and view width 400 it scrolls
                // to 150, which puts the tab at 150..250 on screen; the scroll view clamps values
                // outside its range, as for the first tabs.
                scrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}

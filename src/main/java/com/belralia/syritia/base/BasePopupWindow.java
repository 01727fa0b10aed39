/*
 * Builds the popup from a subclass's layout and restores the host activity's window alpha whenever
 * the popup is dismissed, so a show() that dims with setBackground below 1 is undone
 * automatically. The constructor inflates the layout into mMenuView, then calls initView() last.
 */
package com.belralia.syritia.base;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A full-width popup of getLayoutResourceId() that dims its activity while it shows.
 */
public abstract class BasePopupWindow extends PopupWindow {

    protected View mMenuView;
    private Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        mMenuView = LayoutInflater.from(activity).inflate(getLayoutResourceId(), null);
        setContentView(mMenuView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set, here fully transparent (colour 0), so the layout's own look shows;
        // PopupWindow on older platforms needs one for outside touches to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackground(1f);
            }
        });
        // Runs inside this constructor, after mMenuView exists but before the subclass's
        // constructor body, so subclass fields assigned there are still unset here.
        initView();
    }

    protected abstract int getLayoutResourceId();

    protected abstract void initView();

    public abstract void show();

    /**
     * Sets the activity window's alpha: below 1 dims it, 1 restores it.
     */
    public void setBackground(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }
}

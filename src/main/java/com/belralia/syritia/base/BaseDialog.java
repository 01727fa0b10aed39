package com.belralia.syritia.base;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that reports its buttons to a DialogClickListener, which also gives its text.
 */
public class BaseDialog extends Dialog {

    protected DialogClickListener listener;

    public BaseDialog(Context context, int theme, DialogClickListener listener) {
        super(context, theme);
        this.listener = listener;
    }

    public interface DialogClickListener {
        void determine();

        void cancle();

        String getContent();
    }
}

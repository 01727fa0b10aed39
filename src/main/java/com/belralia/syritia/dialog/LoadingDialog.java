package com.belralia.syritia.dialog;

import android.app.Dialog;
import android.content.Context;

import com.belralia.syritia.R;

/**
 * A progress dialog shown while a page loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
    }
}

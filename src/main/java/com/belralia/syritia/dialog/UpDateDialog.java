/*
 * Builds the update prompt around the listener held by BaseDialog: onCreate sets the layout,
 * copies listener.getContent() into the text view and makes this dialog the click handler of both
 * buttons, and onClick hands each click back to the listener.
 */
package com.belralia.syritia.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belralia.syritia.R;
import com.belralia.syritia.base.BaseDialog;

/**
 * Offers a new version: shows its notes, OK calls determine() and cancel calls cancle().
 */
public class UpDateDialog extends BaseDialog implements View.OnClickListener {

    public UpDateDialog(Context context, int theme, DialogClickListener listener) {
        super(context, theme, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        ((TextView) findViewById(R.id.tv_content)).setText(listener.getContent());
        findViewById(R.id.bt_determine).setOnClickListener(this);
        findViewById(R.id.bt_cancle).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so any id other than bt_determine is the cancel
        // button.
        if (v.getId() == R.id.bt_determine) {
            listener.determine();
        } else {
            listener.cancle();
        }
    }
}

/*
 * Callback for a clicked list item, given its view and its position.
 */
package com.belralia.syritia.listener;

import android.view.View;

/**
 * 条目点击监听器
 */

public interface OnItemClickListener <T>{
    void onItemClick(View v,int position);
}

/*
 * Reuses the Umeng library's WeChat callback activity as is and adds no behavior.
 */
package com.belralia.syritia.share;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {

}

/*
 * Reuses the Umeng share library's Weibo callback activity unchanged and adds no behavior of its
 * own.
 */
package com.belralia.syritia.share;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}

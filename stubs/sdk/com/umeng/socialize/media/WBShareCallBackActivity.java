// Stand-in for the Umeng share SDK (not served by any registry): Weibo share-result callback. With no SDK
// behind it there is no result to handle, so it ends itself.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

public class WBShareCallBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

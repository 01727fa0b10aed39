// Stand-in for the Umeng share SDK (not served by any registry): an image to share, by its url.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final String imageUrl;

    public UMImage(Context context, String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

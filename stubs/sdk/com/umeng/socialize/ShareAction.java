// Stand-in for the Umeng share SDK (not served by any registry): hands the share to Android's own share sheet
// (Intent.ACTION_SEND), or straight to the chosen platform's app.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private UMImage media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    /** The system share sheet offers every app that takes the share, so the list is not kept. */
    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    /** Offers the share on the system share sheet. */
    public void open() {
        activity.startActivity(Intent.createChooser(sendIntent(), title));
    }

    /** Shares straight to the chosen platform's app. */
    public void share() {
        Intent intent = sendIntent();
        if (platform != null) {
            intent.setPackage(platform.packageName);
        }
        activity.startActivity(intent);
    }

    private Intent sendIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        String body = text == null ? targetUrl : targetUrl == null ? text : text + "\n" + targetUrl;
        if (body != null) {
            intent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (media != null && media.imageUrl != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(media.imageUrl));
        }
        return intent;
    }
}

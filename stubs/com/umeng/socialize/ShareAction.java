// Stand-in for Umeng share (not served by any registry): hands the text to the platform's app through ACTION_SEND, or reports onError when that app is not installed.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseMediaObject;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private BaseMediaObject media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(BaseMediaObject media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) listener.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            if (listener != null) listener.onError(platform, new IllegalStateException(platform + " app is not installed"));
            return;
        }
        String body = media == null ? "" : media.toText();
        if (text != null && !text.isEmpty() && !body.contains(text)) body = body.isEmpty() ? text : text + "\n" + body;
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(platform.appPackage)
                .putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
            if (listener != null) listener.onResult(platform);
        } catch (RuntimeException e) {
            if (listener != null) listener.onError(platform, e);
        }
    }
}

// Stand-in for JD Kepler (not served by any registry): the JD app is never there, so opening a page answers status 3 ("not installed") with its URL, and the caller's web fallback opens it.
package com.kepler.jd.login;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    private static final KeplerApiManager SERVICE = new KeplerApiManager();

    public static KeplerApiManager getWebViewService() {
        return SERVICE;
    }

    public KelperTask openAppWebViewPage(Context context, final String url, KeplerAttachParameter parameter, final OpenAppAction action) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                action.onStatus(3, url);
            }
        });
        return new KelperTask();
    }

    public KelperTask openAppWebViewPageJX(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
        return openAppWebViewPage(context, url, parameter, action);
    }
}

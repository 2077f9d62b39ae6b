package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient for the detail page that handles fullscreen video.
 */
class DetailWebChromeClient extends JsPromptClient {

    final QuanYouHuiDetailActivity activity;

    DetailWebChromeClient(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Hands the player view and its callback to the activity, which owns the fullscreen state.
        QuanYouHuiDetailActivity.showFullscreen(activity, view, customViewCallback);
    }

    @Override
    public void onHideCustomView() {
        activity.exitFullscreen();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // An empty frame filling its parent serves as the loading view, so nothing is drawn while
        // video buffers.
        FrameLayout loadingView = new FrameLayout(activity);
        loadingView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        return loadingView;
    }

    @Override
    public boolean onJsAlert(WebView webView, String urlStr, String message, JsResult jsResult) {
        // Passes straight through, so alerts behave exactly as in JsPromptClient.
        return super.onJsAlert(webView, urlStr, message, jsResult);
    }
}

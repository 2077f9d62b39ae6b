/*
 * Forwards WebView chrome events to the owning WebActivity and drives its views directly. Both the
 * older openFileChooser overloads and onShowFileChooser lead to the activity's pickers. The
 * activity's isBannerSuppressed flag gates the progress bar and its isWakeUpTask flag gates the
 * title. Geolocation requests get a confirmation dialog and, at the same time, the activity's own
 * permission or location step.
 */
package com.android.app.quanmama.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bridge.JsPromptClient;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * WebChromeClient for {@link com.android.app.quanmama.activity.WebActivity}:
 * file chooser, full-screen video, geolocation prompt, progress and title.
 */
class WebChromeClientImpl extends JsPromptClient {
    final WebActivity activity;

    WebChromeClientImpl(WebActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType, String capture) {
        // A null callback is ignored, so the activity never receives one. The two overloads below
        // follow the same rule, and the one-argument form passes a null accept type.
        if (uploadMsgs == null) return;
        activity.openFileChooser(uploadMsgs, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsgs, String acceptType) {
        if (uploadMsgs == null) return;
        activity.openFileChooser(uploadMsgs, acceptType);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsgs) {
        if (uploadMsgs == null) return;
        activity.openFileChooser(uploadMsgs, null);
    }

    @Override
    public View getVideoLoadingProgressView() {
        // An empty, full-size frame stands in as the view shown while a video loads.
        FrameLayout rl = new FrameLayout(activity);
        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        return rl;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        String acceptTypes = "image/*";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && fileChooserParams != null) {
            String[] types = fileChooserParams.getAcceptTypes();
            if (types != null && types.length > 0) {
                acceptTypes = types[0];
            }
        }
        activity.showFileChooser(filePathCallback, acceptTypes);
        // Returning true tells the WebView that the activity will answer filePathCallback.
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // A value of 100 hides the bar. Any lower value shows the bar again if it was hidden,
        // unless isBannerSuppressed is set, and then updates the progress; for example, 30 on a
        // new load re-shows a bar hidden by the previous load.
        if (progress == 100) {
            activity.progressBar.setVisibility(View.GONE);
        } else {
            if (activity.progressBar.getVisibility() == View.GONE && !activity.isBannerSuppressed) {
                activity.progressBar.setVisibility(View.VISIBLE);
            }
            activity.progressBar.setProgress(progress);
        }
        super.onProgressChanged(view, progress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // A received title also hides progressLayout; titleView keeps its old text while
        // isWakeUpTask is set.
        activity.progressLayout.setVisibility(View.GONE);
        if (!activity.isWakeUpTask)
            activity.titleView.setText(title);
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        activity.showCustomView(view, callback);
    }

    @Override
    public void onHideCustomView() {
        activity.exitFullScreen();
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        // OK grants the origin, while Cancel or dismissing the dialog denies it. The third
        // argument, false, means the answer is not retained.
        new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.request_position_permission_message))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, true, false);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.invoke(origin, false, false);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.invoke(origin, false, false);
                    }
                })
                .show();
        // This runs right after the dialog is shown, without waiting for the answer. On
        // Marshmallow and later, the activity shows its own permission dialog with the same
        // message; earlier versions start locating at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            activity.setLocPermissionDialog(activity.getResources().getString(R.string.request_position_permission_message));
        } else
            activity.startLocation();
    }
}

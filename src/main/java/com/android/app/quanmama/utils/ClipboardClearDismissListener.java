/*
 * On dialog dismiss, clears the clipboard through CommonUtils.cleanClipBoard when the ImageView's
 * tag is true; the tag must hold a Boolean, because unboxing a null tag throws.
 */
package com.android.app.quanmama.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ImageView;

final class ClipboardClearDismissListener implements DialogInterface.OnDismissListener {

    final ImageView view;
    final Activity activity;
    ClipboardClearDismissListener(ImageView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if((boolean)view.getTag()) {
            CommonUtils.cleanClipBoard(activity);
        }
    }
}

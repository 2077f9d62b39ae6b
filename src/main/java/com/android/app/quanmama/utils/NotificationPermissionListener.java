package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;

import java.util.HashMap;

/**
 * Click handler for the notification prompt dialog: it records a click event through the
 * BaseActivity tracker, then calls CommonUtils.openNotificationPermission and closes the dialog.
 */
class NotificationPermissionListener implements View.OnClickListener {
    final Bundle arguments;
    final Context context;
    final    Dialog dialog;

    NotificationPermissionListener(Bundle arguments, Context context, Dialog dialog) {
        this.arguments = arguments;
        this.context = context;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Tracking failures, including a context that is not a BaseActivity, are swallowed so the
        // permission call and dialog close still happen.
        try {
            HashMap<String, Object> eventHashMap = new HashMap<>();
            // The page name comes from the arguments' "currentpage" entry, defaulting to "我的" when
            // there are no arguments or no such key.
            if (this.arguments != null && this.arguments.containsKey("currentpage")) {
                eventHashMap.put("currentpage", this.arguments.getString("currentpage"));
            } else {
                eventHashMap.put("currentpage", "我的");
            }
            eventHashMap.put("标题", "通知弹窗");
            ((BaseActivity) this.context).addDplusEventTrack(this.context, "点击", eventHashMap);
        } catch (Exception ignored) {
        }
        CommonUtils.openNotificationPermission(this.context);
        DialogUtils.closeDialog(this.dialog);
    }
}

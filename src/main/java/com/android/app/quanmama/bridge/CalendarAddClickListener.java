package com.android.app.quanmama.bridge;

import android.content.Context;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

import org.json.JSONObject;

/**
 * 添加到日历
 */
class CalendarAddClickListener implements View.OnClickListener {
    final Context context;
    final JSONObject params;
    final JsCallback callback;

    CalendarAddClickListener(Context context, JSONObject params, JsCallback callback) {
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(JsBridge.permissionDialog);
        JsBridge.addCalendarAction(context, params, callback);
    }
}

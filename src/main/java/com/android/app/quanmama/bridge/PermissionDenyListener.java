package com.android.app.quanmama.bridge;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

import org.json.JSONObject;

/**
 * 权限拒绝监听器
 */
class PermissionDenyListener implements View.OnClickListener {
    final JsCallback callback;

    PermissionDenyListener(JsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(JsBridge.permissionDialog);
        JsBridge.replyResult(-1, "权限已拒绝", new JSONObject(), callback);
    }
}

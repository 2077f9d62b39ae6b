package com.android.app.quanmama.bridge;

import android.content.Context;

import com.android.app.quanmama.utils.DeviceInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确定apk是否安装
 */
class ApkCheckRunnable implements Runnable {
    final JSONObject params;
    final Context context;
    final JsCallback callback;

    ApkCheckRunnable(JSONObject params, Context context, JsCallback callback) {
        this.params = params;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            //apk包名
            String packageName = params.getString("packageName");
            //结果回调
            JSONObject result = new JSONObject();
            boolean installed = DeviceInfoUtils.checkApkExist(context, packageName);
            if (installed) {
                result.put("checkStatus", "1");
            } else {
                result.put("checkStatus", "0");
            }
            JsBridge.replyResult(0, "确认成功", result, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            JsBridge.replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }
}

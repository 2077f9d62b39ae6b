package com.android.app.quanmama.bridge;

import android.content.Context;

import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首先返回应用安装列表 后续由js处理
 */
class AppListRunnable implements Runnable {
    final JSONObject params;
    final Context context;
    final JsCallback callback;

    AppListRunnable(JSONObject params, Context context, JsCallback callback) {
        this.params = params;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            //获取应用列表
            //判断是否有needCurrentListData字段
            HashMap<String, Object> installedApkListMap;
            boolean isNeedReqCurList = params.has("needCurrentListData") && "1".equals(params.getString("needCurrentListData"));
            if (isNeedReqCurList && context instanceof BaseActivity) {
                //重新获取一次应用列表
                installedApkListMap = DeviceInfoUtils.installedApkListMap(context);
            } else {
                //尝试获取应用列表，取不到重新读取一次
                installedApkListMap = JsonUtil.jsonObjectToMapObject(((BaseActivity) context)
                        .getCacheStr("appListMap"));
                if (installedApkListMap.size() == 0) {
                    installedApkListMap = DeviceInfoUtils.installedApkListMap(context);
                }
            }
            if (installedApkListMap != null && installedApkListMap.size() > 0) {
                JSONObject result;
                StringBuilder packageNameStr = new StringBuilder();
                for (String key : installedApkListMap.keySet()) {
                    packageNameStr.append(key).append(";");
                }
                result = new JSONObject();
                result.put("apps", packageNameStr.toString());
                JsBridge.replyResult(0, "确认成功", result, callback);
            } else {
                JSONObject result = new JSONObject();
                result.put("apps", "");
                JsBridge.replyResult(0, "确认成功", result, callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            JsBridge.replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }
}

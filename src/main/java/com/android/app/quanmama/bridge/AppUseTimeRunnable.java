package com.android.app.quanmama.bridge;

import android.content.Context;

import com.android.app.quanmama.bean.AppUseDataModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AppUseTimeRunnable implements Runnable {
    final JSONObject result;
    final JSONObject request;
    final Context context;
    final JsCallback callback;

    AppUseTimeRunnable(JSONObject result, JSONObject request, Context context, JsCallback callback) {
        this.result = result;
        this.request = request;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            result.put("opened", "1");//默认是开启状态
            //判断是否有appList参数
            if (request.has("appList") && !StringUtils.isEmpty(request.getString("appList"))) {
                //存储设置app未使用时间的相关数据对象
                List<AppUseDataModle> modelList = new ArrayList<>();
                //解析appList
                List<YouHuiListModle> articlePackage =
                        JsonUtil.jsonArrayToBeanList(new JSONArray(request.getString("appList")), YouHuiListModle.class);
                //设置默认未使用时间，180天
                long minSilentTime = 1000L * 60 * 60 * 24 * 180;
                //循环获取每条数据对应包名的使用数据
                for (YouHuiListModle item : articlePackage) {
                    //跳过没有包名的数据
                    if (StringUtils.isEmpty(item.getArticle_package_name())) {
                        continue;
                    }
                    //判断使用未使用时间是否存在，如果不存在使用默认的未使用时间
                    if (!StringUtils.isEmpty(item.getArticle_silent_time())) {
                        minSilentTime = Long.valueOf(item.getArticle_silent_time());
                    }
                    AppUseDataModle appUseDataModle = DeviceInfoUtils.getAppUseData(context,
                            item.getArticle_package_name(), minSilentTime, request.has("isAccurate"));
                    if (null != appUseDataModle) {
                        modelList.add(appUseDataModle);
                    }
                }
                if (modelList.size() > 0) {
                    result.put("appListUseTime", JsonUtil.beanListToJsonArray(modelList, new AppUseDataTypeToken(this).getType()));
                }
            }
            JsBridge.replyResult(0, "确认成功", result, callback);
        } catch (Exception e) {
            JsBridge.replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }


}

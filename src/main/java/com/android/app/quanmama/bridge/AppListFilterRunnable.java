package com.android.app.quanmama.bridge;

import android.content.Context;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class AppListFilterRunnable implements Runnable {
    final JSONObject result;
    final JSONObject request;
    final Context context;
    final JsCallback callback;

    AppListFilterRunnable(JSONObject result, JSONObject request, Context context, JsCallback callback) {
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
                //解析appList
                List<YouHuiListModle> articlesList =
                        JsonUtil.jsonArrayToBeanList(new JSONArray(request.getString("appList")), YouHuiListModle.class);
                Set<String> recentApps = new HashSet<>();   //最近使用的app
                Map<String, Set<String>> customSilentApps = new HashMap<>();   //设置silentTime未使用app
                //1.app使用情况查询
                if (!request.has("time")) {
                    request.put("time", "15552000000");
                }
                String[] silentTime = request.getString("time").split(",");
                for (int i = 0; i < silentTime.length; i++) {
                    long minSilentTime = Long.valueOf(silentTime[i]);
                    recentApps.addAll(DeviceInfoUtils.getAppUseDataSet(context, minSilentTime, request.has("isAccurate")));
                    customSilentApps.put(silentTime[i], recentApps);
                }
                //循环appList
                List<YouHuiListModle> articlePackage = new LinkedList<>();
                for (YouHuiListModle item : articlesList) {
                    //跳过没有包名的数据
                    if (StringUtils.isEmpty(item.getArticle_package_name())) {
                        continue;
                    }
                    //判断使用未使用时间是否存在，如果不存在使用默认的未使用时间
                    if (!StringUtils.isEmpty(item.getArticle_silent_time())) {
                        if (customSilentApps.containsKey(item.getArticle_silent_time())) {
                            if (!customSilentApps.get(item.getArticle_silent_time()).contains(item.getArticle_package_name())) {
                                articlePackage.add(item);
                            }
                        } else {
                            long minSilentTime = Long.valueOf(item.getArticle_silent_time());
                            Set<String> appsSet = DeviceInfoUtils.getAppUseDataSet(context, minSilentTime, false);
                            customSilentApps.put(item.getArticle_silent_time(), appsSet);
                            if (!appsSet.contains(item.getArticle_package_name())) {
                                articlePackage.add(item);
                            }
                        }
                    } else {
                        //使用默认silentTime
                        if (!recentApps.contains(item.getArticle_package_name())) {
                            articlePackage.add(item);
                        }
                    }
                }
                if (articlePackage.size() > 0) {
                    result.put("appList", JsonUtil.beanListToJsonArray(articlePackage, new YouHuiListTypeToken(this).getType()));
                } else {
                    result.put("appList", "");
                }
            }
            JsBridge.replyResult(0, "确认成功", result, callback);
        } catch (Exception e) {
            JsBridge.replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

}

package com.android.app.quanmama.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.android.app.quanmama.bean.AppUpdateInfo;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Downloads the app update that AppUpdateHelper stored under "update_info" into the app
 * download folder, then stops itself.
 */
public class DownLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        AppUpdateInfo info = null;
        try {
            info = JsonUtil.jsonObjectToBean(new JSONObject(PreferenceUtils.getString(this, "update_info", "")),
                    AppUpdateInfo.class);
        } catch (Exception e) {
        }
        if (info == null || info.getAppPath() == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        RequestParams params = new RequestParams(info.getAppPath());
        params.setSaveFilePath(Constdata.getMyAppDownloadPath(this));
        x.http().get(params, new ServiceDownloadCallback(this, startId));
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

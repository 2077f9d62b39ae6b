/*
 * Turns a location fix into a callback to the web page through WebActivity.setH5CallBack.
 */
package com.android.app.quanmama.activity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import org.json.JSONObject;

class WebLocationListener implements AMapLocationListener {
    final WebActivity activity;

    WebLocationListener(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 sends code 0 with userLatitude and userLongitude. A JSON failure or a null
        // fix sends -1 with an empty object. Any other error code is passed on with the library's
        // own error code and text.
        if (aMapLocation != null) {
            JSONObject params = new JSONObject();
            if (aMapLocation.getErrorCode() == 0) {
                try {
                    params.put("userLatitude", aMapLocation.getLatitude());
                    params.put("userLongitude", aMapLocation.getLongitude());
                    this.activity.setH5CallBack(0, "获取成功", params);
                } catch (Exception e) {
                    this.activity.setH5CallBack(-1, "获取失败", new JSONObject());
                }
            } else {
                this.activity.setH5CallBack(aMapLocation.getErrorCode(), aMapLocation.getErrorInfo(), new JSONObject());
            }
        } else {
            this.activity.setH5CallBack(-1, "获取失败", new JSONObject());
        }
    }
}

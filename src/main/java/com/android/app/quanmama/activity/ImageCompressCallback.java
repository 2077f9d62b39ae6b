/*
 * Returns image compression results to the web page. A compressed file is Base64-encoded and
 * passed to returnImageData. A compression failure, or an encoding failure after success, reports
 * code -1 with a fixed message prefix plus the exception text and an empty JSON object.
 */
package com.android.app.quanmama.activity;

import java.io.File;

import org.json.JSONObject;

import com.android.app.quanmama.utils.FileUtils;

import top.zibin.luban.OnCompressListener;

class ImageCompressCallback implements OnCompressListener {
    final WebActivity activity;

    ImageCompressCallback(WebActivity activity) {
        this.activity = activity;
    }

    public void onError(Throwable throwable) {
        activity.setH5CallBack(-1, (new StringBuilder()).append("\u56FE\u7247\u538B\u7F29\u5931\u8D25").append(throwable.getMessage()).toString(), new JSONObject());
    }

    public void onStart() {
    }

    public void onSuccess(File file) {
        try {
            activity.returnImageData(FileUtils.file2Base64String(file));
        } catch (Exception exception) {
            activity.setH5CallBack(-1, (new StringBuilder()).append("\u56FE\u7247\u538B\u7F29\u5931\u8D25").append(exception.getMessage()).toString(), new JSONObject());
        }
    }
}

package com.android.app.quanmama.bridge;

import com.android.app.quanmama.bean.FileInfoModel;
import com.android.app.quanmama.utils.FileUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * 文件是否存在
 */
class FileExistRunnable implements Runnable {
    final File file;
    final FileInfoModel model;
    final JsCallback callback;

    FileExistRunnable(File file, FileInfoModel model, JsCallback callback) {
        this.file = file;
        this.model = model;
        this.callback = callback;
    }

    @Override
    public void run() {
        //判断文件是否存在
        if (file.length() == FileUtils.getLength(model.getUrl())) {
            JsBridge.replyResult(0, "文件存在", new JSONObject(), callback);
        } else {
            JsBridge.replyResult(-1, "文件不存在", new JSONObject(), callback);
        }
    }
}

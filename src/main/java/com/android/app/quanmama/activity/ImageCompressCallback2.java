/*
 * Receives the result of compressing one image picked in WritePostActivity and stores it back on
 * the activity.
 */
package com.android.app.quanmama.activity;

import java.io.File;

import top.zibin.luban.OnCompressListener;

import com.android.app.quanmama.utils.FileUtils;
import com.android.app.quanmama.utils.LogUtils;

class ImageCompressCallback2 implements OnCompressListener {
    final String path;
    final WritePostActivity activity;

    ImageCompressCallback2(WritePostActivity writePostActivity, String path) {
        this.activity = writePostActivity;
        this.path = path;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(File file) {
        try {
            // The compressed file is turned into a Base64 string and stored against the original
            // path, so the path, not the compressed file, is the key. Conversion failures are only
            // logged.
            this.activity.setImageInfoByPath(this.path, FileUtils.file2Base64String(file));
        } catch (Exception ex) {
            LogUtils.e("WritePostActivity", ex.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        // A compression error shows its message as a toast and also logs it.
        this.activity.showShortToast(e.getMessage());
        LogUtils.e("WritePostActivity", e.getMessage());
    }
}

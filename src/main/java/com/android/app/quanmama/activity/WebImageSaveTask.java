/*
 * Permission callback that, once doWork runs, downloads the image URL into DCIM/Camera under
 * external storage. WebImageDownloadCallback handles the result and may retry elsewhere.
 */
package com.android.app.quanmama.activity;

import android.os.Environment;

import com.android.app.quanmama.utils.FileUtils.FileDownloadTask;
import com.android.app.quanmama.utils.PermissionUtils;

class WebImageSaveTask implements PermissionUtils.PermissionCallback
{
    final WebActivity activity;
    /**
     * Kept so WebImageDownloadCallback can fetch the same URL again in its second attempt.
     */
    final String url;

    WebImageSaveTask(WebActivity activity, String url)
    {
        this.activity=activity;
        this.url=url;
    }

    @Override
    public void doWork()
    {
        // The path ends with "/", so FileDownloadTask gets a directory path.
        String savePicFile = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        //使用保存方法1
        FileDownloadTask task = new FileDownloadTask(savePicFile, activity,
                "图片已保存至相册", "", new WebImageDownloadCallback(this), true);
        task.execute(url);
    }
}

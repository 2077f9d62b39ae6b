/*
 * Second-stage image-save listener that reports the final result to the H5 page: code 0 on
 * success, -1 on failure, each with an empty JSON object. It reaches the WebActivity through
 * WebImageDownloadCallback and then WebImageSaveTask.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.FileUtils.FileDownloadTask;

import org.json.JSONObject;

class ImageSaveCallback implements FileDownloadTask.OnDownloadCompleteListener
{
    private final WebImageDownloadCallback holder;

    ImageSaveCallback(WebImageDownloadCallback wrapper)
    {
        holder=wrapper;
    }

    @Override
    public void downloadCompleteAction(boolean success)
    {
        if(success)
            holder.holder.activity.setH5CallBack(0, "保存图片成功", new JSONObject());
        else
            holder.holder.activity.setH5CallBack(-1, "保存图片失败", new JSONObject());
    }
}

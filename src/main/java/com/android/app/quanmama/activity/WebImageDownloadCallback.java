/*
 * First-stage image-save listener. On success it reports code 0 to the H5 page. On failure it
 * starts a second download of the same URL into Constdata.DETAIL_IMAGES_LOCATION, and
 * ImageSaveCallback reports that attempt's result.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.FileUtils.FileDownloadTask;

import org.json.JSONObject;

class WebImageDownloadCallback implements FileDownloadTask.OnDownloadCompleteListener
{
    /**
     * Package-private so ImageSaveCallback can reach the activity and URL through this callback.
     */
    final WebImageSaveTask holder;

    WebImageDownloadCallback(WebImageSaveTask wrapper)
    {
        holder=wrapper;
    }

    @Override
    public void downloadCompleteAction(boolean success)
    {
        if(success) //保存成功
        {
            //返回给H5保存成功
            holder.activity.setH5CallBack(0, "保存图片成功", new JSONObject());
        }
        else
        {
            //保存失败，使用第二套保存方案
            FileDownloadTask task = new FileDownloadTask(Constdata.DETAIL_IMAGES_LOCATION, holder.activity,
                    "图片已保存至相册", "图片保存失败，请重试", new ImageSaveCallback(this), true);
            // The holder's URL is reused, so the second attempt fetches exactly the same image.
            task.execute(holder.url);
        }
    }
}

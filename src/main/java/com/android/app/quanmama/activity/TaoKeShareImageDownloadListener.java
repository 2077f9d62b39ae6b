/*
 * Save handler bound to one pager position. On click it runs a FileDownloadTask into the
 * detail-images location for the productImages entry at that position, with fixed success and
 * failure messages.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.FileUtils;

/**
 * 保存当前分享图片
 */
class TaoKeShareImageDownloadListener implements View.OnClickListener {
    final TaoKeSharePageChangeListener parent;
    final int position;

    TaoKeShareImageDownloadListener(TaoKeSharePageChangeListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is fixed when the listener is created, and it matches the visible page only
        // because onPageSelected binds a new listener on each page change.
        new FileUtils.FileDownloadTask(Constdata.getDetailImagesLocation(this.parent.activity), this.parent.activity, "图片已保存至/QuanMaMa/Download/Image/文件夹", "图片保存失败，请重试").execute(new String[]{this.parent.activity.productImages.get(this.position)});
    }
}

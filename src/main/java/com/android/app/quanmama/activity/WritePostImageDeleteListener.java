/*
 * Removes a picked image from WritePostActivity's imageList, restores the add-image entry where
 * needed, and rebuilds the adapter from the list.
 */
package com.android.app.quanmama.activity;

import android.graphics.BitmapFactory;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.DynamicWritePostAddImageAdapter;
import com.android.app.quanmama.bean.DynamicAddImagesModle;

class WritePostImageDeleteListener implements DynamicWritePostAddImageAdapter.DelImageActionListener {
    final WritePostActivity activity;

    WritePostImageDeleteListener(WritePostActivity writePostActivity) {
        this.activity = writePostActivity;
    }

    @Override
    public void itemDel(View v, int position, DynamicAddImagesModle addbean) {
        this.activity.imageList.remove(addbean);
        // If only one entry remains, it gets the dynamic_add_img bitmap. Otherwise, if
        // addImageModel is no longer in the list, it gets the select_publish_image bitmap and is
        // appended again.
        if (this.activity.imageList.size() == 1) {
            this.activity.imageList.get(0).setBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.dynamic_add_img));
        } else if (!this.activity.imageList.contains(this.activity.addImageModel)) {
            this.activity.addImageModel.setBitmap(BitmapFactory.decodeResource(this.activity.getResources(), R.mipmap.select_publish_image));
            this.activity.imageList.add(this.activity.addImageModel);
        }
        // The adapter's data is cleared and refilled from imageList, and then the image grid
        // height is set from the new count. For example, deleting one of three pictures with the
        // add entry present leaves three entries.
        this.activity.imageAdapter.getmDatas().clear();
        this.activity.imageAdapter.addDatas(this.activity.imageList);
        this.activity.adjustImageRecyclerHeight(this.activity.imageAdapter.getmDatas().size());
    }
}

/*
 * Forwards a tap on an image's delete control to the adapter's delImageAction, along with the
 * tapped view and the image model and position fixed when the listener was made.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.DynamicAddImagesModle;

class DynamicImageDeleteListener implements View.OnClickListener {

    final DynamicAddImagesModle image;

    final int position;

    final DynamicWritePostAddImageAdapter adapter;

    DynamicImageDeleteListener(DynamicWritePostAddImageAdapter dynamicWritePostAddImageAdapter, int position, DynamicAddImagesModle dynamicAddImagesModle) {
        adapter = dynamicWritePostAddImageAdapter;
        this.position = position;
        image = dynamicAddImagesModle;
    }

    @Override
    public void onClick(View view) {
        adapter.delImageAction.itemDel(view, position, image);
    }
}

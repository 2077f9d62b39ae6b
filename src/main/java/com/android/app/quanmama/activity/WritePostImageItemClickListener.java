/*
 * Handles taps on the image grid of WritePostActivity. A tap hides the face panel, and an item
 * with an empty path opens the photo picker popup at the bottom of the write-post layout with the
 * background dimmed.
 */
package com.android.app.quanmama.activity;

import android.view.Gravity;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.DynamicAddImagesModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

class WritePostImageItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<DynamicAddImagesModle> {
    
    WritePostImageItemClickListener(WritePostActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(View view, int position, DynamicAddImagesModle image) {
        // The face panel is hidden on every item tap, whether or not the picker opens.
        if(activity.faceContainer.isShown())
            activity.faceContainer.setVisibility(View.GONE);
        // Items that already have a path do nothing more here.
        if(StringUtils.isEmpty(image.getPath())) {
            // The 0.4 dim set next is undone by WritePostPopupDismissListener.
            activity.pickerPopup.showAtLocation((View) activity.findViewById(R.id.ll_write_post), Gravity.BOTTOM, 0, 0);
            DialogUtils.darkenBackground(0.4F, activity);
        }
    }

    final WritePostActivity activity;
}

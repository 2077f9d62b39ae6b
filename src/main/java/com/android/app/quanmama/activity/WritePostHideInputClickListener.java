/*
 * Hides the soft keyboard opened for contentEdit and then starts the album image picker, in that
 * order.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.CommonUtils;

class WritePostHideInputClickListener implements View.OnClickListener {
    final WritePostActivity activity;

    WritePostHideInputClickListener(WritePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.hideSoftInput(activity.contentEdit, activity);
        activity.pickImageFromAlbum();
    }
}

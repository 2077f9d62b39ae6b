/*
 * Closes DownLoadTaskActivity's rpResultDialog when its close view is clicked and changes nothing
 * else.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class DownLoadTaskDialogCloseListener implements View.OnClickListener {
    final DownLoadTaskActivity activity;

    DownLoadTaskDialogCloseListener(DownLoadTaskActivity downLoadTaskActivity) {
        this.activity = downLoadTaskActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        DialogUtils.closeDialog(this.activity.rpResultDialog);
    }
}

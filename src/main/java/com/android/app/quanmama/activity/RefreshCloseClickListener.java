/*
 * Close-button handler for RefreshListActivity.
 */
package com.android.app.quanmama.activity;

import android.view.View;

//关闭按钮点击
class RefreshCloseClickListener implements android.view.View.OnClickListener {
    
    RefreshCloseClickListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The message look time is saved before finish(), so it is recorded as the page leaves.
        activity.saveMsgLookTime();
        activity.finish();
    }

    final RefreshListActivity activity;
}

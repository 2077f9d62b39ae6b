package com.android.app.quanmama.activity;

import android.view.View;

class QuanYouHuiShareClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;
    QuanYouHuiShareClickListener(QuanYouHuiDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares whatever shareModel the activity holds at click time.
        activity.startShare(activity.shareModel);
    }
}

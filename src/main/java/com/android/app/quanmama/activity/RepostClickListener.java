package com.android.app.quanmama.activity;

import android.view.View;

class RepostClickListener implements View.OnClickListener {
    final QuanYouHuiDetailActivity activity;
    RepostClickListener(QuanYouHuiDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares whatever shareModel the activity holds at click time.
        activity.startShare(activity.shareModel);
    }
}

package com.android.app.quanmama.activity;

import android.view.View;

class AllCommentClickListener implements android.view.View.OnClickListener {
    final QuanYouHuiDetailActivity activity;

    AllCommentClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Written into the activity's shared bundle, so it stays set for later uses of that
        // bundle.
        activity.extras.putBoolean("is_all_comment", true);
        activity.skipToDetail(activity.articleId, activity.extras, 5, false);
    }
}

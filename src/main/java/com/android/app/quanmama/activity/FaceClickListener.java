package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class FaceClickListener implements android.view.View.OnClickListener {
    
    FaceClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is shown first; the ShowViewRunnable goes out 100 ms later, and only when
     * emojiContainer exists.
     */
    public void onClick(View view) {
        DialogUtils.showDialog(activity.commentDialog);
        if(activity.emojiContainer != null)
            activity.emojiContainer.postDelayed(new ShowViewRunnable(this), 100L);
    }

    final QuanYouHuiDetailActivity activity;

}

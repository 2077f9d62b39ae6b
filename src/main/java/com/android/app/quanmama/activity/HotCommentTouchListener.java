package com.android.app.quanmama.activity;

import android.view.MotionEvent;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.utils.CommonUtils;

class HotCommentTouchListener implements View.OnTouchListener {
    final QuanYouHuiDetailActivity activity;

    HotCommentTouchListener(QuanYouHuiDetailActivity quanYouHuiDetailActivity) {
        this.activity = quanYouHuiDetailActivity;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch resets the hint to the reply text and hides the keyboard and the emoji panel.
        this.activity.commentInput.setHint(this.activity.getResources().getString(R.string.reply_hint));
        CommonUtils.hideSoftInput(this.activity.commentInput, this.activity);
        if (this.activity.emojiContainer.getVisibility() != View.VISIBLE) {
            // Returns false on both paths so the touch still reaches the view.
            return false;
        }
        this.activity.emojiContainer.setVisibility(View.GONE);
        return false;
    }
}

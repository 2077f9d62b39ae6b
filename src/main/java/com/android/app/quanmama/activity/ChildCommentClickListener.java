package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;

class ChildCommentClickListener implements android.view.View.OnClickListener {
	final QuanYouHuiDetailActivity activity;

    ChildCommentClickListener(QuanYouHuiDetailActivity activity) {
        this.activity = activity;
    }

	// 展开输入框
	@Override
     public void onClick(View v) {
			// The dialog is shown before the soft keyboard is requested, because that request is
			// tied to this dialog.
			DialogUtils.showDialog(activity.commentDialog);
			CommonUtils.showSoftInput(activity.commentInput, activity.commentDialog);
     }
}

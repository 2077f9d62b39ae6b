package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

/**
 * Closes the activity's copy-callback dialog when the attached view is clicked.
 */
class SearchRecommendCloseListener implements View.OnClickListener {
    final BaseActivity activity;

    SearchRecommendCloseListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog field is read at click time, not at construction, so a dialog set up later is
        // still the one closed.
        DialogUtils.closeDialog(this.activity.copyCallbackDialog);
    }
}

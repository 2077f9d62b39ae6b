/*
 * Focus listener for RefreshListActivity that hides the face container whenever the watched view
 * gains or loses focus.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class RefreshListFocusListener implements View.OnFocusChangeListener {
    final RefreshListActivity activity;

    RefreshListFocusListener(RefreshListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        activity.faceContainer.setVisibility(View.GONE);
    }
}

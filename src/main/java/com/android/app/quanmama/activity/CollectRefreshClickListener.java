/*
 * Click handler that passes straight through to the collect activity's onBackAction.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CollectRefreshClickListener implements android.view.View.OnClickListener {
    final CollectActivity activity;

    CollectRefreshClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackAction();
    }
}

/*
 * Click handler that passes deletion to the collect activity's fragment by calling its
 * initDelCollectHttpHelper method.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class CollectDeleteClickListener implements android.view.View.OnClickListener {
    final CollectActivity activity;

    CollectDeleteClickListener(CollectActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.fragment.initDelCollectHttpHelper();
    }
}

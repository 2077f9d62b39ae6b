/*
 * Calls the activity's loadDetail on every tap of the bound view; the listener keeps no state of
 * its own.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class PddDetailSecondActionClickListener implements android.view.View.OnClickListener {
    
    PddDetailSecondActionClickListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.loadDetail();
    }

    final PddDetailActivity activity;
}

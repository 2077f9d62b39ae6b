/*
 * Scrolls the PddDetailActivity back to the top each time the bound view is tapped; the listener
 * keeps no state besides the activity.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class PddDetailFirstActionClickListener implements android.view.View.OnClickListener {
    
    PddDetailFirstActionClickListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.scrollToTop();
    }

    final PddDetailActivity activity;
}

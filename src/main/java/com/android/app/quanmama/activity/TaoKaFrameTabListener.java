/*
 * Forwards a click to the activity's deleteView, so this view runs exactly the same handling as
 * that view's own click.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaFrameTabListener implements View.OnClickListener {
    final TaoKaFrameActivity activity;

    TaoKaFrameTabListener(TaoKaFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.deleteView.performClick();
    }
}

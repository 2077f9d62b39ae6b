/*
 * Click handler that finishes the frame activity it holds, closing that screen regardless of the
 * clicked view.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class TaoKaFrameCloseListener implements View.OnClickListener {
    final TaoKaFrameActivity activity;

    TaoKaFrameCloseListener(TaoKaFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * Touch listener for WritePostActivity that hides the face container on a finger lift if it is
 * showing. It returns false so the touched view still handles the event normally.
 */
package com.android.app.quanmama.activity;

import android.view.MotionEvent;
import android.view.View;

class WritePostPopupHideListener implements View.OnTouchListener {
    final WritePostActivity activity;

    WritePostPopupHideListener(WritePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_UP) {
            if (activity.faceContainer.isShown()) {
                activity.faceContainer.setVisibility(View.GONE);
            }
        }
        return false;
    }
}

/*
 * Click handler that finishes the red packet activity, closing the screen from whichever view it
 * is attached to.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class RedPacketCloseListener implements View.OnClickListener {
    final RedPacketActivity activity;

    RedPacketCloseListener(RedPacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}

/*
 * When the red packet animation ends, switches the RedPacketView back to LAYER_TYPE_NONE, so it no
 * longer draws through an offscreen layer.
 */
package com.android.app.quanmama.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class RedPacketAnimatorListener extends AnimatorListenerAdapter {
    RedPacketAnimatorListener(RedPacketView packetView) {
        super();
        view = packetView;
    }

    final RedPacketView view;

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}

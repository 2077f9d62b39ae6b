package com.android.app.quanmama.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.R;

/**
 * Shows the seconds left on the buy-tip confirm button; at 0 the button turns active and takes
 * the confirm listener.
 */
class BuyTipCountdown extends Handler {
    final TextView confirm;
    final Context context;
    final View.OnClickListener confirmListener;

    BuyTipCountdown(TextView confirm, Context context, View.OnClickListener confirmListener) {
        this.confirm = confirm;
        this.context = context;
        this.confirmListener = confirmListener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 > 0) {
            confirm.setText("看懂了,继续买(" + msg.arg1 + "s)");
            return;
        }
        confirm.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_fanli_detail_tip_main_color_frame));
        confirm.setText("看懂了,继续买");
        confirm.setOnClickListener(confirmListener);
    }
}

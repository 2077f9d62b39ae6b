/*
 * Click listener that closes its dialog by starting DialogUtils' dismiss animation on the given
 * layout, passing 25.0F, rather than closing it directly; the context is passed through to that
 * call.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

class DialogOffsetListener implements View.OnClickListener {
    final Context context;
    final Dialog dialog;
    final RelativeLayout layout;

    DialogOffsetListener(Context context, Dialog dialog, RelativeLayout layout) {
        this.context = context;
        this.dialog = dialog;
        this.layout = layout;
    }

    public void onClick(View view) {
        DialogUtils.startDismissAnimation(this.context, this.dialog, this.layout, 25.0F);
    }
}

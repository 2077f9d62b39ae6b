package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

class PopupDismissListener2 implements View.OnClickListener {
    final Context val$context;
    final Dialog val$dialog;
    final RelativeLayout val$popupBodyLayout;

    PopupDismissListener2(Context context, Dialog dialog, RelativeLayout relativeLayout) {
        this.val$context = context;
        this.val$dialog = dialog;
        this.val$popupBodyLayout = relativeLayout;
    }

    @Override
    public void onClick(View view) {
        // Each click passes the captured context, dialog and body layout to DialogUtils, together
        // with the fixed value 25.0f.
        DialogUtils.startDismissAnimation(this.val$context, this.val$dialog, this.val$popupBodyLayout, 25.0f);
    }
}

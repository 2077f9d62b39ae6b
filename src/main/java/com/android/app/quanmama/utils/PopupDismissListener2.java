/*
 * Click handler that starts the dismiss animation on the dialog's popup body layout through
 * DialogUtils, passing the fixed value 25.0f. Context, dialog and layout are captured at
 * construction.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

class PopupDismissListener2 implements View.OnClickListener {
    final Context context;
    final Dialog dialog;
    final RelativeLayout popupBodyLayout;

    PopupDismissListener2(Context context, Dialog dialog, RelativeLayout popupBodyLayout) {
        this.context = context;
        this.dialog = dialog;
        this.popupBodyLayout = popupBodyLayout;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.startDismissAnimation(this.context, this.dialog, this.popupBodyLayout, 25.0f);
    }
}

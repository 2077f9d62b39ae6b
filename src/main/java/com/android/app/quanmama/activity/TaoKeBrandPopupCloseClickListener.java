/*
 * Closes TaoKeBrandActivity's popupWindow through DialogUtils when the bound view is tapped, with
 * no other effect.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

//关闭弹窗
class TaoKeBrandPopupCloseClickListener implements android.view.View.OnClickListener {
    
    TaoKeBrandPopupCloseClickListener(TaoKeBrandActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DialogUtils.closePopUpWindow(activity.popupWindow);
    }

    final TaoKeBrandActivity activity;
}

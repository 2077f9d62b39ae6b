/*
 * Undoes the picker's background dimming when the popup closes.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.DialogUtils;

//popup关闭时恢复背景
class WritePostPopupDismissListener implements android.widget.PopupWindow.OnDismissListener {
    
    WritePostPopupDismissListener(WritePostActivity activity) {
        this.activity = activity;
    }

    public void onDismiss() {
        // Setting the alpha back to 1.0 reverses the 0.4 set when the picker opened, however the
        // popup was dismissed.
        DialogUtils.darkenBackground(1.0F, activity);
    }

    final WritePostActivity activity;
}

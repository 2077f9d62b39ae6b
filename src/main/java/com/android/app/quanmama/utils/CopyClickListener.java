/*
 * Copies the text held by its CopyConfirmTask to the clipboard from that task's activity, passing
 * "复制成功" as the message.
 */
package com.android.app.quanmama.utils;

import android.view.View;

class CopyClickListener implements View.OnClickListener {
    final CopyConfirmTask copyTask;

    CopyClickListener(CopyConfirmTask copyConfirm) {
        this.copyTask = copyConfirm;
    }

    public void onClick(View view) {
        CopyConfirmTask copyConfirm = this.copyTask;
        CommonUtils.copyToClipBoard(copyConfirm.activity, copyConfirm.text, "复制成功");
    }
}

/*
 * Runnable that shows a confirm dialog with the text as message, labels "取消" and "点击复制", and a
 * CopyClickListener that copies that same text.
 */
package com.android.app.quanmama.utils;

import android.app.Activity;

class CopyConfirmTask implements Runnable {
    final Activity activity;
    final String text;

    CopyConfirmTask(Activity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    public void run() {
        DialogUtils.createSureDialog(this.activity, this.text, "取消", "点击复制", new CopyClickListener(this)).show();
    }
}

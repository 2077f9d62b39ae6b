package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;

class CopyCallbackRunnable implements Runnable {
    final CopyClickListener holder;

    CopyCallbackRunnable(CopyClickListener owner) {
        this.holder = owner;
    }
    public void run() {
        // Reads the clipboard when the task runs, not when it is scheduled, and records that text
        // for one day under "save_copy_callback_flag".
        TimedRecordUtils.saveDataForOneDay(this.holder.activity, "save_copy_callback_flag", CommonUtils.getClipBoardText(this.holder.activity));
    }
}

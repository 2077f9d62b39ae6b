/*
 * Applies one open-app status to WebActivity's state and reloads the page when the resulting
 * openMode is 2.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.DialogUtils;

class WebOpenAppStatusRunnable implements java.lang.Runnable {
    
    WebOpenAppStatusRunnable(WebOpenAppActionListener listener, int status) {
        this.listener = listener;
        this.status = status;
    }

    public void run() {
        // Any status other than 1 clears kelperTask.
        if(status != 1)
            listener.activity.kelperTask = null;
        // Statuses 3, 2 and -1100 set openMode to 2, and 0 sets it to 1. Statuses 1, 4 and any
        // others leave openMode unchanged, so the check below can see a value set by an earlier
        // status.
        if(status == 3)
            listener.activity.openMode = 2;
        else
        if(status != 4)
        if(status == 2)
            listener.activity.openMode = 2;
        else
        if(status == 0)
            listener.activity.openMode = 1;
        else
        if(status == -1100)
            listener.activity.openMode = 2;
        // If the skip dialog is showing it is closed before the page loads.
        if(listener.activity.openMode == 2) {
            if(listener.activity.skipDialog != null)
                if(listener.activity.skipDialog.isShowing())
                    DialogUtils.closeDialog(listener.activity.skipDialog);
            listener.activity.loadPage();
        }
    }

    final int status;
    final WebOpenAppActionListener listener;
}

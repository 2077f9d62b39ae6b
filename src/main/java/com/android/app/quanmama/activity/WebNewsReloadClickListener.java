/*
 * Reloads the page, then restarts the reading countdown only if the task progress bar has not
 * reached its maximum.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebNewsReloadClickListener implements View.OnClickListener {
    final WebNewsActivity activity;

    WebNewsReloadClickListener(WebNewsActivity owner) {
        this.activity = owner;
    }
    public void onClick(View v) {
        if (this.activity.webView != null) {
            this.activity.webView.reload();
        }
        if(this.activity.taskProgress!=null&&this.activity.taskProgress.getCurrentProgress()!=this.activity.taskProgress.getMaxProgress()){
            // Seconds become milliseconds, so readSeconds 30 gives 30000; a full bar skips this
            // block and keeps its state.
            this.activity.taskRemainMillis = this.activity.readSeconds * 1000;
            this.activity.taskProgress.setCurrentProgress(0);
            this.activity.taskProgress.setProgress(0);
            this.activity.cancelTaskTimer();
        }
    }
}

/*
 * Shows the soft keyboard for the activity's search input when this posted task runs.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.CommonUtils;

class SearchShowInputRunnable implements Runnable {
    final QuanSearchActivity activity;

    SearchShowInputRunnable(QuanSearchActivity owner) {
        this.activity = owner;
    }
    public void run() {
        CommonUtils.showSoftInput(this.activity.searchInput);
    }
}

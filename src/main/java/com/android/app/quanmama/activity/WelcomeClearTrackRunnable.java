/*
 * Background task that calls TaoKeTrackDao's deleteTaoKeTrackAllData with the activity as context
 * and ignores any exception it throws.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.db.TaoKeTrackDao;

class WelcomeClearTrackRunnable implements Runnable{
    final  WelcomeActivity activity;

    WelcomeClearTrackRunnable(WelcomeActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            new TaoKeTrackDao().deleteTaoKeTrackAllData(activity);
        } catch (Exception e) {
        }
    }
}

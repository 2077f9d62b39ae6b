/*
 * Receives open-app status updates and passes each one to WebActivity's messageHandler for
 * processing.
 */
package com.android.app.quanmama.activity;

class WebOpenAppActionListener implements com.kepler.jd.Listener.OpenAppAction {
    
    WebOpenAppActionListener(WebActivity activity) {
        this.activity = activity;
    }

    public void onStatus(int status, String url) {
        // The url argument is not used; only the status reaches the runnable, which runs on
        // messageHandler's thread.
        activity.messageHandler.post(new WebOpenAppStatusRunnable(this, status));
    }

    final WebActivity activity;
}

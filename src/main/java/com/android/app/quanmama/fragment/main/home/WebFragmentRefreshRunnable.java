/*
 * Reloads the web fragment by calling its updateData on whichever thread runs this.
 */
package com.android.app.quanmama.fragment.main.home;

class WebFragmentRefreshRunnable implements Runnable {
    final WebFragment fragment;

    WebFragmentRefreshRunnable(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateData();
    }
}

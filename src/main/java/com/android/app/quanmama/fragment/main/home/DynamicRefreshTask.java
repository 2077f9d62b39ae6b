/*
 * Runnable that makes DynaticListFragment reload its content through updateData when it runs.
 */
package com.android.app.quanmama.fragment.main.home;

class DynamicRefreshTask implements Runnable {
    final DynaticListFragment fragment;

    DynamicRefreshTask(DynaticListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.updateData();
    }
}

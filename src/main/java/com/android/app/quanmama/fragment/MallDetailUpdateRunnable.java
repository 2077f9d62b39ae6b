package com.android.app.quanmama.fragment;

/**
 * Calls updateData on its MallDetailNewFragment, so the update can be queued and run later.
 */
class MallDetailUpdateRunnable implements Runnable {

    final MallDetailNewFragment fragment;

    MallDetailUpdateRunnable(MallDetailNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateData();
    }
}

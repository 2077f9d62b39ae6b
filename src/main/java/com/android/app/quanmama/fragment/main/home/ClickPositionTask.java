/*
 * Simulates a tap on the bar item at a fixed adapter position so that item's usual click handling
 * runs; when no view holder is bound at that position it does nothing.
 */
package com.android.app.quanmama.fragment.main.home;

class ClickPositionTask implements Runnable {
    final FuliAllFragment fragment;
    final int position;

    ClickPositionTask(FuliAllFragment fragment, int i) {
        this.fragment = fragment;
        this.position = i;
    }

    @Override
    public void run() {
        if (this.fragment.barRecycler.findViewHolderForAdapterPosition(this.position) != null) {
            this.fragment.barRecycler.findViewHolderForAdapterPosition(this.position).itemView.performClick();
        }

    }
}

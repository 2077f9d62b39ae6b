/*
 * Runnable that restarts automatic cycling of the slider in a NewHomeAdapter slider holder when it
 * runs; run never uses the adapter reference it keeps.
 */
package com.android.app.quanmama.adapter;

class AutoCycleRunnable implements Runnable {
    final NewHomeAdapter adapter;
    final NewHomeAdapter.SliderViewHolder holder;

    AutoCycleRunnable(NewHomeAdapter adapter, NewHomeAdapter.SliderViewHolder sliderViewHolder) {
        this.adapter = adapter;
        this.holder = sliderViewHolder;
    }

    @Override
    public void run() {
        this.holder.slider.startAutoCycle();
    }
}

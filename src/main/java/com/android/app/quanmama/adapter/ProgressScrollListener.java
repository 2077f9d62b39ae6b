/*
 * Scroll listener that drives the hot-category progress bar from horizontal scrolling. When the
 * first item is fully visible the bar resets to 0, and when the last is fully visible it goes to
 * the bar's full value. Between those it accumulates dx divided by the threshold. progressArray is
 * a one-element array, so the running value lives in an object shared with whoever created the
 * listener.
 */
package com.android.app.quanmama.adapter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class ProgressScrollListener extends RecyclerView.OnScrollListener {
    final float scrollThreshold;
    final float[] progressArray;
    final NewHomeAdapter.HotCategoryViewHolder scrollHolder;
    final NewHomeAdapter adapter;

    ProgressScrollListener(NewHomeAdapter aAdapter,
                           float aScrollThreshold, float[] aProgressArray, NewHomeAdapter.HotCategoryViewHolder aScrollHolder) {
        adapter = aAdapter;
        scrollThreshold = aScrollThreshold;
        progressArray = aProgressArray;
        scrollHolder = aScrollHolder;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 根据 onScrolled 的偏移值来设置进度
        if (scrollThreshold > 0) {
            // The cast requires the list to use a LinearLayoutManager.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                progressArray[0] = 0;
                scrollHolder.progressBar.setProgress(progressArray[0]);
            } else if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                progressArray[0] = scrollHolder.progressBar.getFullStatusProgress();
                scrollHolder.progressBar.setProgress(progressArray[0]);
            } else {
                // The bar is set to the stored value before this step is added, so it shows the
                // previous event's progress. With a threshold of 200, a 50 px scroll adds 0.25,
                // and scrolling left subtracts.
                scrollHolder.progressBar.setProgress(progressArray[0]);
                progressArray[0] += (dx * 1.0f / scrollThreshold);
            }
        }
    }
}

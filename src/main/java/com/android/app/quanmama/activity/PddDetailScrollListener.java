/*
 * Keeps a running vertical scroll total for PddDetailActivity and reports it after every scroll
 * event.
 */
package com.android.app.quanmama.activity;

import androidx.recyclerview.widget.RecyclerView;

class PddDetailScrollListener extends RecyclerView.OnScrollListener {
    
    PddDetailScrollListener(PddDetailActivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // dy is signed, so scrolling down 30 and then up 10 leaves scrollY at 20. The total is
        // only right if it is reset whenever the list content jumps.
        activity.scrollY += dy;
        activity.onScrollChanged(activity.scrollY);
    }

    final PddDetailActivity activity;
}

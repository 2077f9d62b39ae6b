package com.android.app.quanmama.activity;

import androidx.recyclerview.widget.RecyclerView;

class PddDetailScrollListener extends RecyclerView.OnScrollListener {
    
    PddDetailScrollListener(PddDetailActivity pdddetailactivity) {
        activity = pdddetailactivity;
    }

    public void onScrollStateChanged(RecyclerView recyclerview, int i) {
        super.onScrollStateChanged(recyclerview, i);
    }

    /**
     * scrollY sums each vertical delta; for example, scrolling 30 then -10 gives 20.
     */
    public void onScrolled(RecyclerView recyclerview, int i, int j) {
        super.onScrolled(recyclerview, i, j);
        activity.scrollY += j;
        activity.onScrollChanged(activity.scrollY);
    }

    final PddDetailActivity activity;
}

/*
 * Maps a tapped list item to a pager page.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;

class KdjItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<String> {
    final KdjShowActivity activity;

    KdjItemClickListener(KdjShowActivity owner) {
        this.activity = owner;
    }
    public void onItemClick(View view, int position, String item) {
        // Positions count from 1 for pages, so position 1 opens page 0; with pageCount 5,
        // positions 1 to 5 work and 0 or 6 are ignored.
        if(position>0&&position<=this.activity.pageCount){
            this.activity.viewPager.setCurrentItem(position-1);
        }
    }
}

/*
 * Forwards a tapped list item, its position and the fragment's arguments bundle to the activity's
 * list-item click action.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class ListItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {
    final ListViewFragment fragment;

    ListItemClickListener(ListViewFragment listViewFragment) {
        this.fragment = listViewFragment;
    }

    @Override
    public void onItemClick(View view, int position, YouHuiListModle youHuiListModle) {
        // In pdd mode, is_pdd is put into the fragment's shared arguments bundle before
        // forwarding. No code here removes it, so it stays set for later clicks.
        if (this.fragment.isPdd) {
            this.fragment.arguments.putString("is_pdd", "1");
        }
        this.fragment.activity.setListItemClickAction(youHuiListModle, this.fragment.arguments, position);
    }
}

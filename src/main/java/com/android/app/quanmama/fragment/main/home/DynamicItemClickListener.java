/*
 * Forwards a tap on a DynaticListFragment row to the host activity, passing the row's model, the
 * fragment's arguments bundle and the tapped position, so the activity decides what the tap opens.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;

class DynamicItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<YouHuiListModle> {
    final DynaticListFragment fragment;

    DynamicItemClickListener(DynaticListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int pos, YouHuiListModle modle) {
        this.fragment.activity.setListItemClickAction(modle, this.fragment.arguments, pos);
    }
}

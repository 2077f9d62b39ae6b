/*
 * Forwards a click on one list row to the adapter's activity, passing the row's YouHuiListModle,
 * the adapter's bundle and the row position captured when this listener was built.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;

class ItemClickListener implements View.OnClickListener{
    final YouHuiListModle modle;
    final int position;
    final NewHomeAdapter adapter;

    ItemClickListener( NewHomeAdapter adapter,YouHuiListModle modle, int position) {
        this.modle = modle;
        this.position = position;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.setListItemClickAction(modle, adapter.bundle, position);
    }
}

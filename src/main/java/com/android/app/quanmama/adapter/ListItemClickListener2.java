/*
 * Click handler for a home-list item: it prepares a tracking Bundle through the host activity,
 * then forwards the item with its index among the data rows.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;

class ListItemClickListener2 implements View.OnClickListener {
    final NewHomeAdapter adapter;
    final YouHuiListModle modle;
    final int position;

    ListItemClickListener2(NewHomeAdapter adapter, YouHuiListModle youHuiListModle, int position) {
        this.adapter = adapter;
        this.modle = youHuiListModle;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle bundleArgs = new Bundle();
        this.adapter.activity.setTrackPageName(this.adapter.bundle, bundleArgs);
        // position counts header rows, so subtracting headCount gives the data index; for example,
        // position 5 with 2 headers gives 3.
        this.adapter.activity.setListItemClickAction(this.modle, bundleArgs, this.position - this.adapter.headCount);
    }
}

/*
 * Handles a click on a home list row by passing the row's model to the adapter's activity,
 * together with a fresh Bundle and the row's index in the data list.
 */
package com.android.app.quanmama.adapter;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.YouHuiListModle;

class NewHomeItemClickListener implements View.OnClickListener {

    final NewHomeAdapter adapter;
    final YouHuiListModle modle;
    final int position;

    NewHomeItemClickListener(NewHomeAdapter adapter, YouHuiListModle modle, int position) {
        this.adapter = adapter;
        this.modle = modle;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Bundle item = new Bundle();
        //列表item点击
        adapter.activity.setTrackPageName(adapter.bundle, item);
        // Subtracting headCount turns the adapter position into a data index: with 2 header rows,
        // position 5 becomes 3. setTrackPageName has already received this same Bundle.
        adapter.activity.setListItemClickAction(modle, item, position - adapter.headCount);
    }
}

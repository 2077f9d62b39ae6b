/*
 * Click listener that gives the stored list to the search activity's showTagPopup, then shows the
 * popup anchored on the bar recycler view.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import java.util.List;

class QuanSearchClickListener implements View.OnClickListener {
    final QuanSearchActivity activity;
    final List list;

    QuanSearchClickListener(QuanSearchActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTagPopup(this.list);
        this.activity.showPopupAt(this.activity.barRecyclerView);
    }
}

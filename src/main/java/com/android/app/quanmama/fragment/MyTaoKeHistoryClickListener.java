/*
 * Click handler that opens RefreshListActivity with a bundle whose "skip_to" key is
 * "myTaoKeHistory", passing 0 as the third argument of openActivity.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.RefreshListActivity;

class MyTaoKeHistoryClickListener implements View.OnClickListener {

    final SearchListFragment fragment;

    MyTaoKeHistoryClickListener(SearchListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        b.putString("skip_to", "myTaoKeHistory");
        fragment.activity.openActivity(RefreshListActivity.class, b, 0);
    }
}

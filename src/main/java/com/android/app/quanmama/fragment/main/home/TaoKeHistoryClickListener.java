/*
 * Click handler that opens RefreshListActivity through the activity's openActivity helper with
 * request code 0 and a bundle whose skip_to value is myTaoKeHistory.
 */
package com.android.app.quanmama.fragment.main.home;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.activity.RefreshListActivity;

class TaoKeHistoryClickListener implements View.OnClickListener {
    final QuanGridOrVerticalFragment fragment;

    TaoKeHistoryClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("skip_to", "myTaoKeHistory");
        this.fragment.activity.openActivity(RefreshListActivity.class, bundle, 0);
    }
}

/*
 * Handles a retry click in one of two ways. While the fragment shows its error state, the reload
 * goes to a QuanYouHuiFragment parent, and nothing happens under any other parent. Otherwise the
 * fragment restarts its own list request.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.fragment.main.home.QuanYouHuiFragment;

class YouHuiRetryClickListener implements View.OnClickListener {
    final ListViewFragment fragment;

    YouHuiRetryClickListener(ListViewFragment listViewFragment) {
        this.fragment = listViewFragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isShowError) {
            if (this.fragment.getParentFragment() instanceof QuanYouHuiFragment) {
                ((QuanYouHuiFragment) this.fragment.getParentFragment()).updateData();
            }
        } else {
            this.fragment.initYouHuiListHttpHelper();
        }
    }
}

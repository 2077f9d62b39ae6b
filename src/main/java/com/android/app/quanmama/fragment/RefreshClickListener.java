/*
 * Reloads a BaseHomeHeadListFragment from its first page when the view is clicked.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final BaseHomeHeadListFragment fragment;

    RefreshClickListener(BaseHomeHeadListFragment baseHomeHeadListFragment) {
        this.fragment = baseHomeHeadListFragment;
    }

    public void onClick(View v) {
        this.fragment.updateData();
    }
}

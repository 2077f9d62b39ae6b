/*
 * Click handler that forwards every click to the fragment's openAllStores, whatever view was
 * clicked.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class HomeHeadClickListener2 implements View.OnClickListener {

    final BaseHomeHeadListNewFragment fragment;

    HomeHeadClickListener2(BaseHomeHeadListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openAllStores();
    }
}

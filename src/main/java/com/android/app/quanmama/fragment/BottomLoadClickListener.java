/*
 * Click listener that, on every click, calls onBottomComplete on the listView of the fragment it
 * was built with.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class BottomLoadClickListener implements View.OnClickListener{
    final KdjListFragment fragment;
    BottomLoadClickListener(KdjListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.listView.onBottomComplete();
    }
}

/*
 * Click handler that builds the expanded bar from hotYouhuiList with the fragment's tag click
 * listener, then shows the bar popup placed relative to the youhui recycler container.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class ShowFilterClickListener implements View.OnClickListener {
    final QuanGridOrVerticalFragment fragment;

    ShowFilterClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showExpandedBar(this.fragment.hotYouhuiList, this.fragment.tagClickListener);
        this.fragment.showBarPopupAt(this.fragment.youHuiRecyclerContainer);
    }
}

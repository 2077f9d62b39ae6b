package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class ShowFilterClickListener implements View.OnClickListener {
    final QuanGridOrVerticalFragment fragment;

    ShowFilterClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Each click shows both the tag popup and youHuiRecyclerContainer.
        this.fragment.showTagPopup(this.fragment.tagList, this.fragment.onTagClickListener);
        this.fragment.showYouHuiLayout(this.fragment.youHuiRecyclerContainer);
    }
}

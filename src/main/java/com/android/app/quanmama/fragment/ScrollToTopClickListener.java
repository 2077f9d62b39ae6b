/*
 * Hands scrolling to the parent fragment instead of scrolling the list itself. skipToTop is called
 * only when the go-up image is shown and the parent is a QuanYouHuiFragment; otherwise the click
 * does nothing.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.android.app.quanmama.fragment.main.home.QuanYouHuiFragment;

class ScrollToTopClickListener implements View.OnClickListener {
    final ListViewFragment fragment;

    ScrollToTopClickListener(ListViewFragment listViewFragment) {
        this.fragment = listViewFragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        if (this.fragment.goUpImage.isShown() && this.fragment.getParentFragment() != null && (this.fragment.getParentFragment() instanceof QuanYouHuiFragment)) {
            ((QuanYouHuiFragment) this.fragment.getParentFragment()).skipToTop();
        }
    }
}

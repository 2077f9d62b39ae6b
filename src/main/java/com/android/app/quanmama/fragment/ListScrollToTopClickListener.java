/*
 * Jumps the fragment's list straight to its first item when the go-up image is clicked, but only
 * while that image is shown. A click on a hidden image does nothing.
 */
package com.android.app.quanmama.fragment;

import android.annotation.SuppressLint;
import android.view.View;

class ListScrollToTopClickListener implements View.OnClickListener {
    final ListViewFragment fragment;

    ListScrollToTopClickListener(ListViewFragment listViewFragment) {
        this.fragment = listViewFragment;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onClick(View view) {
        if (this.fragment.goUpImage.isShown()) {
            this.fragment.recyclerView.scrollToPosition(0);
        }
    }
}

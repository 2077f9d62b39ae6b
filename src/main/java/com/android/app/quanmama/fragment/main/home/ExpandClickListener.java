/*
 * Click handler that opens the write-post screen through QuanGridOrVerticalFragment, but only when
 * ensureLogin(1) returns true.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class ExpandClickListener implements View.OnClickListener {
    final QuanGridOrVerticalFragment fragment;

    ExpandClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.ensureLogin(1)) {
            this.fragment.openWritePost();
        }
    }
}

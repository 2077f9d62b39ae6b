/*
 * Click handler that opens the post screen only when the fragment's checkLogin(1) returns true;
 * otherwise the tap ends here.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class DynamicMoreClickListener implements View.OnClickListener {
    final DynaticListFragment fragment;

    DynamicMoreClickListener(DynaticListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.checkLogin(1)) {
            this.fragment.openPostActivity();
        }
    }
}

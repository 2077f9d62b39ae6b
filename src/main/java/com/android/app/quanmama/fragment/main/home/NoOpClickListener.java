/*
 * Click listener whose onClick does nothing; it only holds the BannerPageChangeListener it was
 * built with.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final BannerPageChangeListener fragment;

    NoOpClickListener(BannerPageChangeListener fragmentInstance) {
        fragment = fragmentInstance;
    }

    @Override
    public void onClick(View view) {
    }
}

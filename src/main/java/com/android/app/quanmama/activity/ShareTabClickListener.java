/*
 * Jumps imageViewPager to item 0, shows the fullscreen layout and turns off swipe-back while that
 * layout is visible.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class ShareTabClickListener implements View.OnClickListener {
        final TaoKeShareActivity shareActivity;

        ShareTabClickListener(TaoKeShareActivity activity) {
            shareActivity = activity;
        }

        @Override
        public void onClick(View view) {
            shareActivity.imageViewPager.setCurrentItem(0);
            shareActivity.fullscreenLayout.setVisibility(View.VISIBLE);
            shareActivity.setSwipeBackEnable(false);
        }
    }

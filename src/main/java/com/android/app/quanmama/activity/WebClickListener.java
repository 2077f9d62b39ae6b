/*
 * Opens FanLiWebActivity's popup menu, passing the clicked view to showPopupMenu.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class WebClickListener implements View.OnClickListener {
        final FanLiWebActivity webActivity;

        WebClickListener(FanLiWebActivity activity) {
            webActivity = activity;
        }

        @Override
        public void onClick(View view) {
            webActivity.showPopupMenu(view);
        }
    }

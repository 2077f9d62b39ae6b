/*
 * Closes the host activity's backPopup window through DialogUtils; the activity is reached through
 * the popup listener this was built with.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PopupCloseListener implements View.OnClickListener {
        final TaoKeTrackPopupListener host;

        PopupCloseListener(TaoKeTrackPopupListener re) {
            host = re;
        }

        @Override
        public void onClick(View view) {
            DialogUtils.closePopUpWindow(host.activity.backPopup);
        }
    }

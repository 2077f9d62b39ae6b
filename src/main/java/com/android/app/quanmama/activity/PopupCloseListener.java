package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PopupCloseListener implements View.OnClickListener {
        final taokeTrackPopupListener host;

        PopupCloseListener(taokeTrackPopupListener re) {
            host = re;
        }

        @Override
        public void onClick(View view) {
            DialogUtils.closePopUpWindow(host.activity.popupWindow);
        }
    }

/*
 * Dismiss handler for the home tip dialog that stores the preference "isTipDialogShowed" as "1"
 * whenever the dialog is closed, whatever closed it.
 */
package com.android.app.quanmama.fragment;

import android.content.DialogInterface;

import com.android.app.quanmama.utils.PreferenceUtils;

class TipDialogDismissListener implements DialogInterface.OnDismissListener {
    final NewHomeFragment fragment;

    TipDialogDismissListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PreferenceUtils.putString(fragment.activity, "isTipDialogShowed",
                "1");
    }
}

/*
 * Handles taps on the home gold-coin entry according to fragment.goldState. State 0, which is
 * forced whenever the user is logged out, starts login. State 1 sends the gold request with code
 * "302". State 2 shows a tip dialog if the gold banner has no sub value, and otherwise opens that
 * banner with tracking. Other states do nothing.
 */
package com.android.app.quanmama.fragment.main.home;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;

class GoldCoinClickListener implements View.OnClickListener {
    final FuliAllFragment fragment;
    final String title;
    final String message;
    final String buttonText;
    GoldCoinClickListener(FuliAllFragment fragment, String title, String message, String buttonText) {
        this.fragment = fragment;
        this.title = title;
        this.message = message;
        this.buttonText = buttonText;
    }

    @Override
    public void onClick(View view) {
        if (!UserInfoModle.isLogin(fragment.activity)) {
            fragment.goldState = 0;
        }
        if (fragment.goldState == 0) {
            // REQUEST_LOGIN is the request code that identifies this login's result.
            this.fragment.startLoginForResult(FuliAllFragment.REQUEST_LOGIN);
            return;
        }
        if (1 == fragment.goldState) {
            this.fragment.initHomeGoldHttpHelper("302");
            return;
        }
        if (2 == fragment.goldState) {
            // The tip dialog is built on first use and kept on the fragment. Later taps reuse it,
            // and the text held by any later listener is then ignored.
            if (fragment.tipDialog == null) {
                fragment.tipDialog = DialogUtils.createHomeGoldCoinTip(
                        fragment.activity, title, message, buttonText, null);
            }

            if (StringUtils.isEmpty(fragment.goldBanner.getSub_value())) {
                DialogUtils.showDialog(fragment.tipDialog);
            } else {
                Bundle bundle = new Bundle();
                // The region key is set first, then setTrackPageName adds the page name to the
                // same Bundle.
                bundle.putString("区域", "首页-导航");
                fragment.activity.setTrackPageName(fragment.arguments, bundle);
                fragment.activity.hotCategoryClickAction(fragment.goldBanner, bundle);
            }
        }
    }
}

/*
 * Opens a web page when the bound view is clicked. The address comes from the user info captured
 * at construction, and the fragment's activity handles the navigation.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.bean.UserInfoModle;

class KbxUrlClickListener implements View.OnClickListener {
    final UserCenterListFragment fragment;
    final UserInfoModle userInfo;

    KbxUrlClickListener(UserCenterListFragment fragment, UserInfoModle userInfo) {
        this.fragment = fragment;
        this.userInfo = userInfo;
    }

    @Override
    public void onClick(View view) {
        this.fragment.activity.skipToWebPage(this.userInfo.getKbxUrl(), null);
    }
}

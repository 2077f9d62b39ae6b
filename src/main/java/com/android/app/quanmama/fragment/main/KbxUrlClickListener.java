package com.android.app.quanmama.fragment.main;

import android.view.View;

import com.android.app.quanmama.bean.UserInfoModle;

class KbxUrlClickListener implements View.OnClickListener {
    final UserCenterListFragment fragment;
    final UserInfoModle userInfo;

    KbxUrlClickListener(UserCenterListFragment paramUserCenterListFragment, UserInfoModle paramUserInfoModle) {
        this.fragment = paramUserCenterListFragment;
        this.userInfo = paramUserInfoModle;
    }

    @Override
    public void onClick(View paramView) {
        // The URL is read when the click happens, not when the listener is built, so later changes
        // to this model are picked up.
        this.fragment.activity.skipToWebPage(this.userInfo.getKbxUrl(), null);
    }
}

/*
 * Click handler for the home message button: it resets the menu item's background to opaque white
 * and opens the message center. It then logs an analytics event with fixed id, name, key and
 * value.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class UserMessageClickListener implements View.OnClickListener {
    final NewHomeFragment fragment;

    UserMessageClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.msgMenuItem.changeBg(null, null, "#ffffffff", true);
        fragment.openMsgCenter();
        fragment.activity.addUmengEventTrack(
                fragment.activity,
                "user_msg",
                "\u7528\u6237\u6d88\u606f\u4e2d\u5fc3",
                "click",
                "\u7528\u6237\u6d88\u606f\u4e2d\u5fc3");
    }
}

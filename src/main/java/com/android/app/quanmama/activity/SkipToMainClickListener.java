/*
 * Goes to the main screen and closes the photo activity only after a sex has been saved; while the
 * stored type is "0", the tap does nothing.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.UserInfoModle;

class SkipToMainClickListener implements View.OnClickListener {
    final GetUserPhotoActivity activity;

    SkipToMainClickListener(GetUserPhotoActivity owner) {
        this.activity = owner;
    }
    public void onClick(View view) {
        if (!"0".equals(UserInfoModle.getUserSexType(this.activity))) {
            this.activity.skipToMain(new Bundle());
            this.activity.finish();
        }
    }
}

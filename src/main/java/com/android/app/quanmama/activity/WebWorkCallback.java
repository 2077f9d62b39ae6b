/*
 * Permission callback whose work step creates the image intent on the web activity once the
 * permission helper calls doWork.
 */
package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.PermissionUtils;

class WebWorkCallback implements PermissionUtils.PermissionCallback {
    final WebActivity activity;

    WebWorkCallback(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void doWork() {
        activity.createImageIntent();
    }
}

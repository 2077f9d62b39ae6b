package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.PermissionUtils.PermissionCallback;

class WebActivityRefreshTask implements PermissionCallback {
    final WebActivity activity;

    WebActivityRefreshTask(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // com.android.app.quanmama.utils.PermissionUtils.PermissionCallback
    public void doWork() {
        // Exceptions from the camera permission check are dropped, so this callback never throws.
        try {
            this.activity.checkCameraPermission();
        } catch (Exception e) {
        }
    }
}

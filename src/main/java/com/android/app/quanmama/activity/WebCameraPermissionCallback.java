package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.PermissionUtils.PermissionCallback;

class WebCameraPermissionCallback implements PermissionCallback {
    final WebActivity activity;

    WebCameraPermissionCallback(WebActivity webActivity) {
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

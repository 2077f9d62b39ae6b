package com.android.app.quanmama.activity;

import com.android.app.quanmama.utils.PermissionUtils.PermissionCallback;

/**
 * PermissionCallback whose only work is calling createImageIntent on the activity.
 */
class WebGalleryPermissionCallback implements PermissionCallback {
    final WebActivity activity;

    WebGalleryPermissionCallback(WebActivity webActivity) {
        this.activity = webActivity;
    }

    @Override // com.android.app.quanmama.utils.PermissionUtils.PermissionCallback
    public void doWork() {
        this.activity.createImageIntent();
    }
}

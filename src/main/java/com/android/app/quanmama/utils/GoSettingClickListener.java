package com.android.app.quanmama.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

/**
 * Closes the permission tip and opens the app's system settings page.
 */
final class GoSettingClickListener implements View.OnClickListener {
    final Context context;

    GoSettingClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        DialogUtils.closeDialog(PermissionUtils.tipDialog);
        PermissionUtils.tipDialog = null;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

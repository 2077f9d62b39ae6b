/*
 * Handles a choice in the photo picker menu of WritePostActivity. Position 0 takes a photo and
 * position 1 picks one from the album, once storage permission is held.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.AdapterView;

import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.PermissionUtils;

//菜单选中Item点击
class WritePostMenuItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    
    WritePostMenuItemClickListener(WritePostActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The picker popup is closed first, so it is gone even when the permission is missing or
        // the position is unknown.
        DialogUtils.closePopUpWindow(activity.pickerPopup);
        if(!PermissionUtils.checkStoragePermission(activity)) {
            // This only requests permission, with request code 2000, and returns; the chosen
            // action is not carried out, so the user has to pick again.
            PermissionUtils.requestExternalStoragePermission(activity, 2000, null);
            return;
        }
        switch(position) {
        // Positions other than 0 and 1 do nothing.
        default:
            return;

        case 0:
            activity.takePhoto();
            break;

        case 1:
            activity.pickImageFromAlbum();
            break;
        }
    }

    final WritePostActivity activity;
}

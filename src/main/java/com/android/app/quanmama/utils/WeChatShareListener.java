/*
 * Completion callback for an image download task that shares images to an external app's timeline
 * screen. On success it saves each downloaded path to the gallery via DialogUtils and collects the
 * resulting URIs. It then sends them with the model's text, plus its URL when there is one, in a
 * single SEND_MULTIPLE intent addressed to a fixed component. On failure it shows a toast. Both
 * paths end by closing the dialog.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.app.quanmama.bean.ShareModle;

import java.util.ArrayList;
import java.util.Iterator;

class WeChatShareListener implements FileUtils.ImageDownloadTask.OnOverListener {
    final Context context;
    final Dialog dialog;
    /**
     * Raw list that must hold String paths; the cast in the loop throws for any other element
     * type.
     */
    final ArrayList imagePaths;
    final ShareModle shareModel;

    WeChatShareListener(ArrayList imagePaths, Context context, ShareModle shareModel, Dialog dialog) {
        this.imagePaths = imagePaths;
        this.context = context;
        this.shareModel = shareModel;
        this.dialog = dialog;
    }

    @Override
    public void overAction(Boolean success) {
        if (success) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("image/*");
            ArrayList imageUris = new ArrayList();
            Iterator it = this.imagePaths.iterator();
            while (it.hasNext()) {
                String savedPath = DialogUtils.saveImageToGallery(this.context, (String) it.next(), this.shareModel);
                // Paths whose save returns empty are dropped, so the intent can carry fewer images
                // than paths, or none.
                if (!StringUtils.isEmpty(savedPath)) {
                    imageUris.add(Uri.parse(savedPath));
                }
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", imageUris);
            intent.putExtra("Kdescription", StringUtils.isEmpty(this.shareModel.getUrl()) ? this.shareModel.getText() : this.shareModel.getText() + " \u67e5\u770b\u8be6\u60c5>> " + this.shareModel.getUrl());
            // If no activity matches the fixed component, startActivity throws and the dialog
            // close below is skipped.
            this.context.startActivity(intent);
        } else {
            ToastHelper.showToast(this.context, "\u6b64\u5185\u5bb9\u4e0d\u652f\u6301\u5206\u4eab");
        }
        DialogUtils.closeDialog(this.dialog);
    }
}

package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.android.app.quanmama.bean.ShareModle;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Runs once the image downloads finish. The dialog is closed whether they succeeded or not.
 */
class WeChatShareListener implements FileUtils.ImageDownloadTask.OnOverListener {
    final Context val$context;
    final Dialog val$dialog;
    final ArrayList val$imagePaths;
    final ShareModle val$shareModel;

    WeChatShareListener(ArrayList arrayList, Context context, ShareModle shareModle, Dialog dialog) {
        this.val$imagePaths = arrayList;
        this.val$context = context;
        this.val$shareModel = shareModle;
        this.val$dialog = dialog;
    }

    @Override
    public void overAction(Boolean flag) {
        if (flag) {
            // Saves each image to the gallery and sends every resulting URI in one multi-image
            // send to the component named here. Images whose save returns an empty path are
            // skipped.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
            intent.setAction("android.intent.action.SEND_MULTIPLE");
            intent.setType("image/*");
            ArrayList arrayList = new ArrayList();
            Iterator it = this.val$imagePaths.iterator();
            while (it.hasNext()) {
                String saveImageToGallery = DialogUtils.saveImageToGallery(this.val$context, (String) it.next(), this.val$shareModel);
                if (!StringUtils.isEmpty(saveImageToGallery)) {
                    arrayList.add(Uri.parse(saveImageToGallery));
                }
            }
            intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
            // The description is the share text alone, or the text plus a fixed label and the URL
            // when a URL is set.
            intent.putExtra("Kdescription", StringUtils.isEmpty(this.val$shareModel.getUrl()) ? this.val$shareModel.getText() : this.val$shareModel.getText() + " \u67e5\u770b\u8be6\u60c5>> " + this.val$shareModel.getUrl());
            this.val$context.startActivity(intent);
        } else {
            ToastHelper.showToast(this.val$context, "\u6b64\u5185\u5bb9\u4e0d\u652f\u6301\u5206\u4eab");
        }
        DialogUtils.closeDialog(this.val$dialog);
    }
}

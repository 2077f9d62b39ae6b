/*
 * Decides whether a newer build should be offered by comparing the installed version code with a
 * target version code, then checking update info cached in preferences against its digest. The
 * result goes to an UpdateCheckListener when one is given; otherwise the helper shows the update
 * dialog itself. A one-shot DismissListener, set through setOnDismissListener, is fired and
 * cleared when the check finds no update or fails, or later when the update dialog is dismissed
 * through UpdateDialogDismissListener. downloadUpdate saves the chosen info and starts
 * DownLoadService, and stopService reuses the Intent kept by that call.
 */
package com.android.app.quanmama.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.app.quanmama.bean.AppUpdateInfo;
import com.android.app.quanmama.callback.UpdateCheckListener;
import com.android.app.quanmama.network.NetworkHelper;
import com.android.app.quanmama.popup.api.DismissListener;
import com.android.app.quanmama.service.DownLoadService;

import java.util.LinkedList;

import org.json.JSONObject;

public class AppUpdateHelper {

    /**
     * Dialog created by showAutoUpdateDialog; it is package-visible so UpdateDialogDismissListener
     * can close it.
     */
    static Dialog updateDialog;
    private static DismissListener dismissListener;

    static void notifyDismissed() {
        notifyDismissListener();
    }

    /**
     * The listener is cleared even when it is null, so each registered listener runs at most once.
     */
    private static void notifyDismissListener() {
        if(dismissListener != null) {
            dismissListener.onDismiss();
        }
        dismissListener = null;
    }

    public static void cpUpdateCheck(Context context) {
        cpUpdateCheck(context, null);
    }

    public static void cpUpdateCheck(Context context, UpdateCheckListener listener) {
        cpUpdateCheck(context, listener, null);
    }

    /**
     * androidVersion is the target version code; when StringUtils.isEmpty reports it empty, the
     * "android_version" preference is used instead. A non-null listener gets the parsed
     * AppUpdateInfo when an update applies, and null on every other path.
     */
    public static void cpUpdateCheck(Context context, UpdateCheckListener listener, String androidVersion) {
        try{
            if (StringUtils.isEmpty(androidVersion)) {
                androidVersion = PreferenceUtils.getString(context, "android_version", "");
            }
            if(!TextUtils.isEmpty(androidVersion)) {
                // Non-numeric text throws NumberFormatException, which the catch below turns into
                // the no-update outcome.
                int androidVersionInt = Integer.parseInt(androidVersion);
                // The installed build already meets the target. For example, installed 120 and
                // target 118 reports no update.
                if (CommonUtils.getVersionCode(context) >= androidVersionInt) {
                    notifyDismissListener();
                    if(listener != null) {
                        listener.onCheckUpdateCallback(null);
                    }
                    return;
                }
                // Without a network the check falls through to the no-update path, even if cached
                // info exists.
                if (NetworkHelper.isNetworkAvailable(context)) {
                    String cpUpdateJson = PreferenceUtils.getString(context, "qmm_app_update_info", "");
                    if(!TextUtils.isEmpty(cpUpdateJson)) {
                        JSONObject object = new JSONObject(cpUpdateJson);
                        AppUpdateInfo appUpdateInfo = JsonUtil.jsonObjectToBean(object, AppUpdateInfo.class);
    
                        // Verify the stored update info against its checksum
                        LinkedList<String> checkStrList = new LinkedList<>();
                        // The digest from CommonUtils.md5Str over package name, size, version name
                        // and path, in this order, must equal the stored appMd5. Changing the
                        // order or the fields makes stored digests mismatch.
                        checkStrList.add(context.getPackageName());
                        checkStrList.add("" + appUpdateInfo.getAppSize());
                        checkStrList.add(appUpdateInfo.getAppVersionName());
                        checkStrList.add(appUpdateInfo.getAppPath());
                        // Both tests must pass. For example, target 118 with a cached versionCode
                        // of 117 is rejected even when the digest matches.
                        if (CommonUtils.md5Str(checkStrList).equals(appUpdateInfo.getAppMd5()) && appUpdateInfo.getAppVersionCode() >= androidVersionInt) {
                            if(listener != null) {
                                listener.onCheckUpdateCallback(appUpdateInfo);
                            } else {
                                // With no listener the dialog is shown here, and the dismiss
                                // listener fires only when that dialog closes.
                                showAutoUpdateDialog(context, appUpdateInfo);
                            }
                            return;
                        }
                    }
                }
            }
            // Reached when there is no target version, no network, no cached JSON, or validation
            // fails.
            notifyDismissListener();
            if(listener != null) {
                listener.onCheckUpdateCallback(null);
            }
        } catch (Exception e) {
            notifyDismissListener();
            if(listener != null) {
                listener.onCheckUpdateCallback(null);
            }
        }
    }
    
    public static void showAutoUpdateDialog(final Context context, AppUpdateInfo appUpdateInfo) {
        updateDialog = DialogUtils.createAutoUpdateDialog(context, appUpdateInfo);
        DialogUtils.showDialog(updateDialog);
        // UpdateDialogDismissListener notifies the pending DismissListener and then closes
        // updateDialog.
        updateDialog.setOnDismissListener(new UpdateDialogDismissListener());
    }

    /**
     * Null until downloadUpdate runs; stopService needs this same Intent to stop the service.
     */
    private static Intent downloadIntent;

    public static void downloadUpdate(Context context, AppUpdateInfo appUpdateInfo) {
        downloadIntent = new Intent(context, DownLoadService.class);
        // The serialized update info is saved under "update_info" before the service start
        // request.
        PreferenceUtils.putString(context, "update_info", JsonUtil.beanToJson(appUpdateInfo));
        context.startService(downloadIntent);
    }

    /**
     * Does nothing if no download was ever started, and any exception from stopService is
     * swallowed.
     */
    public static void stopService(Context context) {
        try {
            if (downloadIntent != null)
                context.stopService(downloadIntent);
        } catch (Exception e) {
        }
    }

    /**
     * This must be set again before each check, because the listener is dropped after it fires
     * once.
     */
    public static void setOnDismissListener(DismissListener listener) {
        AppUpdateHelper.dismissListener = listener;
    }
}

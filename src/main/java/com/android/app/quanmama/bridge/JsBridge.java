/*
 * Implements the native side of a JavaScript bridge: each public static handler takes the calling
 * WebView, the request's JSON parameters and a JsCallback. It takes the hosting Context from the
 * WebView and checks it and the parameters. It then acts directly, hands off to a method on the
 * hosting activity, queues a Runnable on TaskExecutor, or calls the WeChat OpenSDK. Every reply
 * made here goes through replyResult, which builds the envelope with getJSONObject (code 0 for
 * success, -1 for failure) and skips a null callback. Handlers that finish later store the
 * callback on the host activity's callback field first, so a newer call replaces the older
 * callback there; the static permissionDialog is the only state the class itself holds.
 */
package com.android.app.quanmama.bridge;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.DownLoadSimpleActivity;
import com.android.app.quanmama.activity.DownLoadTaskActivity;
import com.android.app.quanmama.activity.FanLiWebActivity;
import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.LoginTranActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.activity.QuanYouHuiDetailActivity;
import com.android.app.quanmama.activity.WebActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.FileInfoModel;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.ToastModle;
import com.android.app.quanmama.bean.TrackSendModel;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.FileUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PermissionUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.ToastHelper;
import com.android.app.quanmama.utils.TrackUtils;
import app.executor.TaskExecutor;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * js桥接类，h5或者其他js需要客户端进行处理的交互
 * <p>
 * 都可以写进该类，作为帮助类
 */
public class JsBridge implements JsHandler {

    /**
     * Passed as the tag to TaskExecutor.executeSerial for every background job started here:
     * ApkCheckRunnable, FileExistRunnable, AppListFilterRunnable, AppListRunnable and
     * AppUseTimeRunnable.
     */
    private static final String TAG = "BridgeImpl";
    /**
     * Holds the calendar permission tip built in addEventsToCalendar. It is static and
     * package-visible, so the reference outlives that call. Each call that finds the permission
     * missing overwrites it with a new dialog.
     */
    static Dialog permissionDialog;
    /**
     * Inserts calendar events through the host activity and accepts two input shapes. With an
     * "events" key, that value is read as text and parsed into a CalendarModel list. Without it,
     * the whole object maps to one CalendarModel. It runs directly when WRITE_CALENDAR is already
     * granted, and is otherwise handed to CalendarAddClickListener. On success it sends no reply
     * of its own; only its failure branches call replyResult.
     */
    public static void addCalendarAction(Context context, JSONObject jsonObject, JsCallback callback) {
        if (context instanceof WebActivity) {
            try {
                WebActivity webActivity = (WebActivity) context;
                // Reading with getString and then re-parsing accepts both "events":"[...]" as a
                // string and a real JSON array, because org.json's getString returns the array's
                // JSON text.
                if (jsonObject.has("events")) {
                    String eventsText = jsonObject.getString("events");
                    JSONArray jsonArray = new JSONArray(eventsText);
                    List<CalendarModel> calendarModels = JsonUtil.jsonArrayToBeanList(jsonArray, CalendarModel.class);
                    // An empty array such as "events":"[]" gives size 0 and is rejected here,
                    // before the activity's stored callback is touched.
                    if (calendarModels == null || calendarModels.size() == 0) {
                        replyResult(-1, "参数转对象error", new JSONObject(), callback);
                        return;
                    }
                    // The callback is stored before the insert call, and this method sends no
                    // success reply. Any success answer therefore has to come from the activity
                    // through this field.
                    webActivity.callback = callback;
                    webActivity.addEventsToCalendar(calendarModels);
                } else {
                    CalendarModel calendarModel = JsonUtil.jsonObjectToBean(jsonObject, CalendarModel.class);
                    if (calendarModel != null) {
                        webActivity.callback = callback;
                        webActivity.addEventsToCalendar(calendarModel);
                    } else {
                        replyResult(-1, "参数转对象error", new JSONObject(), callback);
                    }
                }
            } catch (Exception e) {
                // Catches a JSONException from getString or from malformed array text, and
                // anything thrown by the bean mapping or the activity call, and sends a generic
                // parameter error.
                replyResult(-1, "参数error", new JSONObject(), callback);
            }
        } else if (context instanceof MainActivity) {
            try {
                MainActivity mainActivity = (MainActivity) context;
                if (jsonObject.has("events")) {
                    String eventsText = jsonObject.getString("events");
                    JSONArray jsonArray = new JSONArray(eventsText);
                    List<CalendarModel> calendarModels = JsonUtil.jsonArrayToBeanList(jsonArray, CalendarModel.class);
                    if (calendarModels == null || calendarModels.size() == 0) {
                        replyResult(-1, "参数转对象error", new JSONObject(), callback);
                        return;
                    }
                    mainActivity.callback = callback;
                    mainActivity.addEventsToCalendar(calendarModels);
                } else {
                    CalendarModel calendarModel = JsonUtil.jsonObjectToBean(jsonObject, CalendarModel.class);
                    if (calendarModel != null) {
                        mainActivity.callback = callback;
                        mainActivity.addEventsToCalendar(calendarModel);
                    } else {
                        replyResult(-1, "参数转对象error", new JSONObject(), callback);
                    }
                }
            } catch (Exception e) {
                replyResult(-1, "参数error", new JSONObject(), callback);
            }
        } else {
            // Any host other than WebActivity or MainActivity, such as FanLiWebActivity, cannot
            // add calendar events and gets an error reply.
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Entry point for calendar inserts from the page. With WRITE_CALENDAR granted it goes straight
     * to addCalendarAction. Otherwise it shows a tip dialog: the deny side gets a
     * PermissionDenyListener holding the callback, and the settings side gets a
     * CalendarAddClickListener holding the context, parameters and callback. jsonObject must be
     * non-null, since toString is called on it before any other check.
     */
    public static void addEventsToCalendar(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }

        // 日历权限没有拥有时先弹出权限申请提示
        if (!PermissionUtils.checkPermission(context, Manifest.permission.WRITE_CALENDAR)) {
            String message = context.getString(R.string.request_calendar_permission_message);
            // The unchecked cast requires the WebView's context to be a BaseActivity. Any other
            // context throws ClassCastException here, and nothing in this method catches it.
            permissionDialog = DialogUtils.createPermissionTip((BaseActivity) context,
                    message, "权限申请", "取消", "设置",
                    new PermissionDenyListener(callback), new CalendarAddClickListener(context, jsonObject, callback));
            permissionDialog.show();
        } else {
            addCalendarAction(context, jsonObject, callback);
        }
    }

    /**
     * Forwards a tracking event to BaseActivity.dealWithTrack. A missing "eventName" becomes "".
     * Only non-BaseActivity hosts and parameter exceptions give error replies.
     */
    public static void addUmengTrack(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        String eventName;
        if (context instanceof BaseActivity) {
            try {

                eventName = jsonObject.has("eventName") ? jsonObject.getString("eventName") : "";
                // dealWithTrack runs only when "extendParams" is present, yet the success reply
                // below is sent either way. For example, {"eventName":"x"} replies code 0 without
                // tracking anything.
                if (jsonObject.has("extendParams")) {
                    ((BaseActivity) context).dealWithTrack(context, "", eventName, jsonObject.getString("extendParams"));
                }
                replyResult(0, "添加成功", new JSONObject(), callback);
            } catch (Exception e) {
                replyResult(-1, "参数error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * 统一消息回调封装处理
     */
    static void replyResult(int code, String message, JSONObject jsonObject, JsCallback callback) {
        // A null callback drops the reply silently, which lets every handler here be called
        // without one. getJSONObject can return null, and apply then receives null.
        if (callback != null) {
            callback.apply(getJSONObject(code, message, jsonObject));
        }
    }

    /**
     * Validates the context and the parameters on the calling thread, then moves the actual check
     * off to ApkCheckRunnable. This method sends no success reply; the runnable receives the
     * callback.
     */
    public static void checkApkInstalled(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        // Queued under TAG with executeSerial, like the other background checks in this class.
        TaskExecutor.executeSerial(new ApkCheckRunnable(jsonObject, context, callback), TAG);
    }

    /**
     * Confirms on the calling thread that the file exists, then passes the File and the parsed
     * model to FileExistRunnable for the rest of the work. A missing file gets an immediate error.
     */
    public static void checkDownloadFileExist(WebView webView, JSONObject jsonObject, JsCallback callback) {

        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {
            FileInfoModel fileInfoModel = JsonUtil.jsonObjectToBean(jsonObject, FileInfoModel.class);
            // A null model or a null filePath makes this line throw NullPointerException, since
            // new File(null) throws. The catch below turns that into a parameter error.
            File file = new File(fileInfoModel.getFilePath());
            if (file.exists()) {
                TaskExecutor.executeSerial(new FileExistRunnable(file, fileInfoModel, callback), TAG);
            } else {
                replyResult(-1, "文件不存在", new JSONObject(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Only reports whether a runtime permission is held and never requests it. "permissionName"
     * must be the full Android permission string, for example "android.permission.CAMERA".
     */
    public static void checkPermission(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }

        try {
            // A missing or empty name is answered as "not granted" rather than as a parameter
            // error, so the page sees the same reply for both cases.
            String type = jsonObject.optString("permissionName", "");
            if (StringUtils.isEmpty(type)) {
                replyResult(-1, "未获得权限", new JSONObject(), callback);
                return;
            }
            // ContextCompat.checkSelfPermission returns PERMISSION_GRANTED or PERMISSION_DENIED.
            // Only the first gives code 0.
            if (ContextCompat.checkSelfPermission(context, type) == PackageManager.PERMISSION_GRANTED) {
                replyResult(0, "拥有权限", new JSONObject(), callback);
            } else {
                replyResult(-1, "未获得权限", new JSONObject(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Closes the dialog opened by createFullScreenWebDialog through
     * BaseActivity.closeCurrentTaskDialog. The callback is used only when closing throws;
     * otherwise no reply is sent.
     */
    public static void closeFullScreenWebDialog(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).closeCurrentTaskDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Copies through copyToClipBoard, which already sends the reply. initStartHttpHelper runs
     * afterwards, and only when the copy reported true on a BaseActivity host. A null context is
     * handled inside copyToClipBoard, which returns false.
     */
    public static void copyToCheckPasteboard(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (copyToClipBoard(webView, jsonObject, callback)) {
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).initStartHttpHelper();
            }
        }
    }

    /**
     * Returns true exactly when it has sent a code 0 reply, which copyToCheckPasteboard relies on.
     * optString yields "" for a missing key, so "tipMsg" is optional.
     */
    public static boolean copyToClipBoard(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return false;
        }
        String mWebClipText = jsonObject.optString("clipBoard");
        String mClipTip = jsonObject.optString("tipMsg");
        if (mWebClipText == null) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return false;
        }
        // Only a BaseActivity host copies anything. Other hosts still fall through to the success
        // reply and a true result.
        if (context instanceof BaseActivity) {
            CommonUtils.copyToClipBoard(((BaseActivity) context), mWebClipText, mClipTip);
        }
        replyResult(0, "ok", new JSONObject(), callback);
        return true;
    }

    /**
     * Opens a task dialog described by a BannerModle. Sends no reply on success; with the key
     * missing or a non-BaseActivity host nothing happens at all. Only exceptions reach the
     * callback.
     */
    public static void createFullScreenWebDialog(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            if (context instanceof BaseActivity) {
                if (jsonObject.has("show_dialog_params")) {
                    // "show_dialog_params" is read as text and parsed again, so it may be JSON
                    // object text or a nested object. getString returns the object's JSON text in
                    // both cases.
                    JSONObject dialogParams = new JSONObject(jsonObject.getString("show_dialog_params"));
                    BannerModle taskMessageEntity = JsonUtil.jsonObjectToBean(dialogParams, BannerModle.class);
                    ((BaseActivity) context).createForTaskDialog(taskMessageEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Two hosts expect different input. QuanYouHuiDetailActivity maps the whole object to a
     * ShareModle and does not store the callback. WebActivity reads "imgUrl", stores the callback
     * and asks the activity to decode. Other hosts get an error reply.
     */
    public static void decodeQRCode(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        String imgUrl;
        // imgUrl, declared above, is used only by the WebActivity branch.
        if (context instanceof QuanYouHuiDetailActivity) {
            QuanYouHuiDetailActivity detailActivity = (QuanYouHuiDetailActivity) context;
            try {
                ShareModle shareModle = JsonUtil.jsonObjectToBean(jsonObject, ShareModle.class);
                if (shareModle == null) {
                    replyResult(-1, "参数解析错误", new JSONObject(), callback);
                    return;
                }
                detailActivity.initImageLongClickAction(shareModle);
            } catch (Exception e) {
                replyResult(-1, "参数转对象error", new JSONObject(), callback);
            }
        } else if (context instanceof WebActivity) {
            // The callback is stored only after imgUrl passes the empty check, so a rejected call
            // leaves the activity's earlier callback in place.
            WebActivity webViewActivity = (WebActivity) context;
            try {
                imgUrl = jsonObject.optString("imgUrl");
                if (StringUtils.isEmpty(imgUrl)) {
                    replyResult(-1, "参数为空", new JSONObject(), callback);
                    return;
                }
                webViewActivity.callback = callback;
                webViewActivity.decodeQRCodeUrl(imgUrl);
            } catch (Exception e) {
                replyResult(-1, "参数转对象error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Logs out through UserInfoModle.exitLogin. Non-BaseActivity hosts receive no reply at all,
     * since there is no else branch.
     */
    public static void exitLogin(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            if (context instanceof BaseActivity) {
                UserInfoModle.exitLogin(((BaseActivity) context));
                replyResult(0, "退出登录成功", new JSONObject(), callback);
            }
        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * Checks storage permission before the parameters. Without the permission, it asks for it
     * (BaseActivity) or shows a toast (other contexts), then returns without replying to the
     * callback. The download itself starts only on a later call, made once the permission is held.
     */
    public static void fileDownload(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (!PermissionUtils.checkStoragePermission(context)) {
            if (context instanceof BaseActivity) {
                PermissionUtils.requestExternalStoragePermission(((BaseActivity) context), 2000, null);
            } else {
                Toast.makeText(context, R.string.request_external_storage_permission_message, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // jsonObject must be non-null here as well, because toString is called on it directly.
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {
            FileInfoModel fileInfoModel = JsonUtil.jsonObjectToBean(jsonObject, FileInfoModel.class);
            // These are two separate if statements, not if/else. A host that is neither
            // DownLoadSimpleActivity nor WebActivity receives no reply at all.
            if (context instanceof DownLoadSimpleActivity) {
                DownLoadSimpleActivity activity = (DownLoadSimpleActivity) context;
                activity.startDownload(fileInfoModel);
                replyResult(0, "确认成功", new JSONObject(), callback);
            }
            if (context instanceof WebActivity) {
                WebActivity activity = (WebActivity) context;
                activity.startDownload(fileInfoModel);
                replyResult(0, "确认成功", new JSONObject(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Either navigates or finishes. A non-empty "orderString" selects a page: MainActivity
     * switches its bottom tab directly, and any other BaseActivity calls skipToMain with
     * "skipToPage" in a Bundle. Without a usable orderString the activity is finished. Both paths
     * reply code 0.
     */
    public static void finishCurrentActivity(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof BaseActivity) {
            try {
                // A missing key throws JSONException, which the catch below swallows, so the call
                // falls through to finish. An empty string falls through the same way.
                String orderString = jsonObject.getString("orderString");
                if (!StringUtils.isEmpty(orderString)) {
                    // orderString must parse as an int; for example "2" passes 2 to
                    // setBottomClickAction or stores 2 as "skipToPage". The catch below handles
                    // only JSONException.
                    if (context instanceof MainActivity) {
                        MainActivity mainActivity = (MainActivity) context;
                        mainActivity.setBottomClickAction(Integer.valueOf(orderString));
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("skipToPage", Integer.valueOf(orderString));
                        ((BaseActivity) context).skipToMain(bundle);
                    }
                    replyResult(0, "成功", new JSONObject(), callback);
                    return;
                }
            } catch (JSONException e) {
                // Swallowing the exception is what lets a missing orderString end up in finish()
                // below.
                e.printStackTrace();
            }
            ((BaseActivity) context).finish();
            replyResult(0, "成功", new JSONObject(), callback);
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Closes two dialogs in order: the loading dialog, when one is held, then the current task
     * dialog. It then replies success.
     */
    public static void finishCurrentDialog(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }

        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            // loadingDialog may be null when nothing is loading, so it is checked before closing.
            if (baseActivity.loadingDialog != null) {
                DialogUtils.closeDialog(baseActivity.loadingDialog);
            }
            ((BaseActivity) context).closeCurrentTaskDialog();
            replyResult(0, "成功", new JSONObject(), callback);
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Starts the login flow on MainActivity, WebActivity or FanLiWebActivity, checked in that
     * order. The callback is stored first and this method sends no success reply. Hosts outside
     * these three get no reply at all.
     */
    public static void getAliAuthAccessToken(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            if (context instanceof MainActivity) {
                ((MainActivity) context).callback = callback;
                ((MainActivity) context).loginTbAction("1");
            } else if (context instanceof WebActivity) {
                ((WebActivity) context).callback = callback;
                ((WebActivity) context).loginTbAction("1");
            } else if (context instanceof FanLiWebActivity) {
                ((FanLiWebActivity) context).callback = callback;
                ((FanLiWebActivity) context).loginTbAction("1");
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Replies with BaseActivity.getUserClientInfo as the result object. goLogin also calls this
     * method to answer callers who are already logged in.
     */
    public static void getClientInfo(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        // A null info object produces code -1. getJSONObject's putOpt would omit a null result, so
        // the page never sees "result":null.
        JSONObject clientInfo = BaseActivity.getUserClientInfo(context);
        if (clientInfo != null) {
            replyResult(0, "ok", clientInfo, callback);
        } else {
            replyResult(-1, "error", new JSONObject(), callback);
        }
    }

    /**
     * Reads the clipboard through CommonUtils.getClipBoardText1 and replies {"copyText": text}.
     * The boolean return matches the reply: true after code 0, false after -1.
     */
    public static boolean getClipBoardText(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return false;
        }

        if (context instanceof BaseActivity) {
            String mClipText = CommonUtils.getClipBoardText1((BaseActivity) context);
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("copyText", mClipText);
            replyResult(0, "ok", JsonUtil.mapToJSon(hashMap), callback);
            return true;
        } else {
            replyResult(-1, "未获取到内容", new JSONObject(), callback);
            return false;
        }
    }

    /**
     * Reports app data gated behind the usage-access permission. "needSkipToSetting":"1" passes
     * needJump=false to checkUsagePermission; any other value, or no key, passes true. With the
     * permission, AppListFilterRunnable receives the empty result object and the callback.
     */
    public static void getFilterUseAppList(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {

            if (context instanceof BaseActivity) {
                JSONObject result = new JSONObject();

                boolean needJump = true;
                if (jsonObject.has("needSkipToSetting")) {
                    if ("1".equals(jsonObject.getString("needSkipToSetting"))) {
                        needJump = false;
                    }
                }
                // checkUsagePermission decides between background work and an immediate reply. It
                // receives needJump, so the page controls whether the activity may go to settings.
                if (((BaseActivity) context).checkUsagePermission(needJump)) {
                    TaskExecutor.executeSerial(new AppListFilterRunnable(result, jsonObject, context, callback), TAG);
                } else {
                    // Without the permission the reply still has code 0, so the page must read
                    // result.opened. For example, when checkAndroidVersionMoreFive is true the
                    // reply is {"code":0,...,"result":{"opened":"0"}}, otherwise "opened" is "-1".
                    if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
                        result.put("opened", "0");
                    } else {
                        result.put("opened", "-1");
                    }
                    replyResult(0, "确认成功", result, callback);
                }
            } else {
                replyResult(-1, "参数error", new JSONObject(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Sends the parameters to AppListRunnable unchecked. Unlike its siblings, it has no
     * empty-parameter check.
     */
    public static void getInstalledApps(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        TaskExecutor.executeSerial(new AppListRunnable(jsonObject, context, callback), TAG);
    }

    /**
     * Builds the reply envelope, for example getJSONObject(0, "ok", new JSONObject()) gives
     * {"code":0,"msg":"ok","result":{}}. It returns null only if a put throws JSONException.
     */
    public static JSONObject getJSONObject(int code, String message, JSONObject jsonObject) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("code", code);
            reply.put("msg", message);
            // putOpt skips a null value, so a null jsonObject leaves "result" out of the envelope
            // rather than writing JSON null.
            reply.putOpt("result", jsonObject);
            return reply;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Works only in WebActivity. It stores the callback and asks the activity to show its location
     * permission dialog with the page-supplied "msg" text. An empty msg falls back to a default
     * prompt.
     */
    public static void getLocationInfo(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof WebActivity) {
            try {
                String permissionText = jsonObject.optString("msg");
                WebActivity webViewActivity = (WebActivity) context;
                webViewActivity.callback = callback;
                if (StringUtils.isEmpty(permissionText)) {
                    permissionText = "允许页面访问您当前的地理位置信息";
                }
                webViewActivity.setLocPermissionDialog(permissionText);
            } catch (Exception e) {
                // The reply message comes from the exception and may be null, since getMessage can
                // return null.
                replyResult(-1, e.getMessage(), new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "获取失败1", new JSONObject(), callback);
        }
    }

    /**
     * Signs a user action. "actiontype" is required, and a missing key throws JSONException, which
     * becomes a parameter error.
     */
    public static void getSign(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            // One date string is both signed and returned as "signdate", so the "sign" and
            // "signdate" in the reply always belong together.
            String dateString = CommonUtils.getUtcDate();
            String sign = CommonUtils.getUserActionSign(context, jsonObject.getString("actiontype"), dateString);
            JSONObject result = new JSONObject();
            result.put("sign", sign);
            result.put("signdate", dateString);
            replyResult(0, "获取成功", result, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Same permission gate and "opened" fallback as getFilterUseAppList, with the same
     * needSkipToSetting rule. When permitted, the work goes to AppUseTimeRunnable. Keep the two
     * methods in step when changing either.
     */
    public static void getUseAppListDataPermission(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {
            if (context instanceof BaseActivity) {
                JSONObject result = new JSONObject();
                boolean needJump = true;
                if (jsonObject.has("needSkipToSetting")) {
                    if ("1".equals(jsonObject.getString("needSkipToSetting"))) {
                        needJump = false;
                    }
                }

                if (((BaseActivity) context).checkUsagePermission(needJump)) {
                    TaskExecutor.executeSerial(new AppUseTimeRunnable(result, jsonObject, context, callback), TAG);
                } else {
                    if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
                        result.put("opened", "0");
                    } else {
                        result.put("opened", "-1");
                    }
                    replyResult(0, "确认成功", result, callback);
                }
            } else {
                replyResult(-1, "参数error", new JSONObject(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Always replies code -1. A WebActivity host gets one message; every other case, including a
     * null context, gets the "context empty" message.
     */
    public static void getUserTbOrderInfo(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context != null && context instanceof WebActivity) {
            replyResult(-1, "接口无效", new JSONObject(), callback);
            return;
        }
        replyResult(-1, "context为空", new JSONObject(), callback);
    }

    /**
     * Login entry point. When the stored flag equals 1 it answers with client info and opens
     * nothing. Otherwise it stores the callback on the BaseActivity and opens one of two login
     * screens.
     */
    public static void goLogin(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        // The key "uer_login_flaSg" is read exactly as spelled. The default 0 means a missing flag
        // counts as logged out.
        int loginFlag = PreferenceUtils.getInt(context, "uer_login_flaSg", 0);
        if (1 == loginFlag) {
            getClientInfo(webView, jsonObject, callback);
            return;
        }
        String loginShowType = null;
        // A missing "loginShowType" throws, the exception is swallowed, and the value stays null.
        // That selects LoginActivity below.
        try {
            loginShowType = jsonObject.getString("loginShowType");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).callback = callback;
            // Only the exact value "1" chooses LoginTranActivity, opened without animation. Null,
            // "" or any other value opens LoginActivity.
            if (StringUtils.isEmpty(loginShowType) || !"1".equals(loginShowType)) {
                ((BaseActivity) context).openActivity(LoginActivity.class, null, 2020);
            } else {
                ((BaseActivity) context).openActivityNoAnim(LoginTranActivity.class, null, 2020);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Maps the parameters to a YouHuiListModle and opens it with skipToSimpleWebView. Sends no
     * success reply; only failures reach the callback.
     */
    public static void goToNeedBottomWebView(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof BaseActivity) {
            try {
                BaseActivity baseActivity = ((BaseActivity) context);
                YouHuiListModle couponEntity = JsonUtil.jsonObjectToBean(jsonObject, YouHuiListModle.class);
                if (couponEntity == null) {
                    replyResult(-1, "参数转对象error", new JSONObject(), callback);
                    return;
                }
                baseActivity.skipToSimpleWebView(couponEntity);
            } catch (Exception e) {
                replyResult(-1, "参数转对象error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Installs an APK at "filePath" on the calling thread. The reply follows FileUtils.install's
     * boolean, and a missing file is reported before install is tried.
     */
    public static void installApkFile(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {
            FileInfoModel fileInfoModel = JsonUtil.jsonObjectToBean(jsonObject, FileInfoModel.class);
            File file = new File(fileInfoModel.getFilePath());
            if (file.exists()) {
                // The path is read again from the model rather than from file; both refer to the
                // same string.
                boolean result = FileUtils.install(fileInfoModel.getFilePath(), context);
                if (result) {
                    replyResult(0, "文件安装", new JSONObject(), callback);
                } else {
                    replyResult(-1, "文件安装失败", new JSONObject(), callback);
                }
            } else {
                replyResult(-1, "文件不存在", new JSONObject(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Replies code 0 with "opened" as the string "1" or "0", following
     * CommonUtils.getNofiticationStatus. Page code must compare strings, not numbers.
     */
    public static void isOpenedRemoteNotification(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            JSONObject result = new JSONObject();
            if (CommonUtils.getNofiticationStatus(context)) {
                result.put("opened", "1");
            } else {
                result.put("opened", "0");
            }
            replyResult(0, "获取成功", result, callback);
        } catch (JSONException e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Hands an order string to WebActivity.alipayAction. Other hosts get an error reply.
     */
    public static void openAlipay(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof WebActivity) {
            try {
                WebActivity webViewActivity = (WebActivity) context;
                // The callback is assigned before orderString is read and validated. A call
                // rejected for a missing or empty orderString still replaces the activity's stored
                // callback.
                webViewActivity.callback = callback;
                String orderString = jsonObject.getString("orderString");
                if (StringUtils.isEmpty(orderString)) {
                    replyResult(-1, "参数error", new JSONObject(), callback);
                    return;
                }
                webViewActivity.alipayAction(orderString);
            } catch (Exception e) {
                replyResult(-1, "参数error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Launches a mini program through the WeChat OpenSDK. The SDK app id is the page's "minAppId",
     * or Constdata.WX_APP_ID when that is empty. The reply is code 0 whatever sendReq returns.
     */
    public static void openMinApp(WebView webView, JSONObject jsonObject, JsCallback callback) {
        String minAppId;
        Context context = webView.getContext();

        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            ShareModle shareModle = JsonUtil.jsonObjectToBean(jsonObject, ShareModle.class);
            if (shareModle == null) {
                replyResult(-1, "参数解析错误", new JSONObject(), callback);
                return;
            }
            if (StringUtils.isEmpty(shareModle.getMinAppId())) {
                minAppId = Constdata.WX_APP_ID;
            } else {
                minAppId = shareModle.getMinAppId();
            }
            // No registerApp call is made before sendReq here, unlike openWXBusinessView and
            // openWXGongJiongHao.
            IWXAPI api = WXAPIFactory.createWXAPI(context, minAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = shareModle.getMinAppName(); // 填小程序原始id
            // The path is copied only when the mini program name is non-empty. Otherwise req.path
            // is left unset.
            if (!StringUtils.isEmpty(shareModle.getMinAppName())) {
                req.path = shareModle.getMinAppSharePath();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            }
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
            replyResult(0, "打开成功", new JSONObject(), callback);
        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * Stores the callback on WebActivity and opens the picture picker. The reply is up to the
     * activity. Other hosts get an error reply.
     */
    public static void openPictures(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity) context;
            try {
                webViewActivity.callback = callback;
                webViewActivity.openPictures();
            } catch (Exception e) {
                replyResult(-1, "参数转对象error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Same flow as openPictures, calling openPicturesAndCamera instead.
     */
    public static void openPicturesAndCamera(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity) context;
            try {
                webViewActivity.callback = callback;
                webViewActivity.openPicturesAndCamera();
            } catch (Exception e) {
                replyResult(-1, "参数转对象error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Opens the notification settings through CommonUtils and sends no reply on any path after the
     * context check.
     */
    public static void openRemoteNotification(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        CommonUtils.openNotificationPermission(context);
    }

    /**
     * "packageName" must be non-empty on every path. DownLoadTaskActivity hosts also require
     * "taskId", store the callback and leave opening and replying to setH5OpenApp. Every other
     * host opens the package directly.
     */
    public static void openThirdAPP(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        String packageName = jsonObject.optString("packageName");
        if (StringUtils.isEmpty(packageName)) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        // On this branch packageName is only checked, never used; the taskId alone is passed to
        // the activity.
        if (context instanceof DownLoadTaskActivity) {
            String taskId = jsonObject.optString("taskId");
            if (StringUtils.isEmpty(taskId)) {
                replyResult(-1, "参数为空", new JSONObject(), callback);
                return;
            }
            DownLoadTaskActivity downLoadTaskActivity = (DownLoadTaskActivity) context;
            downLoadTaskActivity.callback = callback;
            downLoadTaskActivity.setH5OpenApp(taskId);
            return;
        }
        // openAppByPackageName's boolean decides the reply. Failure also shows a long toast before
        // the error reply.
        if (DeviceInfoUtils.openAppByPackageName(context, packageName, "")) {
            replyResult(0, "ok", new JSONObject(), callback);
        } else {
            Toast.makeText(context, "请先安装app客户端", Toast.LENGTH_LONG).show();
            replyResult(-1, "打开失败", new JSONObject(), callback);
        }
    }

    /**
     * Opens a WeChat business view. It registers the app id, then sends the request only when
     * getWXAppSupportAPI reaches the fixed threshold. The reply reflects sendReq's boolean.
     */
    public static void openWXBusinessView(WebView webView, JSONObject jsonObject, JsCallback callback) {
        String wxId;
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (jsonObject == null) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {
            // optString gives "" for a missing key, so an absent "wxId" falls back to
            // Constdata.WX_APP_ID.
            wxId = jsonObject.optString("wxId");
            if (StringUtils.isEmpty(wxId)) {
                wxId = Constdata.WX_APP_ID;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, wxId);
            api.registerApp(wxId);

            int wxSdkVersion = api.getWXAppSupportAPI();//版本是否支持
            if (wxSdkVersion >= 620889344) {
                // "businessType" and "query" default to "" when absent and are sent as given.
                String businessType = jsonObject.optString("businessType");
                String query = jsonObject.optString("query");
                WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
                req.businessType = businessType;
                req.query = query;
                boolean result = api.sendReq(req);
                if (result) {
                    replyResult(0, "调起微信请求用户确认收款成功", new JSONObject(), callback);
                } else {
                    replyResult(-1, "调起微信请求用户确认收款失败", new JSONObject(), callback);
                }
            } else {
                replyResult(-1, "微信版本过低，请更新至最新版本", new JSONObject(), callback);
            }
        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * Sends a one-time subscribe message request through the WeChat OpenSDK, using the same wxId
     * fallback and registerApp step as openWXBusinessView. It has no version check.
     */
    public static void openWXGongJiongHao(WebView webView, JSONObject jsonObject, JsCallback callback) {
        String wxId;
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (jsonObject == null) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {
            // optInt returns 0 for a missing or non-numeric "scene" and coerces numeric text, so
            // "scene":"10" becomes 10.
            int scene = jsonObject.optInt("scene");
            String templateID = jsonObject.optString("templateID");
            String reserved = jsonObject.optString("reserved");
            wxId = jsonObject.optString("wxId");
            if (StringUtils.isEmpty(wxId)) {
                wxId = Constdata.WX_APP_ID;
            }
            IWXAPI api = WXAPIFactory.createWXAPI(context, wxId);
            api.registerApp(wxId);
            SubscribeMessage.Req req = new SubscribeMessage.Req();
            req.scene = scene;
            req.templateID = templateID;
            req.reserved = reserved;
            // The reply code comes from sendReq's boolean, which says only whether the request was
            // handed to the SDK.
            boolean result = api.sendReq(req);
            if (result) {
                replyResult(0, "一次性订阅授权成功", new JSONObject(), callback);
            } else {
                replyResult(-1, "一次性订阅授权失败", new JSONObject(), callback);
            }
        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * Builds a PayReq from seven required keys and passes it to WebActivity.wxpayAction, storing
     * the callback first. Other hosts get an error reply.
     */
    public static void openWXpay(WebView webView, JSONObject jsonObject, JsCallback callback) {
        String packageValue;

        String sign;

        String appid;
        String partnerid;
        String prepayid;
        String noncestr;
        String timestamp;
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof WebActivity) {
            try {
                WebActivity webViewActivity = (WebActivity) context;
                PayReq payReq = new PayReq();

                // Each getString throws JSONException on a missing key. Any missing field
                // therefore ends in the parameter error before the callback is stored.
                appid = jsonObject.getString("appid");
                partnerid = jsonObject.getString("partnerid");
                prepayid = jsonObject.getString("prepayid");
                noncestr = jsonObject.getString("noncestr");
                timestamp = jsonObject.getString("timestamp");
                // The JSON key is "package" but it fills PayReq.packageValue, so the page must use
                // exactly that key name.
                packageValue = jsonObject.getString("package");
                sign = jsonObject.getString("sign");
                payReq.appId = appid;
                payReq.partnerId = partnerid;
                payReq.prepayId = prepayid;
                payReq.nonceStr = noncestr;
                payReq.timeStamp = timestamp;
                payReq.packageValue = packageValue;
                payReq.sign = sign;
                // The callback is set only after all seven fields are read; a failed parse leaves
                // the activity's earlier callback in place.
                webViewActivity.callback = callback;
                webViewActivity.wxpayAction(payReq);
            } catch (Exception e) {
                replyResult(-1, "参数error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * The parameters are checked for emptiness but never read. Opening the scanner is left to
     * CommonUtils.toWeChatScanDirect.
     */
    public static void openWeiXinSqCode(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        // On failure the reply reuses the empty-parameter message, so the page cannot tell the two
        // failures apart by msg.
        if (CommonUtils.toWeChatScanDirect(context)) {
            replyResult(0, "唤起微信扫一扫", new JSONObject(), callback);
        } else {
            replyResult(-1, "参数为空", new JSONObject(), callback);
        }
    }

    /**
     * Validates the input like the other handlers, then always replies code -1 without doing
     * anything.
     */
    public static void registerSuperProperty(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        replyResult(-1, "接口无效", new JSONObject(), callback);

    }

    /**
     * Saves a picture from "imgUrl" through WebActivity.savePicToLocal, storing the callback
     * first. An empty imgUrl and non-WebActivity hosts get error replies.
     */
    public static void savePicToCamera(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof WebActivity) {
            WebActivity webViewActivity = (WebActivity) context;
            try {
                String imgUrl = jsonObject.optString("imgUrl");
                if (StringUtils.isEmpty(imgUrl)) {
                    replyResult(-1, "参数为空", new JSONObject(), callback);
                    return;
                }
                webViewActivity.callback = callback;
                webViewActivity.savePicToLocal(imgUrl);
            } catch (Exception e) {
                replyResult(-1, "参数转对象error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }

    /**
     * Runs a preference operation chosen by "type". "1" (or no type) stores key/value, "2" reads a
     * key, "3" removes a key, and "4" clears via PreferenceUtils.clear. Any other type sends no
     * reply.
     */
    public static void savePreferenceData(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        String key = jsonObject.optString("key");
        String value = jsonObject.optString("value");
        String type = jsonObject.optString("type");
        // An empty or missing type defaults to "1", so {"key":"k","value":"v"} is a store.
        if (StringUtils.isEmpty(type)) {
            type = "1";
        }
        if ("1".equals(type)) {
            // An empty value is rejected, so type "1" can never store "". Use type "3" to remove a
            // key instead.
            if (StringUtils.isEmpty(key) || StringUtils.isEmpty(value)) {
                replyResult(-1, "参数为空", new JSONObject(), callback);
                return;
            }
            try {
                PreferenceUtils.putString(context, key, value);
                replyResult(0, "成功", new JSONObject(), callback);
            } catch (Exception e) {
                replyResult(-1, "失败", new JSONObject(), callback);
            }
        } else if ("2".equals(type)) {
            // A read of an unset key still succeeds. For example, {"type":"2","key":"k"} replies
            // {"key":"k","value":""}.
            if (StringUtils.isEmpty(key)) {
                replyResult(-1, "参数为空", new JSONObject(), callback);
                return;
            }
            try {
                String temValue = PreferenceUtils.getString(context, key, "");
                JSONObject result = new JSONObject();
                result.put("key", key);
                result.put("value", temValue);
                replyResult(0, "成功", result, callback);
            } catch (Exception e) {
                replyResult(-1, "失败", new JSONObject(), callback);
            }
        } else if ("3".equals(type)) {
            if (StringUtils.isEmpty(key)) {
                replyResult(-1, "参数为空", new JSONObject(), callback);
                return;
            }
            try {
                PreferenceUtils.remove(context, key);
                replyResult(0, "成功", new JSONObject(), callback);
            } catch (Exception e) {
                replyResult(-1, "失败", new JSONObject(), callback);
            }
        } else if ("4".equals(type)) {
            try {
                // Type "4" needs no key and clears through PreferenceUtils.clear in one call.
                PreferenceUtils.clear(context);
                replyResult(0, "成功", new JSONObject(), callback);
            } catch (Exception e) {
                replyResult(-1, "失败", new JSONObject(), callback);
            }
        }
    }

    /**
     * Sends a tracking event through TrackUtils. The parsed TrackSendModel must carry a non-null
     * BannerModle.
     */
    public static void sendTrackData(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }

        try {
            TrackSendModel trackEntity = JsonUtil.jsonObjectToBean(jsonObject, TrackSendModel.class);
            if (trackEntity == null || trackEntity.getBannerModle() == null) {
                replyResult(-1, "参数解析错误", new JSONObject(), callback);
                return;
            }
            // TrackUtils.sendTrackData receives a new, empty Bundle; nothing from the page goes
            // into it here.
            Bundle bundle = new Bundle();
            TrackUtils.sendTrackData(context, bundle, trackEntity);
            replyResult(0, "发送成功", new JSONObject(), callback);
        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * After the context check it always replies code -1 with a "method no longer valid" message.
     */
    public static void sendUserContacts(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }

        replyResult(-1, "方法已失效", new JSONObject(), callback);
    }

    /**
     * Hands the raw parameters to QuanYouHuiDetailActivity.setUserActionFromWeb after storing the
     * callback there. Other hosts receive no reply.
     */
    public static void setDetailWebViewUserAciton(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }

        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof QuanYouHuiDetailActivity) {
            QuanYouHuiDetailActivity activity = (QuanYouHuiDetailActivity) context;
            activity.callback = callback;
            activity.setUserActionFromWeb(jsonObject);
        }
    }

    /**
     * Stores the whole parameter object as JSON text under "LoginInfo_WX_SCAN". Any non-null
     * object, even {}, counts as success.
     */
    public static void setLogin(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            if (jsonObject != null) {
                PreferenceUtils.putString(context, "LoginInfo_WX_SCAN", jsonObject.toString());
                replyResult(0, "登录成功", new JSONObject(), callback);
            } else {
                replyResult(-1, "参数解析错误", new JSONObject(), callback);
            }
        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * Maps the parameters to a ShareModle before looking at the host. A BaseActivity host stores
     * the callback and starts sharing; the reply is up to the activity.
     */
    public static void shareContent(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        try {
            ShareModle shareModle = JsonUtil.jsonObjectToBean(jsonObject, ShareModle.class);
            if (shareModle == null) {
                replyResult(-1, "参数解析错误", new JSONObject(), callback);
                return;
            }

            if (context instanceof BaseActivity) {
                BaseActivity activity = (BaseActivity) context;
                activity.callback = callback;
                activity.startShare(shareModle);
            } else {
                replyResult(-1, "activity为空", new JSONObject(), callback);
            }

        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * Prepares a share for shareContent. When "platform" is empty it writes "platform":"2,1" into
     * the caller's own jsonObject, then delegates; shareContent maps the changed object again. The
     * context check is left to shareContent.
     */
    public static void shareContentForWeiXin(WebView webView, JSONObject jsonObject, JsCallback callback) {
        try {
            ShareModle shareModle = JsonUtil.jsonObjectToBean(jsonObject, ShareModle.class);
            if (shareModle == null) {
                replyResult(-1, "参数解析错误", new JSONObject(), callback);
                return;
            }
            if (StringUtils.isEmpty(shareModle.getPlatform())) {
                jsonObject.put("platform", "2,1");
            }
            // The parameters passed here include the platform value written above; shareContent
            // does not see the page's original object.
            shareContent(webView, jsonObject, callback);
        } catch (Exception e) {
            replyResult(-1, "参数解析错误", new JSONObject(), callback);
        }
    }

    /**
     * Maps the parameters to a ToastModle and shows it through ToastHelper. An empty "msg" gives a
     * parameter error.
     */
    public static void showToast(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }

        try {
            ToastModle toast = JsonUtil.jsonObjectToBean(jsonObject, ToastModle.class);
            // A null mapping throws NullPointerException on getMsg. The catch below turns it into
            // the generic "error" reply.
            if (StringUtils.isEmpty(toast.getMsg())) {
                replyResult(-1, "参数为空", new JSONObject(), callback);
                return;
            }
            ToastHelper.showToast(context, toast);
            replyResult(0, "ok", new JSONObject(), callback);
        } catch (Exception e) {
            replyResult(-1, "error", new JSONObject(), callback);
        }
    }

    /**
     * Stops a download in DownLoadSimpleActivity or WebActivity. Unlike fileDownload it skips the
     * storage permission check, and any other host gets no reply.
     */
    public static void stopDownload(WebView webView, JSONObject jsonObject, JsCallback callback) {
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        try {
            FileInfoModel fileInfoModel = JsonUtil.jsonObjectToBean(jsonObject, FileInfoModel.class);
            if (context instanceof DownLoadSimpleActivity) {
                DownLoadSimpleActivity activity = (DownLoadSimpleActivity) context;
                activity.stopDownload(fileInfoModel);
                replyResult(0, "确认成功", new JSONObject(), callback);
            }
            if (context instanceof WebActivity) {
                WebActivity activity = (WebActivity) context;
                activity.stopDownload(fileInfoModel);
                replyResult(0, "确认成功", new JSONObject(), callback);
            }
        } catch (Exception e) {
            e.printStackTrace();
            replyResult(-1, "参数error", new JSONObject(), callback);
        }
    }

    /**
     * Converts a tag click from the page into a BannerModle and a Bundle, then hands both to
     * BaseActivity.hotCategoryClickAction. Along the way it records the track page name and, for
     * "openMinApp" tags, swaps in the mini program page URL.
     */
    public static void tagsSkip(WebView webView, JSONObject jsonObject, JsCallback callback) {
        if (StringUtils.isEmpty(jsonObject.toString())) {
            replyResult(-1, "参数为空", new JSONObject(), callback);
            return;
        }
        Context context = webView.getContext();
        if (context == null) {
            replyResult(-1, "context为空", new JSONObject(), callback);
            return;
        }
        if (context instanceof BaseActivity) {
            try {
                BaseActivity baseActivity = (BaseActivity) context;
                SearchUrlModle searchUrlModle = JsonUtil.jsonObjectToBean(jsonObject, SearchUrlModle.class);
                // A mapping that returns null ends the call with no reply.
                if (searchUrlModle == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // A single "chaping" banner is wrapped in a one-element LinkedList, since the
                // Bundle entry holds a serializable list.
                if (searchUrlModle.getChaPingBanner() != null) {
                    LinkedList<BannerModle> chaPingBanners = new LinkedList<>();
                    chaPingBanners.add(searchUrlModle.getChaPingBanner());
                    bundle.putSerializable("chaping", chaPingBanners);
                }
                // The tracking page name is set from the tag name and the WebView's current title,
                // with the Bundle built so far.
                baseActivity.setTrackPageName("", searchUrlModle.getName(), webView.getTitle(), bundle);
                String bannerParam = searchUrlModle.getExtendParams();
                HashMap<String, String> ext_params = null;
                // Without "extendParams", the banner params are built as unquoted text
                // "{type:value}". For example, type "search" and value "shoes" give
                // "{search:shoes}", and ext_params stays null.
                if (StringUtils.isEmpty(bannerParam)) {
                    StringBuilder extParams = new StringBuilder();
                    extParams.append("{");
                    extParams.append(searchUrlModle.getType());
                    extParams.append(":");
                    extParams.append(searchUrlModle.getValue());
                    extParams.append("}");
                    bannerParam = extParams.toString();
                } else {
                    // With "extendParams" present, its JSON is turned into a map and each entry is
                    // copied into the Bundle as a string, keeping the raw text as the banner
                    // params.
                    ext_params = JsonUtil.jsonObjectToMap(bannerParam);
                    if (ext_params != null && ext_params.size() > 0) {
                        for (String key : ext_params.keySet()) {
                            bundle.putString(key, ext_params.get(key));
                        }
                    }
                }
                // The tag name is used both as sub_name and as banner_title, and type and value go
                // to sub_type and sub_value.
                BannerModle bannerModle = new BannerModle();
                bannerModle.setSub_value(searchUrlModle.getValue());
                bannerModle.setSub_type(searchUrlModle.getType());
                bannerModle.setSub_name(searchUrlModle.getName());
                bannerModle.setBanner_title(searchUrlModle.getName());
                bannerModle.setBanner_params(bannerParam);
                // For "openMinApp" the sub_name is replaced with "openMinPageUrl" from the
                // extended params, or "" when there is none. When the params were built from type
                // and value, ext_params is null, so sub_name is always "".
                if ("openMinApp".equals(bannerModle.getSub_type())) {
                    bannerModle.setSub_name("");
                    if (ext_params != null && ext_params.size() > 0 && ext_params.containsKey("openMinPageUrl")) {
                        bannerModle.setSub_name(ext_params.get("openMinPageUrl"));
                    }
                }
                // The success reply follows the hand-off. Only exceptions thrown up to this point
                // turn into the error reply.
                baseActivity.hotCategoryClickAction(bannerModle, bundle);
                replyResult(0, "跳转成功", new JSONObject(), callback);
            } catch (Exception e) {
                replyResult(-1, "参数转对象error", new JSONObject(), callback);
            }
        } else {
            replyResult(-1, "activity为空", new JSONObject(), callback);
        }
    }
}

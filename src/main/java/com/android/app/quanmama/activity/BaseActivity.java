package com.android.app.quanmama.activity;

import app.executor.TaskExecutor;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import cn.weli.analytics.AnalyticsDataAPI;

import com.ali.auth.third.core.util.StringUtil;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.AdBannerModle;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.JingXiJumpModel;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.SharePlatFormModle;
import com.android.app.quanmama.bean.SkipToOtherAppModel;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.UserTaskModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.dao.WeakMessageHandler;
import com.android.app.quanmama.db.TaoKeDao;
import com.android.app.quanmama.download.StatusBarHelper;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.network.NetworkHelper;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.bridge.JsCallback;
import com.android.app.quanmama.bridge.JsPromptClient;
import com.android.app.quanmama.scroll.DragHelper;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.DownloadNotifier;
import com.android.app.quanmama.utils.InterstitialAdManager;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.LogUtils;
import com.android.app.quanmama.utils.PermissionUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.ToastHelper;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.popup.DialogPopup;
import com.android.app.quanmama.popup.TypedDialog;
import com.android.app.quanmama.popup.api.PopupQueue;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.login.KeplerApiManager;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends FragmentActivity {

    public static final int AD_DIALOG_AWARD_WHAT = 517;

    public static final int CHAPING_LOGIN_REQUEST_CODE = 1001;

    public static final int CLICK_COIN_TASK_WHAT = 509;

    public static final int CLICK_OPEN_NITIFICATION = 508;

    public static final int CODE_STORAGE_PERMISSION = 2000;

    public static final int DETAIL_READ_WHAT = 507;

    public static final int LIST_CLICK_REQUEST_WHAT = 1888;

    public static final int NEWS_TASK_WHAT = 510;

    public static final int OPEN_NOTIFICATION = 502;

    public static final int OPEN_NOTIFICATION_WHAT = 504;

    public static final int OPEN_TAOBAO_WHAT = 505;

    public static final int REQUEST_CODE = 1000;

    public static final int SHARE_DETAIL_WHAT = 506;

    public static final int USE_TIME_WHAT = 503;

    public static final int WEB_LOGIN_CODE = 2020;

    private static final int COPY_CALLBACK_WHAT = 501;

    static final int USAGE_PERMISSION_REQUEST_CODE = 511;

    private static final int TB_AT_WHAT = 518;

    private static final int ALIBC_DETAIL_WHAT = 519;

    private static boolean requestingListClick;

    private static String tbAuthType;

    KelperTask kelperTask;
    int jdRedirectType;

    Dialog usagePermissionDialog;

    TypedDialog taskDialog;

    private AdSlideRunnable adSlideRunnable;

    private ShareModle shareModel;

    private SHARE_MEDIA shareMedia;

    private String shareType;

    private Dialog tipDialog;

    private BannerModle pendingBanner;

    private Bundle pendingBundle;

    // 分享的dialog
    private Dialog shareDialog;

    Dialog permissionTipDialog;

    View promoteBarView;

    CountdownTicker promoteCountdown;

    private TextView promoteTimeView;

    public JsCallback callback;

    protected BaseFragment currentFragment;

    private Dialog progressDialog;

    private Toast shortToast;

    protected WeakMessageHandler messageHandler;

    public Dialog loadingDialog;

    protected ImageNetView headAdView;

    public PushAgent mPushAgent;

    protected View titleBarView;

    protected ImageView isvCodeView;

    private DragHelper dragHelper;

    Dialog copyCallbackDialog;

    protected Bundle intentExtras;
    protected Bundle extras;

    Dialog coinTaskDialog;

    public WebView wv_dialog_task;

    Dialog skipOtherAppDialog;

    int actionFlag;

    protected ArrayList<BaseFragment> fragmentList = new ArrayList<>();

    private boolean needBackGesture = false;

    protected boolean isBannerSuppressed = false;

    final ImageNetView[] sideAdViews = new ImageNetView[4];

    final boolean[] sideAdHidden = new boolean[]{false, false, false, false};

    public int headAdMarginTop = 0;

    private long lastTouchTime = 0L;

    public boolean isRefreshing = false;

    int coinTaskWhat = 0;

    private boolean wasLoggedIn = false;

    public boolean isPush = false;

    private final int SHARE_PERMISSION_REQUEST_CODE = 2001;

    public boolean isTBAuthorize = false;

    private final UMShareListener shareListener = new BaseShareResultListener(this);

    public static JSONObject getUserClientInfo(Context mContext) {
        try {
            HashMap<String, String> userClientParam = ApiUrls.getRequestParams(mContext, null);
            userClientParam.put("logintype", UserInfoModle.getLoginType(mContext));
            userClientParam.put("network", ApiUrls.getNetworkType(mContext));
            userClientParam.put("headUrl", UserInfoModle.getHeadUrl(mContext));
            userClientParam.put("nickName", UserInfoModle.getNickName(mContext));
            return JsonUtil.mapToJSon(userClientParam);
        } catch (Exception e) {
            return null;
        }
    }

    // Entry points for the listener classes of this package, which cannot reach the private members.
    static void callCheckClipboardCopy(BaseActivity activity) {
        activity.checkClipboardCopy();
    }

    static void callShowHeadAd(BaseActivity activity, FrameLayout activityLayout, List list) {
        activity.showHeadAd(activityLayout, list);
    }

    static void callShowSideAd(BaseActivity activity, List list, int sideIndex) {
        activity.showSideAd(list, sideIndex);
    }

    static void callAnimateAdSlide(BaseActivity activity, View view, int sideIndex, int gravity) {
        activity.animateAdSlide(view, sideIndex, gravity);
    }

    /**
     * 设置状态栏颜色
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setWindowStatusBarColor(Activity activity, int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(color));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void activityAnim() {
        this.overridePendingTransition(R.anim.f_push_right_in, R.anim.f_push_left_out);
    }

    public void activityAnim(boolean isBottom) {
        if (isBottom) {
            this.overridePendingTransition(R.anim.f_push_bottm_in, R.anim.f_push_top_out);
        } else {
            this.overridePendingTransition(R.anim.f_push_right_in, R.anim.f_push_left_out);
        }
    }

    public void addDplusEventTrack(Context context, String eventId, HashMap<String, Object> values) {
    }

    public void addShare(ShareModle shareModle, SHARE_MEDIA shareMedia, String shareType) {
        if ((shareModle == null) || shareMedia == null)
            return;
        if ("3".equals(shareModle.getShowMedia())) {
            if (SHARE_MEDIA.WEIXIN == shareMedia) {
                SharePlatFormModle.shareWxOrCircle(this, shareModle, 0);
                return;
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia) {
                SharePlatFormModle.shareWxOrCircle(this, shareModle, 1);
                return;
            }
        }

        ShareContent content = shareModle.getUmengShareContent(this, shareMedia);
        if (SHARE_MEDIA.WEIXIN == shareMedia && !StringUtils.isEmpty(shareModle.getMinAppName())) {
            new ShareAction(this).withMedia((UMMin) content.mMedia).setPlatform(shareMedia)
                    .setCallback(shareListener).share();
        } else if (SHARE_MEDIA.WEIXIN_CIRCLE == shareMedia && !"1".equals(shareType) && "2".equals(shareType)
                && DialogUtils.shareMultiplePictureToTimeLine(this, null, shareModle)) {
            shareAction(SHARE_MEDIA.WEIXIN_CIRCLE, true, "ok");
        } else {
            if (!StringUtils.isEmpty(shareType) && "1".equals(shareType)) {
                new ShareAction(this).setPlatform(shareMedia).withMedia((UMImage) content.mMedia).setCallback(shareListener).share();
            } else {
                new ShareAction(this)
                        .setPlatform(shareMedia).withText(content.mText).withMedia((UMWeb) content.mMedia).setCallback(shareListener)
                        .share();
            }
        }
    }

    public void addUmengEventTrack(Context context, String eventId, HashMap<String, String> values) {
        try {
            MobclickAgent.onEvent(context, eventId, values);
        } catch (Exception ex) {
            if (Constdata.QMM_DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public void addUmengEventTrack(Context context, String eventId, String label, String key, String value) {
        try {
            HashMap<String, String> values = new HashMap<>();
            values.put(key, value);
            addUmengEventTrack(context, eventId, values);
        } catch (Exception ex) {
            if (Constdata.QMM_DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public boolean callAction(String url) {
        return callAction(url, null);
    }

    public boolean callAction(String url, Bundle bundle) {
        if (StringUtils.isEmpty(url))
            return false;
        if (!url.startsWith("qmm")) {
            return false;
        }
        try {
            return callAction(Uri.parse(url), bundle);
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public boolean callAction(Uri uri) {
        return callAction(uri, null);
    }

    public boolean callAction(Uri uri, Bundle bundle) {
        if (uri == null)
            return false;
        try {
            String host = uri.getHost();
            if ("www.coupon-app.example".equals(host)) {
                String path = uri.getPath();
                if (StringUtils.isEmpty(path))
                    return false;
                if ("/banner".equals(path)) {
                    String query = uri.getQuery();
                    if (StringUtils.isEmpty(query))
                        return false;
                    String paramString[] = query.split("=", 2);
                    if ("banner".equals(paramString[0])) {
                        JSONObject jsonObject = new JSONObject(paramString[1]);
                        BannerModle bannerModle = JsonUtil.jsonObjectToBean(jsonObject, BannerModle.class);
                        if (bundle == null)
                            bundle = new Bundle();
                        bundle.putString("is_push", "1");
                        return hotCategoryClickAction(bannerModle, bundle);
                    }
                }
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
        }
        return false;
    }

    protected boolean checkLoggedIn(int requestCode, Context context) {
        if (1 == PreferenceUtils.getInt(this, "uer_login_flaSg", 0))
            return true;
        openActivity(LoginActivity.class, null, requestCode);
        return false;
    }

    public boolean checkNeedRefreshCoinTask() {
        if (coinTaskDialog == null || coinTaskWhat != CLICK_COIN_TASK_WHAT) {
            return false;
        }
        return true;
    }

    public boolean checkUsagePermission(boolean isShowTip) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
            int per = appOpsManager.checkOpNoThrow("android:get_usage_stats", android.os.Process.myUid(), getPackageName());
            if (per == AppOpsManager.MODE_ALLOWED) {
                return true;
            } else {
                if (isShowTip) {
                    usagePermissionDialog = DialogUtils.createImageClickDialog(this,
                            R.drawable.tc_qmmsq,
                            new UsageAccessClickListener(this));
                    DialogUtils.showDialog(usagePermissionDialog);
                }
            }
        }
        return false;
    }

    public void closeCurrentTaskDialog() {
        if (taskDialog != null) {
            DialogUtils.closeDialog(taskDialog);
        }
    }

    public AlibcShowParams getAlibcShowParams(String url) {
        AlibcShowParams alibcShowParams = null;
        if (StringUtils.isEmpty(url) || url.contains("taoxiopentype=-1")
                || !CommonUtils.checkUrlIsTaoXi(url))
            return alibcShowParams;
        alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        if ((url.contains("?isTaoTe=1") || url.contains("&isTaoTe=1"))
                && DeviceInfoUtils.checkApkExist(this, "com.taobao.litetao")) {
            alibcShowParams.setClientType("taobaolite");
            alibcShowParams.setBackUrl("qmm://www.coupon-app.example/onlyforback");
        } else {
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("alisdk://");
        }
        alibcShowParams
                .setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        return alibcShowParams;
    }

    public String getCacheStr(String key) {
        try {
            if (StringUtils.isEmpty(key)) {
                return null;
            }
            return CacheUtils.get(this).getAsString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCacheStr(String filePackage, String key) {
        try {
            if (StringUtils.isEmpty(filePackage) || StringUtils.isEmpty(key))
                return null;
            return CacheUtils.get(this, filePackage).getAsString(key);
        } catch (Exception e) {
            return null;
        }
    }

    public String getCacheStrNoNeedCheckTime(String key) {
        try {
            if (StringUtils.isEmpty(key)) {
                return null;
            }
            return CacheUtils.get(this).getAsStringNoNeedCheckTime(key);
        } catch (Exception e) {
            return null;
        }
    }

    public void hotCategoryClickAction(BannerModle bannerModle) {
        hotCategoryClickAction(bannerModle, null);
    }

    public KelperTask getKelperTask(Context context, String url,
                                    KeplerAttachParameter keplerAttachParameter, OpenAppAction openAppAction) {
        try {
            if (url.contains("IsJingXi=1")) {
                keplerAttachParameter.putKeplerAttachParameter("appName", "优惠助手");
                keplerAttachParameter.putKeplerAttachParameter("appSchema", "qmm://www.coupon-app.example/onlyforback");
                keplerAttachParameter.putKeplerAttachParameter("appBundleId", App.getApp().getPackageName());
                return KeplerApiManager.getWebViewService().openAppWebViewPageJX(context, url,
                        keplerAttachParameter, openAppAction);
            } else {
                return KeplerApiManager.getWebViewService().openAppWebViewPage(context, url,
                        keplerAttachParameter, openAppAction);
            }
        } catch (Exception ex) {

        }
        return null;
    }

    class ActivityHttpRequest extends HttpRequest {

        public ActivityHttpRequest(BaseActivity context, boolean isLogin, HashMap<String, String> params, int requestCode, String requestUrl,
                                   Handler handler) {
            super(context, isLogin, params, requestCode, requestUrl, handler);
        }

        public ActivityHttpRequest(BaseActivity context, String requestUrl, Handler handler, int requestCode) {
            super(context, requestUrl, handler, requestCode);
        }

    }

    public String getLoginType() {
        if (1 == PreferenceUtils.getInt(this, "uer_login_flaSg", 0)) {
            String login_type = PreferenceUtils.getString(this, "login_type", "");
            if (!StringUtils.isEmpty(login_type)) {
                if (String.valueOf(4).equals(login_type)) {
                    return "weixin";
                }
                if (String.valueOf(2).equals(login_type)) {
                    return "qq";
                }
                if (String.valueOf(1).equals(login_type)) {
                    return "sina";
                }
            }
        }
        return "";
    }

    /**
     * 避免修改系统字体大小的公用方法
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res != null) {
            if (res.getConfiguration().fontScale != 1) {//非默认值
                Configuration newConfig = res.getConfiguration();
                newConfig.fontScale = 1;  //设置默认
                res.updateConfiguration(newConfig, res.getDisplayMetrics());
            }
        }
        return res;
    }

    public void getTbAtFailAction() {
        getTbAtFailAction(true);
    }

    public void getTbAtFailAction(boolean isLoginTb) {
        if (isLoginTb) {
            initCheckTbAtHttpHelper();
        }
    }

    public void getTbAtSuccessAction(String usertoken) {

    }

    public boolean hasNetWork() {
        return NetworkHelper.isNetworkAvailable(this);
    }

    public Dialog createForTaskDialog(BannerModle bannerModle) {
        final int dialogWidth = ScreenUtils.getScreenWidth(this);
        int dialogHeight = ScreenUtils.getScreenHeight(this) - ScreenUtils.getStatusHeight(this);
        HashMap<String, String> bannderParam = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
        View view = LayoutInflater.from(this).inflate(R.layout.page_holiday_action, null);
        if (taskDialog != null) {
            taskDialog.setContentView(view, new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
        } else {
            if (bannderParam.containsKey("needBgTran")) {
                taskDialog = new TypedDialog(this, R.style.rp_dialog_tran);
            } else {
                taskDialog = new TypedDialog(this, R.style.loading_dialog_tran);
            }
            taskDialog.setBannerModle(bannerModle);
            taskDialog.setDialogType(1);
            taskDialog.setCanceledOnTouchOutside(false);
            taskDialog.setContentView(view, new LinearLayout.LayoutParams(dialogWidth, dialogHeight));
            taskDialog.setOnDismissListener(new WebDialogDismissListener(this));
            Window dialogWindow = taskDialog.getWindow();
            if (!StringUtils.isEmpty(bannerModle.getBanner_params())
                    && bannerModle.getBanner_params().contains("showType")) {
                dialogWindow.setWindowAnimations(getDialogWindowAnim(bannerModle.getBanner_params()));
            }
        }
        view.findViewById(R.id.iv_action).setVisibility(View.GONE);
        view.findViewById(R.id.iv_close).setVisibility(View.GONE);
        ImageView dialog_close_full = (ImageView) view.findViewById(R.id.iv_close_full);
        dialog_close_full.setVisibility(View.GONE);
        wv_dialog_task = (WebView) view.findViewById(R.id.wv_action);
        wv_dialog_task.setVisibility(View.VISIBLE);
        wv_dialog_task.setBackgroundColor(0); // 设置背景色
        wv_dialog_task.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255
        WebSettingsUtils.getSettingInstance(wv_dialog_task, JsBridge.class, this);

        wv_dialog_task.setWebViewClient(new ActivityWebViewClient(this));

        wv_dialog_task.setWebChromeClient(new JsPromptClient());
        if (bannderParam.containsKey("needShowHtml") && "1".equals(bannderParam.get("needShowHtml"))
                && !StringUtils.isEmpty(bannerModle.getBanner_vicetitle())) {
            wv_dialog_task.loadDataWithBaseURL("file:///android_asset", bannerModle.getBanner_vicetitle(), "text/html", "utf-8", null);
        } else {
            String url = buildWebUrl(this, bannerModle);
            if (!StringUtils.isEmpty(url) && wv_dialog_task != null) {
                wv_dialog_task.loadUrl(url);
            }
        }
        try {
            if (!isFinishing()) {
                DialogUtils.showDialog(taskDialog);
                return taskDialog;
            }
        } catch (Exception ex) {
        }
        return null;
    }

    private static int getDialogWindowAnim(String bannerParams) {
        HashMap<String, String> showTypeParam = JsonUtil.jsonObjectToMap(bannerParams);
        int showType = 0;
        if (showTypeParam.size() > 0 && showTypeParam.containsKey("showType")) {
            try {
                showType = Integer.parseInt(showTypeParam.get("showType"));
            } catch (Exception e) {
            }
        }
        int showTypeStyleList[] = {R.style.dialogWindowAnim, R.style.dialogWindowAnim2};
        if (showType >= showTypeStyleList.length) {
            showType = 1;
        }
        return showTypeStyleList[showType];
    }

    public void dealWithTrack(Context context, String event, String prefsKey, String trackJson) {
        try {
            if (StringUtils.isEmpty(trackJson)
                    || StringUtils.isEmpty(event)) {
                return;
            }

            HashMap<String, String> dplusValues = JsonUtil.jsonObjectToMap(trackJson);
            if (dplusValues != null) {
                addUmengEventTrack(context, event, dplusValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void defaultFinish() {
        super.finish();
    }

    public void defaultFinishNotActivityHelper() {
        super.finish();
    }

    public void dismissProgressDialog() {
        try {
            DialogUtils.closeDialog(progressDialog);
        } catch (Exception ex) {
            if (Constdata.QMM_DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isRapidTouch()) return true;
            if (isRefreshing) return true;
        }
        return super.dispatchTouchEvent(event);
    }

    public void doBack(View view) {
        onBackPressed();
    }

    protected void slideAdsOnScroll(int firstVisibleItem, int firstVisibleItemTop) {
        try {
            if (Math.abs(firstVisibleItemTop) > 10) {
                if (adSlideRunnable == null) {
                    adSlideRunnable = new AdSlideRunnable();
                    adSlideRunnable.start();
                }
                for (int i = 0; i < 4; i++) {
                    final ImageView sideadView = sideAdViews[i];
                    if (sideadView == null || !sideadView.isShown() || !sideAdHidden[i]) continue;
                    sideAdHidden[i] = false;
                    if (i < 2) {
                        com.nineoldandroids.animation.ObjectAnimator.ofFloat(sideadView, "translationX", new float[]{0.0F, sideadView.getWidth() / 2}).start();
                    } else {
                        com.nineoldandroids.animation.ObjectAnimator.ofFloat(sideadView, "translationX", new float[]{0.0F, -sideadView.getWidth() / 2}).start();
                    }
                }
                adSlideRunnable.lastScrollTime = System.currentTimeMillis();
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void finish() {
        if (isPush && !(this instanceof MainActivity)
                && !(this instanceof PushRelayActivity)
                && !CommonUtils.isExistActivity(MainActivity.class)) {
            skipToMain(null);
        }
        super.finish();
        this.overridePendingTransition(0, R.anim.f_push_right_out);
    }

    public void initAlibcDetailHttpHelper() {
        HashMap<String, String> params = new HashMap<>();
        if (pendingBanner != null && pendingBundle != null) {
            params = buildTrackParams(pendingBanner, pendingBundle);
        }
        HashMap<String, String> requestParams = ApiUrls.getRequestParams(this, params);
        LogUtils.e("http_url", buildGetUrl(ApiUrls.TAO_KE_ALIBC_DETAIL_URL, requestParams));
        HttpRequest httpRequest = new ActivityHttpRequest(this, true, requestParams, ALIBC_DETAIL_WHAT, ApiUrls.TAO_KE_ALIBC_DETAIL_URL, messageHandler);
        httpRequest.setBaseJsonAnalyze(new JsonResultAnalyzer());
        if (UserInfoModle.isLogin(this)) {
            httpRequest.getHttpRequest();
        }
    }

    public void initCheckTbAtHttpHelper() {
        HashMap<String, String> params = new HashMap<>();
        params.put("actionType", "checkwithretry");
        params.put("authType", tbAuthType);
        HashMap<String, String> requestParams = ApiUrls.getRequestParams(this, params);
        LogUtils.e("http_url", buildGetUrl(ApiUrls.GET_TB_AT_URL, requestParams));
        HttpRequest httpRequest = new ActivityHttpRequest(this, true, requestParams, TB_AT_WHAT, ApiUrls.GET_TB_AT_URL, messageHandler);
        httpRequest.setBaseJsonAnalyze(new JsonResultAnalyzer());
        if (UserInfoModle.isLogin(this)) {
            httpRequest.getHttpRequest();
        }
    }

    public void initStartHttpHelper() {
        if (CommonUtils.isUpVersionQ()) {
            postStartupTask();
        } else {
            checkClipboardCopy();
        }
    }

    public void initUserActionHttpHelper(HashMap<String, String> params, String action) {
        if (1 != PreferenceUtils.getInt(this, "uer_login_flaSg", 0)) return;
        if (params == null) params = new HashMap<String, String>();
        if (!StringUtils.isEmpty(action)) {
            params.put("actiontype", action);
        }
        String now = CommonUtils.getUtcDate();
        params.put("sign", CommonUtils.getUserActionSign(this, action, now));
        params.put("signdate", now);
        HttpRequest httpRequest = null;
        switch (action) {
            case "300":
                if (!TimedRecordUtils.isContainValueForOneDay(this, "user_action504", "1")) {
                    httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, OPEN_NOTIFICATION_WHAT);
                }
                break;
            case "403":
                if (!TimedRecordUtils.isContainValueForOneDay(this, "user_action506", "1")) {
                    httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, SHARE_DETAIL_WHAT);
                }
                break;
            case "402":
                httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, USE_TIME_WHAT);
                break;
            case "301":
                if (!TimedRecordUtils.isContainValueForOneDay(this, "user_action508", "1")) {
                    httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, CLICK_OPEN_NITIFICATION);
                }
                break;
            case "400":
                if (!TimedRecordUtils.isContainValueForOneDay(this, "user_action505", "1")) {
                    httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, OPEN_TAOBAO_WHAT);
                }
                break;
            case "401":
                if (!TimedRecordUtils.isContainValueForOneDay(this, "user_action507", "1")) {
                    httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, DETAIL_READ_WHAT);
                }
                break;
            case "20000":
                if (!TimedRecordUtils.isContainValueForOneDay(this, "user_action509", "1")) {
                    httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, CLICK_COIN_TASK_WHAT);
                }
                break;
            //投稿
            case "405":
                if (!TimedRecordUtils.isContainValueForOneDay(this, "user_action510", "1")) {
                    httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, NEWS_TASK_WHAT);
                }
                break;
            default:
                //广告弹窗奖励
                httpRequest = new ActivityHttpRequest(this, buildGetUrl(ApiUrls.USER_ACTION_MONITOR_URL, params), messageHandler, AD_DIALOG_AWARD_WHAT);
                break;
        }
        if (httpRequest != null) {
            httpRequest.setBaseJsonAnalyze(new JsonResultAnalyzer());
            httpRequest.getHttpRequest();
        }
    }

    public boolean isJDUrl(String url) {
        if (url.contains("zfyfqmmtag_jd=-1")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return !StringUtils.isEmpty(uri.getHost())
                && (uri.getHost().contains("jd.com") || url.contains("zfyfqmmtag_jd=")) ? true : false;
    }

    public boolean isShow() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                return true;
            }
        } catch (Exception ex) {
            if (Constdata.QMM_DEBUG) {
                ex.printStackTrace();
            }
        }
        return false;
    }

    public void loginTbAction(String authType) {
        tbAuthType = authType;
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        alibcLogin.logout(new BaseLoginCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (!(this instanceof WelcomeActivity)) {
                UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception e) {
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == USAGE_PERMISSION_REQUEST_CODE) {
                useAppDataAction(checkUsagePermission(false));
            } else if (requestCode == WEB_LOGIN_CODE) {
                callbackUserInfo();
            } else if ((requestCode == REQUEST_CODE || requestCode == CHAPING_LOGIN_REQUEST_CODE) && data != null) {
                try {
                    Bundle extras = data.getExtras();
                    if (extras != null && extras.containsKey("LoginData")) {
                        hotCategoryClickAction((BannerModle) extras.getSerializable("LoginData"), extras);
                    }
                } catch (Exception e) {
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (requestCode == OPEN_NOTIFICATION) {
                if (CommonUtils.getNofiticationStatus(this)) {
                    initUserActionHttpHelper(null, "300");
                }
            } else if (requestCode == CHAPING_LOGIN_REQUEST_CODE) {
                DialogUtils.closeDialog(taskDialog);
            } else if (requestCode == WEB_LOGIN_CODE) {
                setH5CallBack(-1, "登录取消", new JSONObject());
            }
        }
    }

    private void handleAdResponse(Message msg) {
        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }
        if (bundle.getBoolean("requset_ok")) {
            String error_code = bundle.getString("error_code");
            if ("0".equals(error_code)) {
                setPageAd(bundle);
            }
        }
    }

    private boolean skipToBarOrRedPacket(BannerModle bannerModle, Bundle args) {
        HashMap<String, String> map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
        if (map.size() > 0) {
            if (map.containsKey("bar")) {
                args.putString("skip_title", bannerModle.getBannerHeadTitle());
                args.putSerializable("url_params", map);
                args.putString("skip_to", "bar_page");
                args.putString("shwo_type", bannerModle.getSub_type());
                args.putString("skip_page_name", bannerModle.getBanner_title());
                if ("homebar_pdd".equals(map.get("bar"))) {
                    args.putString("is_pdd", "1");
                }
                openActivity(RefreshListActivity.class, args, 0);
                return true;
            }
            if (map.containsKey("hongbaoyu")) {
                if (args == null)
                    args = new Bundle();
                BannerModle hbBanner = bannerModle.getCloneObject();
                map.remove("hongbaoyu");
                hbBanner.setBanner_params(JsonUtil.mapToJSon(map).toString());
                args.putSerializable("redPacket", hbBanner);
                openActivity(RedPacketActivity.class, args, 0);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (requestCode == CODE_STORAGE_PERMISSION) {
            if (permissions.length > 0
                    && permissions[0].equals(PermissionUtils.EXTERNAL_STORAGE_PERMISSION)) {
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    int deniedTimes = PermissionUtils.getExternalStoragePermissionDeniedTimes(this);
                    Toast.makeText(this, R.string.request_external_storage_permission_failed_toast_tip,
                            Toast.LENGTH_SHORT)
                            .show();
                    PermissionUtils.setExternalStoragePermissionDeniedTimes(this, deniedTimes + 1);
                }
            }
        } else if (requestCode == SHARE_PERMISSION_REQUEST_CODE) {
            if (permissions.length > 0
                    && permissions[0].equals(PermissionUtils.EXTERNAL_STORAGE_PERMISSION)) {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addShare(shareModel, shareMedia, shareType);
                } else {
                    Toast.makeText(this, R.string.request_external_storage_permission_failed_toast_tip,
                            Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        if (!(this instanceof WelcomeActivity)) {
            mPushAgent = PushAgent.getInstance(this);
        }
        if (this instanceof MainActivity) {
            mPushAgent.onAppStart();
        }

        wasLoggedIn = UserInfoModle.isLogin(this);
        initLayout();
        //Push
        intentExtras = this.getIntent().getExtras();
        if (intentExtras != null) {
            isPush = !StringUtils.isEmpty(intentExtras.getString("is_push"));
        }

        messageHandler = new ActivityMessageHandler(this);
    }

    private void initLayout() {
    }

    static class ActivityMessageHandler extends WeakMessageHandler<BaseActivity> {
        ActivityMessageHandler(BaseActivity target) {
            super(target);
        }

        @Override
        public void dealWithMsg(BaseActivity activity, Message msg) {
            activity.handleAdResponse(msg);
            activity.dismissProgressDialog();
            int what = msg.what;
            switch (what) {
                case AD_DIALOG_AWARD_WHAT:
                case OPEN_NOTIFICATION_WHAT:
                case OPEN_TAOBAO_WHAT:
                case SHARE_DETAIL_WHAT:
                case DETAIL_READ_WHAT:
                case CLICK_OPEN_NITIFICATION:
                case CLICK_COIN_TASK_WHAT:
                case NEWS_TASK_WHAT: {
                    Bundle bundle = msg.getData();
                    if (what == CLICK_COIN_TASK_WHAT
                            && !"0".equals(bundle.getString("error_code"))) {
                        if (!StringUtils.isEmpty(bundle.getString("error_msg"))) {
                            activity.showShortToast(bundle.getString("error_msg"));
                        }
                    }
                    activity.handleUserTaskResult(msg.getData(), msg.what);
                    removeMessages(msg.what);
                }
                break;
                case LIST_CLICK_REQUEST_WHAT: {
                    requestingListClick = false;
                    Bundle listClickBundle = msg.getData();
                    if ("0".equals(listClickBundle.getString("error_code"))) {
                        BannerModle listClickBanner = (BannerModle) listClickBundle.getSerializable("ListClickBanner");
                        if (listClickBanner != null) {
                            activity.hotCategoryClickAction(listClickBanner, null);
                        }
                    } else {
                        if (!StringUtils.isEmpty(listClickBundle
                                .getString("error_msg"))) {
                            activity.showShortToast(listClickBundle.getString("error_msg"));
                        }
                    }
                    removeMessages(msg.what);
                }
                break;
                case COPY_CALLBACK_WHAT: {
                    Bundle bundle = msg.getData();
                    activity.showCopyCallbackDialog(bundle);
                    removeMessages(COPY_CALLBACK_WHAT);
                }
                break;
                case TB_AT_WHAT: {
                    LogUtils.e("http_url", "GET_TB_AT_WHAT");
                    Bundle bundle = msg.getData();
                    if ("0".equals(bundle.getString("error_code"))) {
                        YouHuiListModle youHuiListModle = (YouHuiListModle) bundle.getSerializable("youHuiListModle");
                        if (youHuiListModle != null) {
                            if ("0".equals(youHuiListModle.getCode())) {
                                LogUtils.e("qmm_1", "loginTbAction");
                                activity.loginTbAction(tbAuthType);
                            } else if ("1".equals(youHuiListModle.getCode())) {
                                activity.handleTbAtResult("1");
                            } else if ("2".equals(youHuiListModle.getCode())) {
                                activity.initAlibcDetailHttpHelper();
                                activity.pendingBanner = null;
                                activity.pendingBundle = null;
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(bundle.getString("error_msg"))) {
                            activity.showShortToast(bundle.getString("error_msg"));
                        }
                        activity.handleTbAtResult("-9999");
                    }
                    removeMessages(msg.what);
                }
                break;
                case ALIBC_DETAIL_WHAT: {
                    LogUtils.e("http_url", "GET_TB_AT_WHAT");
                    Bundle bundle = msg.getData();
                    if ("0".equals(bundle.getString("error_code"))) {
                        YouHuiListModle youHuiListModle = (YouHuiListModle) bundle.getSerializable("youHuiListModle");
                        if (youHuiListModle != null) {
                            if ("0".equals(youHuiListModle.getCode())) {
                                LogUtils.e("qmm_1", "loginTbAction");
                                tbAuthType = "2";
                                activity.loginTbAction(tbAuthType);
                            } else {
                                activity.pendingBanner = null;
                                activity.pendingBundle = null;
                                if ("1".equals(youHuiListModle.getCode())) {
                                    activity.handleTbAtResult("1");
                                } else if ("2".equals(youHuiListModle.getCode())) {
                                    activity.handleTbAtResult("2");
                                } else if ("3".equals(youHuiListModle.getCode())) {
                                    activity.handleTbAtResult("3");
                                    activity.setListItemClickAction(youHuiListModle, new Bundle(), 0);
                                }
                            }
                        }
                    } else {
                        if (!StringUtils.isEmpty(bundle.getString("error_msg"))) {
                            activity.showShortToast(bundle.getString("error_msg"));
                        }
                        activity.handleTbAtResult("-9999");
                    }
                    removeMessages(msg.what);
                }
                break;
                default: {
                    activity.handleOtherMessage(msg);
                }
                break;
            }
        }
    }

    protected void handleOtherMessage(Message msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        messageHandler.removeCallbacksAndMessages(null);
        DialogUtils.closeDialog(copyCallbackDialog);
        DialogUtils.closeDialog(coinTaskDialog);
        DialogUtils.closeDialog(loadingDialog);
        DialogUtils.closeDialog(skipOtherAppDialog);
        DialogUtils.closeDialog(usagePermissionDialog);
        DialogUtils.closeDialog(taskDialog);
        DialogUtils.closeDialog(tipDialog);
        DialogUtils.closeDialog(shareDialog);
        DialogUtils.closeDialog(permissionTipDialog);
        if (shareMedia != null) {
            shareType = null;
            shareModel = null;
            shareMedia = null;
        }
        if (wv_dialog_task != null) {
            wv_dialog_task.onPause();
            wv_dialog_task.destroy();
            wv_dialog_task = null;
        }

        if (headAdView != null) {
            headAdView = null;
        }
        for (int i = 0; i < sideAdViews.length; i++) {
            sideAdViews[i] = null;
        }
        if (titleBarView != null) {
            titleBarView = null;
        }
        if (isvCodeView != null) {
            isvCodeView = null;
        }
        if (adSlideRunnable != null) {
            adSlideRunnable.stop();
            adSlideRunnable = null;
        }
        if (promoteCountdown != null) {
            promoteCountdown.cancel();
            promoteCountdown = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        DialogUtils.closeDialog(skipOtherAppDialog);
        if (wv_dialog_task != null && taskDialog != null && taskDialog.isShowing()) {
            wv_dialog_task.loadUrl("JavaScript:activityOnPause()");
        }
        if (adSlideRunnable != null) {
            adSlideRunnable.stop();
        }
    }

    @Override
    protected void onRestart() {
        try {
            String separateTime = PreferenceUtils.getString(this, "tencentAD_kp_separateTime");
            long pauseTime = PreferenceUtils.getLong(this, "pauseTime", 0L);
            if (pauseTime > 0 && !StringUtils.isEmpty(separateTime)) {
                long separateLong = (long) (Float.parseFloat(separateTime) * 60 * 1000);
                if (separateLong <= new Date().getTime() - pauseTime) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isPause", true);
                    openActivity(WelcomeActivity.class, bundle, 0);
                }
                PreferenceUtils.putLong(this, "pauseTime", 0L);
            }
        } catch (Exception e) {
        }
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (coinTaskDialog != null && coinTaskWhat == CLICK_COIN_TASK_WHAT) {
            DialogUtils.showDialog(coinTaskDialog);
        }
        if (wv_dialog_task != null && taskDialog != null && taskDialog.isShowing()) {
            wv_dialog_task.loadUrl("JavaScript:activityOnResume()");
        }
        if (wasLoggedIn != UserInfoModle.isLogin(this)) {
            wasLoggedIn = UserInfoModle.isLogin(this);
            updateData();
        }
        if (adSlideRunnable != null) {
            adSlideRunnable.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if ("1".equals(PreferenceUtils.getString(this, "is_first_load_quanmama", "0"))
                && !(this instanceof LoginActivity) && !(this instanceof WelcomeActivity)
                && !(this instanceof WritePostActivity) && !(this instanceof RedPacketActivity)
                && !(this instanceof RegisterActivity)) {
            if (this instanceof MainActivity) {
                if (!((MainActivity) this).isIvUpdateTipShow) {
                    initStartHttpHelper();
                }
            } else {
                initStartHttpHelper();
            }
        }
        refreshIsvCodeView();
        setOnlyOrAllPageAd(intentExtras, 1);
        if (wv_dialog_task != null && taskDialog != null && taskDialog.isShowing()) {
            wv_dialog_task.loadUrl("JavaScript:activityOnStart()");
        }
        if (isTBAuthorize) {
            initCheckTbAtHttpHelper();
            isTBAuthorize = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (wv_dialog_task != null && taskDialog != null && taskDialog.isShowing()) {
            wv_dialog_task.loadUrl("JavaScript:activityOnStop()");
        }
    }

    public void openActivity(Class<?> cls) {
        this.openActivity(cls, null, 0);
    }

    public void openActivity(Class<?> cls, Bundle args, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        if (requestCode == 0) {
            this.startActivity(intent);
        } else {
            this.startActivityForResult(intent, requestCode);
        }
        if (args == null || !args.getBoolean("isPause", false))
            this.activityAnim();
    }

    public void openActivity(Class<?> cls, Bundle args, int requestCode,
                             boolean isBottom) {
        Intent intent = new Intent(this, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        if (requestCode == 0) {
            this.startActivity(intent);
        } else {
            this.startActivityForResult(intent, requestCode);
        }
        this.activityAnim(isBottom);
    }

    public void openActivityForResult(Class<?> cls, int requestCode) {
        this.openActivity(cls, null, requestCode);
    }

    public void openActivityNoAnim(Class<?> cls, Bundle args, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (args != null) {
            intent.putExtras(args);
        }
        if (requestCode == 0) {
            this.startActivity(intent);
        } else {
            this.startActivityForResult(intent, requestCode);
        }
        this.overridePendingTransition(0, 0);
    }

    public void saveUserTaoKeHistory(YouHuiListModle youHuiListModel) {
        if (1 == PreferenceUtils.getInt(this, "uer_login_flaSg", 0) && youHuiListModel != null) {
            TaoKeDao taoKeDao = new TaoKeDao();
            taoKeDao.deleteTaoKeDataByTaoKeId(this, youHuiListModel.getArticle_id());
            taoKeDao.saveTaoKeData(this, youHuiListModel);
        }
    }

    public void setActivityFullScreen() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void setCacheStr(String cacheKey, String content) {
        try {
            if (StringUtils.isEmpty(content)) {
                return;
            }
            CacheUtils.get(this).put(cacheKey, content);
        } catch (Exception e) {
        }
    }

    public void setCacheStr(String cacheKey, String content, String timeKey) {
        try {
            if (StringUtils.isEmpty(content))
                return;
            CacheUtils.get(this).put(cacheKey, content, timeKey);
        } catch (Exception e) {
        }
    }

    public void setCacheStr(String cacheKey, String content, int saveTime) {
        try {
            if (StringUtils.isEmpty(content))
                return;
            CacheUtils.get(this).put(cacheKey, content, saveTime);
        } catch (Exception e) {
        }
    }

    public void setH5CallBack(int result_code, String message,
                              JSONObject jsonObject) {
        if (callback == null) {
            return;
        }
        callback.apply(JsBridge.getJSONObject(result_code, message, jsonObject));
        callback = null;
    }

    @SuppressLint("InlinedApi")
    public void setImmerseLayout(View topLayout, View headLayout) {
        applyImmerseLayoutWithDark(topLayout, headLayout, true);
    }

    @SuppressLint("InlinedApi")
    protected void setImmerseLayoutDefault() {
        setImmerseLayout(null, null);
    }

    @SuppressLint("InlinedApi")
    protected void applyImmerseLayoutWithDark(View topLayout, View headLayout, boolean isDarkStatusBarIcon) {
        setStatusBarTransparent(this);
        applyImmerseLayout(topLayout, headLayout, isDarkStatusBarIcon);
    }

    private void applyImmerseLayout(View topLayout, View headLayout, boolean isDarkStatusBarIcon) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setStatusBarDark(isDarkStatusBarIcon);
            int statusHeight = ScreenUtils.getStatusHeight(this);
            if (topLayout != null) {
                ViewGroup.LayoutParams tbReLayoutParams = topLayout.getLayoutParams();
                tbReLayoutParams.height = this.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + statusHeight;
                topLayout.setLayoutParams(tbReLayoutParams);
            }
            if (headLayout != null) {
                ScreenUtils.setMargins(headLayout, 0, statusHeight, 0, 0);
                headAdMarginTop = statusHeight / 2;
            }
        } else {
            if (topLayout != null) {
                ViewGroup.LayoutParams tbReLayoutParams = topLayout.getLayoutParams();
                tbReLayoutParams.height = this.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
                topLayout.setLayoutParams(tbReLayoutParams);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    private void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public void setListItemClickAction(YouHuiListModle youHuiListModle,
                                       Bundle bundle, int pos) {
        LogUtils.e("http_url", "setListItemClickAction");
        if ("1".equals(bundle.getString("isCoinTask")) && !"1".equals(youHuiListModle.getArticle_flag())) {
            HashMap<String, String> taskPostUrlParams = new HashMap<>();
            taskPostUrlParams.put("taskSysNo", youHuiListModle.getArticle_id());
            taskPostUrlParams.put("subTypeFlag", "1001");//浏览详情
            initUserActionHttpHelper(taskPostUrlParams, "20000");
        }
        if (!StringUtils.isEmpty(youHuiListModle.getArticle_deepLink()) && callAction(youHuiListModle.getArticle_deepLink(), bundle)) {
            return;
        }
        BannerModle banner = youHuiListModle.getBannerModel();
        if (banner != null) {
            HashMap<String, String> banner_params = banner.getBannerParams();
            if (banner_params != null && banner_params.size() > 0 && banner_params.containsKey("actionType")) {
                String actionType = banner_params.get("actionType");
                if ("chaping".equals(actionType)) {
                    List<BannerModle> chaPingBanners = new LinkedList<>();
                    chaPingBanners.add(banner);
                    BannerModle chaPingBanner = InterstitialAdManager.getChaPingShowBanner(this, chaPingBanners);
                    if (chaPingBanner != null) {
                        DialogUtils.showDialog(DialogUtils.createHolidayActionDialog(this, ScreenUtils.getWindowsWidth(this), chaPingBanners, bundle, false));
                        return;
                    }
                }
            }
        }

        if (!StringUtils.isEmpty(youHuiListModle.getArticle_action_flag()) && "2".equals(youHuiListModle.getArticle_action_flag())) {
            if (this instanceof RefreshListActivity || this instanceof MainActivity) {
                CalendarModel calendarModel = youHuiListModle.getCalendarModel();
                if (calendarModel != null && !StringUtils.isEmpty(calendarModel.getTitle()) && calendarModel.getCalendarActionCallBack() != null) {
                    if (TimedRecordUtils.isContainValueForOneDay(this, "save_taoka_remind", youHuiListModle.getArticle_id())) {
                        calendarModel.setCalendarActionCallBack(null);
                        if (!StringUtils.isEmpty(calendarModel.getActionAlarmTitle())) {
                            showShortToast(calendarModel.getActionAlarmTitle());
                        }
                        return;
                    }
                    calendarModel.setDelStr("");
                    calendarModel.setActionType("1");
                    if (!PermissionUtils.checkPermission(this, "android.permission.WRITE_CALENDAR")) {
                        permissionTipDialog = DialogUtils.createPermissionTip(this, getString(R.string.request_calendar_permission_message),
                                "权限申请", "取消", "设置", new BaseActivityCloseDialogClickListener(this), new BaseActivityCalendarListener(this, calendarModel));
                        permissionTipDialog.show();
                    } else {
                        new BaseActivityCalendarListener(this, calendarModel).onClick(null);
                    }
                    return;
                }
            }
        }
        if (100301 == youHuiListModle.getArticle_youhuitype3()) {
            Intent intent = new Intent(this, KdjShowActivity.class);
            Bundle kdjBundle = new Bundle();
            LinkedList kdqList = new LinkedList<>();
            kdqList.add(youHuiListModle.getKdqModel());
            kdjBundle.putSerializable("list", kdqList);
            kdjBundle.putInt("position", 0);
            kdjBundle.putBoolean("isKdjMyCollections", false);
            kdjBundle.putString("site", youHuiListModle.getArticle_site());
            intent.putExtras(kdjBundle);
            openActivity(KdjShowActivity.class, kdjBundle, 0);
        } else {
            HashMap<String, Object> clickTrackMap = youHuiListModle.getClickTrack();
            HashMap<String, Object> showTrackMap = youHuiListModle.getShowTrack();
            if (clickTrackMap.size() > 0) {
                clickTrackMap.put("position", pos);
                showTrackMap.put("position", pos);
                SearchUrlModle searchModle = (SearchUrlModle) bundle.getSerializable("search_key");
                if (searchModle != null && (bundle.getBoolean("is_taoka_search", false)
                        || bundle.getBoolean("is_search", false) || bundle.getBoolean("is_dynamic_search", false))) {
                    clickTrackMap.put("searchkeyword", searchModle.getName());
                    clickTrackMap.put("searchaction", "点击搜索结果");
                    showTrackMap.put("searchkeyword", searchModle.getName());
                    showTrackMap.put("searchaction", "点击搜索结果");
                }
                youHuiListModle.setClick_track(JsonUtil.mapToJSonStr(clickTrackMap));
                youHuiListModle.setShow_track(JsonUtil.mapToJSonStr(showTrackMap));
            }
            BannerModle bannerModle = new BannerModle();
            bannerModle.setClick_track(youHuiListModle.getClick_track());
            bannerModle.setBanner_title(youHuiListModle.getArticle_title());
            bannerModle.setArticle_id(youHuiListModle.getArticle_id());
            bannerModle.setBanner_isv_code(youHuiListModle.getArticle_icode());
            if ("0".equals(youHuiListModle.getAppcellredirecttype())) {
                TimedRecordUtils.saveDataForOneDay(BaseActivity.this, "save_zdm_history", youHuiListModle.getArticle_id());
                bannerModle.setSub_type("detail");
                bannerModle.setSub_value(youHuiListModle.getArticle_id());
                hotCategoryClickAction(bannerModle, bundle);
            } else if ("1".equals(youHuiListModle.getAppcellredirecttype())) {
                if ("2".equals(youHuiListModle.getArticle_search_type())) {
                    saveUserTaoKeHistory(youHuiListModle);
                } else {
                    TimedRecordUtils.saveDataForOneDay(BaseActivity.this, "save_zdm_history", youHuiListModle.getArticle_id());
                }
                bannerModle.setSub_type("web");
                bannerModle.setSub_value(youHuiListModle.getArticle_link());
                bundle.putSerializable("openTaoBaoModel", youHuiListModle);
                bundle.putSerializable("url_params", youHuiListModle.getExtendDicMap());
                hotCategoryClickAction(bannerModle, bundle);
            } else if ("2".equals(youHuiListModle.getAppcellredirecttype())) {
                bannerModle.setYouHuiListModle(youHuiListModle);
                saveUserTaoKeHistory(youHuiListModle);
                bannerModle.setSub_type("detail");
                bannerModle.setSub_value(youHuiListModle.getArticle_id());
                HashMap<String, Object> bannderParam = new HashMap<String, Object>();
                bannderParam.put("detail_type", "taoke");
                bannderParam.put("article_link", youHuiListModle.getArticle_link());
                bannderParam.putAll(youHuiListModle.getExtendDicMap());
                bannerModle.setBanner_params(JsonUtil.mapToJSonStr(bannderParam));
                bundle.putString("article_trackno", youHuiListModle.getArticle_trackno());
                bundle.putSerializable("url_params", youHuiListModle.getExtendDicMap());
                hotCategoryClickAction(bannerModle, bundle);
            } else if ("3".equals(youHuiListModle.getAppcellredirecttype())) {
                bannerModle.setSub_type("detail");
                bannerModle.setSub_value(youHuiListModle.getArticle_id());
                HashMap<String, Object> bannderParam = new HashMap<String, Object>();
                bannderParam.put("detail_type", "pdd");
                bannderParam.putAll(youHuiListModle.getExtendDicMap());
                bannerModle.setBanner_params(JsonUtil.mapToJSonStr(bannderParam));
                bundle.putString("is_pdd", "1");
                bundle.putString("pdd_pid", youHuiListModle.getPdd_pid());
                hotCategoryClickAction(bannerModle, bundle);
            } else if ("4".equals(youHuiListModle.getAppcellredirecttype())) {
                bannerModle.setSub_type("detail");
                bannerModle.setSub_value(StringUtils.isEmpty(youHuiListModle.getArticle_id()) ? "5" :
                        youHuiListModle.getArticle_id());
                HashMap<String, Object> bannderParam = new HashMap<String, Object>();
                bannderParam.putAll(youHuiListModle.getExtendDicMap());
                bannerModle.setBanner_params(JsonUtil.mapToJSonStr(bannderParam));
                hotCategoryClickAction(bannerModle, bundle);
            }
        }
    }

    public void setNeedBackGesture(boolean needBackGesture) {
        this.needBackGesture = needBackGesture;
    }

    /*
     * 检测是否需要登录
     */
    private boolean checkLoginForAction(BannerModle bannerModle, int requestCode, Bundle bundle) {
        HashMap<String, String> map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
        if (map.size() > 0) {
            String logintype = map.containsKey("logintype") ? map.get("logintype") : null;
            String needlogin = map.containsKey("needlogin") ? map.get("needlogin") : null;
            String loginShowType = map.containsKey("loginShowType") ? map.get("loginShowType") : null;
            bundle.putSerializable("LoginData", bannerModle);
            return checkLoginRequired(logintype, needlogin, loginShowType, requestCode, bundle);
        }
        return false;
    }

    private boolean checkLoginRequired(String logintype, String needlogin, String loginShowType, int requestCode, Bundle bundle) {
        String currentLoginType = getLoginType();
        if (StringUtils.isEmpty(logintype)) {
            if ((!StringUtils.isEmpty(needlogin)) && StringUtils.isEmpty(currentLoginType)) {
                if (!StringUtils.isEmpty(loginShowType) && "1".equals(loginShowType)) {
                    openActivityNoAnim(LoginTranActivity.class, bundle, requestCode);
                } else {
                    openActivity(LoginActivity.class, bundle, requestCode);
                    showShortToast("请先登录");
                }
                return true;
            }
        } else {
            if (StringUtils.isEmpty(currentLoginType)) {
                if (!StringUtils.isEmpty(loginShowType) && "1".equals(loginShowType)) {
                    openActivityNoAnim(LoginTranActivity.class, bundle, requestCode);
                } else {
                    openActivity(LoginActivity.class, bundle, requestCode);
                    showShortToast("请使用" + getLoginTypeName(logintype) + "登录");
                }
                return true;
            } else if (!logintype.equals(currentLoginType)) {
                showShortToast("请退出当前登录，使用" + getLoginTypeName(logintype) + "登录");
                return true;
            }
        }
        return false;
    }

    private String getLoginTypeName(String logintype) {
        if ("weixin".equals(logintype)) {
            return "微信";
        }
        if ("qq".equals(logintype)) {
            return "QQ";
        }
        if ("sina".equals(logintype)) {
            return "新浪";
        }
        return "";
    }

    public boolean hotCategoryClickAction(BannerModle bannerModle, Bundle args) {
        Bundle trackArgs = setUmengTrack(bannerModle, args);

        if (checkLoginForAction(bannerModle, REQUEST_CODE, trackArgs)) {
            return true;
        }

        if (!StringUtils.isEmpty(bannerModle.getBanner_event_id())) {
            addUmengEventTrack(this, bannerModle.getBanner_event_id(), bannerModle.getBanner_title(),
                    bannerModle.getSub_name(), bannerModle.getBanner_title());
        }
        sendBannerClickMonitor(bannerModle);
        TrackUtils.sendBannerTrackData(bannerModle, this, args, "click", "banner", true);
        if (handleOrderString(bannerModle, trackArgs)) {
            return true;
        }
        if (skipToBarOrRedPacket(bannerModle, trackArgs)) {
            return true;
        }

        HashMap<String, String> map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
        if (map != null && map.size() > 0 && map.containsKey("article_click_request_url")) {
            if (requestingListClick) {
                return true;
            }
            requestingListClick = true;
            postHttpRequest(map.get("article_click_request_url"), LIST_CLICK_REQUEST_WHAT, null);
            return true;
        }

        if (handleDetailOrSearchClick(bannerModle, trackArgs, args)) {
            return true;
        }

        String sub_type = bannerModle.getSub_type();

        if ("taoKeCategory".equals(sub_type)) {
            map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            trackArgs.putSerializable("url_params", map);
            String type_name = bannerModle.getBannerHeadTitle();
            if (StringUtils.isEmpty(type_name)) {
                type_name = bannerModle.getSub_name();
            }
            if ("luntancell".equals(map.get("cellType"))) {
                trackArgs.putBoolean("is_dynamic", true);
            }
            if ("pdd".equals(map.get("site"))) {
                trackArgs.putString("is_pdd", "1");
            }
            trackArgs.putSerializable("search_key",
                    new SearchUrlModle(bannerModle.getSub_type(), bannerModle.getSub_value(), type_name));
            openActivity(TaoKaFrameActivity.class, trackArgs, 0);
            return true;

        } else if ("channel".equals(sub_type) || "category".equals(sub_type)) {
            trackArgs.putString("skip_to", "home_category");
            trackArgs.putString("skip_title", bannerModle.getBannerHeadTitle());
            trackArgs.putSerializable("BannerModle", bannerModle);
            if ("taokebrand".equals(JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "activityType"))) {
                trackArgs.putString("brandList", "1");
                openActivity(TaoKeBrandActivity.class, trackArgs, 0);
            } else {
                openActivity(RefreshListActivity.class, trackArgs, 0);
            }
            return true;

        } else if ("push".equals(sub_type)) {
            openActivityByClassName(bannerModle.getSub_value(), bannerModle.getBanner_params(), trackArgs);
            return true;

        } else if ("superCouponDetail".equals(sub_type)) {
            Bundle kaquanBundle = new Bundle();
            kaquanBundle.putSerializable("url_params", JsonUtil.jsonObjectToMap(bannerModle.getBanner_params()));
            openActivity(TaoKeShopDetailActivity.class, kaquanBundle, 0);
            return true;
        } else if ("myKaQuan".equals(sub_type)) {
            skipToMyKaQuan(bannerModle.getBannerHeadTitle(), bannerModle.getSub_value(), trackArgs);
            return true;
        } else if ("myComment".equals(sub_type)) {
            map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            if (map != null && map.size() > 0) {
                for (String key : map.keySet()) {
                    if ("isMyDynamic".equals(key)) {
                        trackArgs.putBoolean("isMyDynamic", true);
                    } else {
                        trackArgs.putString(key, map.get(key));
                    }
                }
            }
            skipToMyComment(bannerModle.getSub_value(), trackArgs);
            return true;

        } else if ("kdj".equals(sub_type)) {
            trackArgs.putString("skip_to", "kdj");
            trackArgs.putString("skip_title", bannerModle.getBannerHeadTitle());
            openActivity(RefreshListActivity.class, trackArgs, 0);
            return true;

        } else if ("openMinApp".equals(sub_type)) {
            if (StringUtils.isEmpty(bannerModle.getSub_value())) {
                return false;
            }
            launchMiniProgram(bannerModle);
            return true;
        } else if ("tbcart".equals(sub_type)) {
            JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            return true;
        } else if ("quan_grid_or_vert".equals(sub_type)) {
            trackArgs.putString("skip_to", sub_type);
            trackArgs.putString("skip_title", bannerModle.getBannerHeadTitle());
            openActivity(RefreshListActivity.class, trackArgs, 0);
            return true;
        } else if ("kdj_store".equals(sub_type)) {
            skipToKdjList(bannerModle.getBanner_title(), bannerModle.getSub_name(), bannerModle.getSub_value(), trackArgs);
            return true;
        } else if ("lb".equals(sub_type)) {
            skipToCategory(trackArgs);
            return true;
        } else if ("storelist".equals(sub_type)) {
            trackArgs.putString("skip_title", bannerModle.getBannerHeadTitle());
            skipToAllStores(trackArgs);
            return true;
        } else if ("wanggouyouhui".equals(sub_type)) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put(sub_type, bannerModle.getSub_value());
            trackArgs.putString("skip_to", "youhuilist");
            trackArgs.putString("skip_title", bannerModle.getBannerHeadTitle());
            trackArgs.putSerializable("url_params", param);
            openActivity(RefreshListActivity.class, trackArgs, 0);
            return true;
        } else if ("gotoFeedback".equals(sub_type)) {
            trackArgs.putSerializable("url_params", JsonUtil.jsonObjectToMap(bannerModle.getBanner_params()));
            trackArgs.putString("skip_title", bannerModle.getSub_name());
            openActivity(WritePostActivity.class, trackArgs, 0);
            return true;
        }
        return false;
    }

    private HashMap<String, String> buildTrackParams(BannerModle bannerModle, Bundle args) {
        HashMap<String, String> trackParams = new HashMap<>();

        if (bannerModle != null) {
            if (bannerModle.getYouHuiListModle() != null) {
                trackParams.put("productId", bannerModle.getYouHuiListModle().getArticle_id());
                trackParams.put("agentId", bannerModle.getYouHuiListModle().getArticle_trackno());
                trackParams.put("article_icode", bannerModle.getYouHuiListModle().getArticle_icode());
            }
            if (args != null && !"1".equals(PreferenceUtils.getString(BaseActivity.this, "is_send_track", "1"))) {
                HashMap<String, Object> dplusValues = TrackUtils.getOurTrack(bannerModle, null, this, true);
                try {
                    HashMap<String, Object> tbDetailDplusValues = (HashMap<String, Object>) args.getSerializable("args");
                    if (tbDetailDplusValues != null) {
                        if (tbDetailDplusValues.containsKey("currentpage")) {
                            dplusValues.put("currentpage", tbDetailDplusValues.get("currentpage"));
                            trackParams.put("track_cpage", URLEncoder.encode((String) tbDetailDplusValues.get("currentpage"), "utf-8"));
                        }
                        if (tbDetailDplusValues.containsKey("subcategory_name")) {
                            dplusValues.put("subcategory_name", tbDetailDplusValues.get("subcategory_name"));
                            trackParams.put("track_subcategory", URLEncoder.encode((String) tbDetailDplusValues.get("subcategory_name"), "utf-8"));
                        }
                        if (tbDetailDplusValues.containsKey("area_name")) {
                            dplusValues.put("area_name", tbDetailDplusValues.get("area_name"));
                            trackParams.put("track_area", URLEncoder.encode((String) tbDetailDplusValues.get("area_name"), "utf-8"));
                        }
                        if (tbDetailDplusValues.containsKey("sort")) {
                            dplusValues.put("sort", tbDetailDplusValues.get("sort"));
                            trackParams.put("track_sort", URLEncoder.encode((String) tbDetailDplusValues.get("sort"), "utf-8"));
                        }
                        if (tbDetailDplusValues.containsKey("prepage")) {
                            dplusValues.put("prepage", tbDetailDplusValues.get("prepage"));
                            trackParams.put("track_ppage", URLEncoder.encode((String) tbDetailDplusValues.get("prepage"), "utf-8"));
                        }
                        if (tbDetailDplusValues.containsKey("qcategory")) {
                            dplusValues.put("qcategory", tbDetailDplusValues.get("qcategory"));
                            trackParams.put("track_qcategory", URLEncoder.encode((String) tbDetailDplusValues.get("qcategory"), "utf-8"));
                        }
                        if (tbDetailDplusValues.containsKey("qscategory")) {
                            dplusValues.put("qscategory", tbDetailDplusValues.get("qscategory"));
                            trackParams.put("track_qscategory", URLEncoder.encode((String) tbDetailDplusValues.get("qscategory"), "utf-8"));
                        }
                        JSONObject object = new JSONObject();
                        JSONObject argsTrack = new JSONObject();
                        for (String key : dplusValues.keySet()) {
                            argsTrack.put(key, dplusValues.get(key));
                        }
                        if (!StringUtils.isEmpty(args.getString("position"))) {
                            argsTrack.put("position", Integer.parseInt(args.getString("position")));
                        }
                        object.put("args", argsTrack);
                        String dplusValue = AnalyticsDataAPI.sharedInstance(this).getSendData("tbdetail_click", "tbdetail", object);
                        if (!StringUtils.isEmpty(dplusValue)) {
                            trackParams.put("track_json", URLEncoder.encode(dplusValue, "utf-8"));
                        }
                    }
                    if (!StringUtils.isEmpty(args.getString("position"))) {
                        trackParams.put("positionIndex", args.getString("position"));
                    }
                } catch (Exception ex) {

                }
            }
        }
        return trackParams;
    }

    private YouHuiListModle getYouHuiListModel(BannerModle bannerModle) {
        YouHuiListModle tbYouHuiListModel = null;
        HashMap<String, String> trackParams = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
        if (trackParams != null && trackParams.size() > 0) {
            if (trackParams.containsKey("article_alibc")) {
                tbYouHuiListModel = new YouHuiListModle();
                tbYouHuiListModel.setArticle_alibc(trackParams.get("article_alibc"));
                tbYouHuiListModel.setArticle_trackno("article_trackno");
                tbYouHuiListModel.setArticle_icode("article_icode");
                tbYouHuiListModel.setArticle_id(bannerModle.getSub_value());
            }
        }
        if (tbYouHuiListModel == null) {
            tbYouHuiListModel = bannerModle.getYouHuiListModle();
        }
        return tbYouHuiListModel;
    }

    public void setOnlyOrAllPageAd(Bundle bundle, int position) {
        if (bundle == null) return;
        try {
            View mContentView = getWindow().getDecorView().findViewById(android.R.id.content);
            if (mContentView instanceof FrameLayout) {
                FrameLayout activityLayout = (FrameLayout) mContentView;
                for (int i = 0; i < BaseRequestHandler.PAGE_AD_KEYS.length; i++) {
                    if (position >= 0 && position != i) continue;
                    List<BannerModle> list_base = (List<BannerModle>) bundle.getSerializable(BaseRequestHandler.PAGE_AD_KEYS[i]);
                    if (list_base == null || list_base.size() <= 0) continue;
                    BannerModle bannerModle = list_base.get(0);
                    if (bannerModle == null) continue;
                    if (headAdView != null && i == 0) headAdView.setVisibility(View.GONE);
                    if (sideAdViews[0] != null && i == 2) sideAdViews[0].setVisibility(View.GONE);
                    if (!hasBannerParam(bannerModle, BaseRequestHandler.PAGE_AD_KEYS[i] + "_show"))
                        continue;
                    switch (i) {
                        case 0:
                            if (isBannerSuppressed) continue;
                            showHeadAd(activityLayout, list_base);
                            break;
                        case 1:
                            if ("-1".equals(bannerModle.getBanner_flag())) {
                                TrackUtils.sendBannerTrackData(bannerModle, this, intentExtras, "show", "banner", false);
                                HashMap<String, String> params = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
                                if (params == null || !"0".equals(params.get("needFinish"))) {
                                    finish();
                                }
                                hotCategoryClickAction(bannerModle);
                            } else {
                                if (loadingDialog != null && loadingDialog.isShowing()) {
                                    continue;
                                }
                                if (this instanceof MainActivity) {
                                    AdBannerModle adBannerModle = new AdBannerModle();
                                    adBannerModle.mBundle = intentExtras;
                                    adBannerModle.mModles = list_base;
                                    ((MainActivity) this).showAdDialog(adBannerModle);
                                } else if ("1".equals(bundle.getString("isTaoKeMenuSearchPage"))) {
                                    if ("1".equals(PreferenceUtils.getString(BaseActivity.this, "isTipDialogShowed", "0"))) {
                                        loadingDialog = DialogUtils.createHolidayActionDialog(this, ScreenUtils.getWindowsWidth(this),
                                                list_base, intentExtras);
                                    }
                                } else {
                                    loadingDialog = DialogUtils.createHolidayActionDialog(this, ScreenUtils.getWindowsWidth(this),
                                            list_base, intentExtras);
                                }
                            }
                            break;
                        case 2:
                            showSideAd(list_base, 0);
                            break;
                        case 3:
                            showSideAd(list_base, 1);
                            break;
                        case 4:
                            showSideAd(list_base, 2);
                            break;
                        case 5:
                            showSideAd(list_base, 3);
                            break;
                        case 7:
                            List<Integer> notificationIds = new ArrayList<>();
                            List<Integer> currentIds = new ArrayList<>();
                            HashMap<Integer, BannerModle> idBannerMap = new HashMap<>();
                            for (BannerModle localBanner : list_base) {
                                HashMap<String, String> params = localBanner.getBannerParams();
                                int notificationId;
                                try {
                                    if (params.containsKey("notificationId") && !StringUtils.isEmpty(params.get("notificationId"))) {
                                        notificationId = Integer.parseInt(params.get("notificationId"));
                                    } else {
                                        notificationId = 2;
                                    }
                                } catch (Exception e) {
                                    notificationId = 2;
                                }
                                if (!idBannerMap.containsKey(notificationId)) {//相同notificationId只有第一个有效
                                    idBannerMap.put(notificationId, localBanner);
                                }
                                if (!notificationIds.contains(notificationId)) {
                                    notificationIds.add(notificationId);
                                }
                                if (currentIds.contains(notificationId)) {
                                    break;
                                }
                                String currentId = PreferenceUtils.getString(this, "currentShowId" + notificationId, "");
                                String[] ids = currentId.split(";");
                                boolean isContainsCurrent = false;
                                for (String id : ids) {
                                    if (id.equals(localBanner.getArticle_id())) {
                                        isContainsCurrent = true;
                                        break;
                                    }
                                }
                                if (!isContainsCurrent) {
                                    currentIds.add(notificationId);
                                    DownloadNotifier notifier = new DownloadNotifier(this, notificationId);
                                    notifier.startSearchNotify(this, localBanner);
                                }
                            }
                            for (int j = 0; j < notificationIds.size(); j++) {
                                if (currentIds.contains(notificationIds.get(j))) {
                                    continue;
                                }
                                PreferenceUtils.putString(this, "currentShowId" + notificationIds.get(j), "");
                                DownloadNotifier notifier = new DownloadNotifier(this, notificationIds.get(j));
                                BannerModle nullBannerModle = idBannerMap.get(notificationIds.get(j));
                                notifier.startSearchNotify(this, nullBannerModle);
                            }
                            break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    public void setPageAd(Bundle bundle) {
        setOnlyOrAllPageAd(bundle, -1);
    }

    public void setPromoteBar(BaseActivity activity, FrameLayout layout, BannerModle bannerModle) {
        if (bannerModle == null || layout == null) {
            return;
        }
        try {
            if (promoteBarView != null && promoteBarView.getParent() != null) {
                layout.removeView(promoteBarView);
            }
            promoteBarView = LayoutInflater.from(activity).inflate(R.layout.item_promote_bar, null);
            ImageNetView closeView = (ImageNetView) promoteBarView.findViewById(R.id.iv_close);
            closeView.setVisibility(View.GONE);
            ImageNetView picView = (ImageNetView) promoteBarView.findViewById(R.id.inv_pic);
            if (StringUtils.isEmpty(bannerModle.getBanner_pic())) {
                picView.setVisibility(View.GONE);
            } else {
                picView.setVisibility(View.VISIBLE);
                picView.setImageNetUrlWithDefaultHold(bannerModle.getBanner_pic());
            }
            if (promoteCountdown != null) {
                promoteCountdown.cancel();
            }
            HashMap<String, String> params = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            if (params != null) {
                if (params.containsKey("article_endtime")) {
                    promoteTimeView = (TextView) promoteBarView.findViewById(R.id.tv_time);
                    try {
                        long endTime = Long.parseLong(params.get("article_endtime"));
                        if (endTime > 0L) {
                            long remain = endTime - System.currentTimeMillis();
                            if (remain <= 0L) {
                                return;
                            }
                            promoteCountdown = new CountdownTicker(remain, 1000L, this);
                            promoteCountdown.start();
                            promoteTimeView.setVisibility(View.VISIBLE);
                        } else {
                            promoteTimeView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        promoteTimeView.setVisibility(View.GONE);
                    }
                }
                if (params.containsKey("closeBtnImg") && !StringUtils.isEmpty(params.get("closeBtnImg"))) {
                    closeView.setVisibility(View.VISIBLE);
                    closeView.setImageNetUrlWithDefaultHold(params.get("closeBtnImg"));
                    closeView.setOnClickListener(new PromoteBarCloseListener(this, layout, activity, bannerModle));
                } else {
                    closeView.setVisibility(View.GONE);
                }
            }
            TextView titleView = (TextView) promoteBarView.findViewById(R.id.tv_promote_title);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            if (StringUtils.isEmpty(bannerModle.getBanner_title())) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(bannerModle.getBanner_title());
                titleParams.setMargins(0, 0, 0, 0);
            }
            TextView viceTitleView = (TextView) promoteBarView.findViewById(R.id.tv_promote_vice_title);
            if (StringUtils.isEmpty(bannerModle.getBanner_vicetitle())) {
                viceTitleView.setVisibility(View.GONE);
            } else {
                viceTitleView.setVisibility(View.VISIBLE);
                viceTitleView.setText(bannerModle.getBanner_vicetitle());
            }
            promoteBarView.setOnClickListener(new PromoteBarClickListener(this, activity, bannerModle, closeView, layout));
            FrameLayout.LayoutParams barParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            barParams.setMargins(0, 0, 0, CommonUtils.dip2px(activity, 50.0F));
            barParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layout.addView(promoteBarView, barParams);
        } catch (Exception e) {
        }
    }

    private void showHeadAd(FrameLayout activityLayout, List<BannerModle> list) {
        if (headAdView != null) {
            activityLayout.removeView(headAdView);
        }
        BannerModle bannerModle = InterstitialAdManager.getShowBanner(this, list, false);
        if (bannerModle == null) return;
        TrackUtils.sendBannerTrackData(bannerModle, this, intentExtras, "show", "banner", false);
        headAdView = new ImageNetView(this);
        headAdView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        headAdView.setImageNetUrl(bannerModle.getBanner_pic());
        FrameLayout.LayoutParams headParams;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            headParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.title_bar_home_search_height),
                    getResources().getDimensionPixelSize(R.dimen.title_bar_home_height_top)
                            + ScreenUtils.getStatusHeight(this));
        } else {
            headParams = new FrameLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.title_bar_home_search_height),
                    getResources().getDimensionPixelSize(R.dimen.title_bar_home_height_top));
        }
        headParams.setMargins(0, headAdMarginTop, getResources().getDimensionPixelSize(R.dimen.title_bar_height_img), 0);
        headParams.gravity = Gravity.RIGHT;
        headAdView.setLayoutParams(headParams);
        activityLayout.addView(headAdView);
        headAdView.setOnClickListener(new HeadAdClickListener(this, bannerModle, activityLayout, list));
        headAdView.setVisibility(View.VISIBLE);
    }

    private void showSideAd(List<BannerModle> list_base, int sideIndex) {
        try {
            View mContentView = getWindow().getDecorView().findViewById(android.R.id.content);
            if (mContentView instanceof FrameLayout) {
                FrameLayout activityLayout = (FrameLayout) mContentView;

                BannerModle sideBannerModle = InterstitialAdManager.getShowBanner(this, list_base, false);
                if (sideBannerModle == null) return;
                TrackUtils.sendBannerTrackData(sideBannerModle, this, intentExtras, "show", "banner", false);
                if (sideAdViews[sideIndex] != null) {
                    Object tagObj = sideAdViews[sideIndex].getTag(R.id.ad_image);
                    if (!(tagObj instanceof String) || !sideBannerModle.getBanner_pic().equals(tagObj)) {
                        activityLayout.removeView(sideAdViews[sideIndex]);
                    } else {
                        if (!sideAdViews[sideIndex].isShown()) {
                            sideAdViews[sideIndex].setVisibility(View.VISIBLE);
                        }
                        return;
                    }
                }

                String adNeedAnimKey;
                String adKey;
                switch (sideIndex) {
                    case 0:
                        adNeedAnimKey = "xiaohongbao";
                        adKey = "base_right_ad_list";
                        break;
                    case 1:
                        adNeedAnimKey = "right_top_ad";
                        adKey = "base_right_top_ad_list";
                        break;
                    case 2:
                        adNeedAnimKey = "left_top_ad";
                        adKey = "base_left_top_ad_list";
                        break;
                    case 3:
                        adNeedAnimKey = "left_bottom_ad";
                        adKey = "base_left_bottom_ad_list";
                        break;
                    default:
                        adNeedAnimKey = "xiaohongbao";
                        adKey = "base_right_ad_list";
                        break;
                }

                sideAdViews[sideIndex] = new ImageNetView(this);
                sideAdViews[sideIndex].setMaxWidth(CommonUtils.dip2px(this, 80f));
                sideAdViews[sideIndex].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                sideAdViews[sideIndex].setAdjustViewBounds(true);
                sideAdViews[sideIndex].setImageNetUrl(sideBannerModle.getBanner_pic());
                sideAdViews[sideIndex].setTag(R.id.ad_image, sideBannerModle.getBanner_pic());

                FrameLayout.LayoutParams sideParams = new FrameLayout.LayoutParams(CommonUtils.dip2px(this, 55f),
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                HashMap<String, String> sideParamsMap = JsonUtil.jsonObjectToMap(sideBannerModle.getBanner_params());
                String isNeedAnim = "1";
                if (sideParamsMap.containsKey("needAnim")) {
                    isNeedAnim = sideParamsMap.get("needAnim");
                }
                String gravityStr = sideParamsMap.get("adgravity");
                // 0/1: the ad sits at the right edge, 2/3: at the left edge
                int gravity_setting = sideIndex;
                if (StringUtils.isEmpty(gravityStr)) {
                    switch (sideIndex) {
                        case 0:
                            sideParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                            sideParams.setMargins(0, 0, 0, CommonUtils.dip2px(this, 180f));
                            break;
                        case 1:
                            sideParams.gravity = Gravity.RIGHT | Gravity.TOP;
                            sideParams.setMargins(0, CommonUtils.dip2px(this, 130f), 0, 0);
                            break;
                        case 2:
                            sideParams.gravity = Gravity.LEFT | Gravity.TOP;
                            sideParams.setMargins(0, CommonUtils.dip2px(this, 130f), 0, 0);
                            break;
                        case 3:
                            sideParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                            sideParams.setMargins(0, 0, 0, CommonUtils.dip2px(this, 180f));
                            break;
                        default:
                            break;
                    }
                } else {
                    String[] params = gravityStr.split(",");
                    int[] params_new = new int[params.length];
                    for (int i = 0; i < params.length; i++) {
                        String key = params[i];
                        switch (key) {
                            case "0": {
                                params_new[i] = Gravity.LEFT;
                                gravity_setting = 2;//左
                            }
                            break;
                            case "1": {
                                params_new[i] = Gravity.TOP;
                            }
                            break;
                            case "2": {
                                params_new[i] = Gravity.RIGHT;
                                gravity_setting = 0;
                            }
                            break;
                            case "3": {
                                params_new[i] = Gravity.BOTTOM;
                            }
                            break;
                            case "4": {
                                params_new[i] = Gravity.CENTER_VERTICAL;
                            }
                            break;
                        }
                    }
                    if (params_new.length == 1) {
                        sideParams.gravity = params_new[0];
                    } else if (params_new.length == 2) {
                        sideParams.gravity = params_new[0] | params_new[1];
                    }
                }
                String margin = sideParamsMap.get("admargin");
                if (!StringUtils.isEmpty(margin)) {
                    String[] margins = margin.split(",");
                    if (margins.length == 4) {
                        sideParams.setMargins(!"0".equals(margins[0]) ? (int) (ScreenUtils.getScreenWidth(this) / Float.parseFloat(margins[0])) : 0,
                                !"0".equals(margins[1]) ? (int) (ScreenUtils.getScreenWidth(this) / Float.parseFloat(margins[1])) : 0,
                                !"0".equals(margins[2]) ? (int) (ScreenUtils.getScreenWidth(this) / Float.parseFloat(margins[2])) : 0,
                                !"0".equals(margins[3]) ? (int) (ScreenUtils.getScreenWidth(this) / Float.parseFloat(margins[3])) : 0);
                    }
                }
                sideAdViews[sideIndex].setLayoutParams(sideParams);
                activityLayout.addView(sideAdViews[sideIndex]);
                if ("1".equals(isNeedAnim)) {
                    animateAdSlide(sideAdViews[sideIndex], sideIndex, gravity_setting);
                }
                sideAdViews[sideIndex].setOnClickListener(new AdClickListener(this, sideIndex, isNeedAnim,
                        adNeedAnimKey, sideBannerModle, adKey, list_base, gravity_setting));
                setDragEnable(true, sideAdViews[sideIndex], ScreenUtils.getStatusBarHeight(this),
                        ScreenUtils.getWindowsWidth(this), ScreenUtils.getWindowsHeight(this));
            }
        } catch (Exception e) {
        }
    }

    public void updateData() {

    }

    public boolean isSupportSlide() {
        return true;
    }

    public void setDragEnable(boolean isDragEnable, ImageView startLayout, int startTopY, int endBottomY, int statusBarH) {
    }

    public void shareAction(SHARE_MEDIA shareMedia, boolean isSuccess, String message) {
    }

    protected void switchFragmentWithAnim(int layout, BaseFragment fragment, boolean withAnim) {
        try {
            if (fragment == null || fragment.equals(currentFragment)) {
                return;
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            if (withAnim) {
                ft.setCustomAnimations(R.anim.f_push_right_in, R.anim.f_push_left_out);
            }
            if (currentFragment != null) {
                ft.hide(currentFragment);
            }
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(layout, fragment, fragment.getClass().getSimpleName());
            }
            ft.commitAllowingStateLoss();
            currentFragment = fragment;
            if (!fragmentList.contains(fragment)) {
                fragmentList.add(fragment);
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG)
                e.printStackTrace();
        }
    }

    protected void switchFragment(int layout, BaseFragment fragment) {
        switchFragmentWithAnim(layout, fragment, false);
    }

    public void setTrackPageName(Bundle source, Bundle args) {
        if (source == null) {
            return;
        }
        String subcategoryName = source.getString("子类", "");
        if (!StringUtils.isEmpty(subcategoryName)) {
            args.putString("子类", subcategoryName);
        }
        setTrackPageName(source.getString("页面", "其他"), source.getString("currentpage"), source.getString("prepage"), args);
    }

    public void setTrackPageName(String pageName, String currentPage, String prepage, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putString("页面", pageName);
        args.putString("currentpage", currentPage);
        args.putString("prepage", prepage);
    }

    public void setTrackPageName(String pageName, String currentPage, Bundle args) {
        setTrackPageName("其他", pageName, currentPage, args);
    }

    public Bundle setUmengTrack(BannerModle bannerModle, Bundle args) {
        return setUmengTrack(bannerModle, args, true);
    }

    public Bundle setUmengTrack(BannerModle bannerModle, Bundle args, boolean isClick) {
        if (bannerModle == null)
            return new Bundle();
        HashMap<String, Object> params = isClick ? bannerModle.getClickTrack() : bannerModle.getShowTrack();
        if (params.size() > 0) {
            String event = bannerModle.getTrackEventName(params, isClick);
            if (args == null) {
                args = new Bundle();
                if (!params.containsKey("currentpage")) {
                    params.put("currentpage", "-");
                }
            } else {
                params.put("页面", args.getString("页面", "其他"));
                if (!params.containsKey("currentpage")) {
                    params.put("currentpage", args.getString("currentpage", "-"));
                }
                params.put("prepage", args.getString("prepage", ""));
                String subcategoryName = args.getString("子类", "");
                if (!StringUtils.isEmpty(subcategoryName)) {
                    params.put("子类", subcategoryName);
                }
                if (!params.containsKey("区域")) {
                    params.put("区域", args.getString("区域", "-"));
                }
            }
            try {
                String visitRegDate = PreferenceUtils.getString(this, "reg-date", "");
                if (!StringUtils.isEmpty(visitRegDate)) {
                    Date regDate = new SimpleDateFormat("yyyyMMdd").parse(visitRegDate);
                    long dayCount = 10;
                    String day = PreferenceUtils.getString(this, "track_user_retention_day");
                    if (!StringUtils.isEmpty(day)) {
                        dayCount = Long.parseLong(day);
                    }
                    if (DateUtils.getDifferenceDays(regDate) <= dayCount) {
                        params.put("Retention-day", "" + DateUtils.getDifferenceDays(regDate));
                    }
                }
            } catch (Exception ex) {

            }
            addDplusEventTrack(this, event, params);
            if (Constdata.QMM_SHOW_TRACK) {
                if (!isFinishing())
                    DialogUtils.showDialog(DialogUtils.createSureDialog(this,
                            JsonUtil.mapObjectToJSonStr(params, ",\n"), "取消", "请点取消", new BaseActivityEmptyClickListener(this)));
            }

            if (isClick) {
                Bundle nextArgs = new Bundle();
                nextArgs.putAll(args);

                setTrackPageName(bannerModle.getBanner_title(), args.getString("currentpage"), nextArgs);
                return nextArgs;
            }
        }
        return args == null ? new Bundle() : args;
    }

    public void showProgressDialog() {
        showProgressDialog("");
    }

    public void showProgressDialog(String type) {
        try {
            if (TextUtils.isEmpty(type)) {
                progressDialog = DialogUtils.createLoadingDialog(this);
            } else if ("1".equals(type)) {
                progressDialog = DialogUtils.createFilterLoadingDialog(this);
            }
            DialogUtils.showDialog(progressDialog);
        } catch (Exception ex) {
            if (Constdata.QMM_DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    public void showShortToast(String text) {
        if (StringUtils.isEmpty(text)) {
            return;
        }
        if (shortToast == null) {
            shortToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            shortToast.setText(text);
            shortToast.setDuration(Toast.LENGTH_SHORT);
        }
        shortToast.show();
    }

    public void startShare(ShareModle shareModel) {
        startShare(shareModel, null);
    }

    public void startShare(ShareModle shareModel, String shareType) {
        if (shareDialog != null) {
            DialogUtils.closeDialog(shareDialog);
        }
        shareDialog = DialogUtils.createShareCommonDialog(this, shareModel, shareType);
        if (shareDialog == null) {
            return;
        }
        DialogUtils.showDialog(shareDialog);
    }

    protected boolean isActivityDestroyed(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity != null) {
            return activity.isDestroyed();
        }
        return false;
    }

    public void useAppDataAction(boolean isOpen) {
        if (DeviceInfoUtils.checkAndroidVersionMoreFive()) {
            if (!isOpen) {
                showShortToast("请授予权限");
            }
        }
    }

    private boolean isJingXiSkip(String url) {
        if (url.contains("IsQmmJingXi=1")) {
            if (DeviceInfoUtils.checkApkExist(this, "com.jd.pingou")) {
                String jumpUrl = JingXiJumpModel.getJumpUrl(url);
                if (!jumpUrl.startsWith("http")) {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(jumpUrl)));
                    return true;
                }
            }
        }
        return false;
    }

    protected void setStatusBarDark(boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            new StatusBarHelper(this).setStatusBarDarkMode(isDark, this);
            View decor = getWindow().getDecorView();
            int visibility;
            if (isDark) {
                //黑色字体
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                //白色字体
                visibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            }
            decor.setSystemUiVisibility(visibility);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    // Ignores touches that follow the previous one within 400 ms.
    protected boolean isRapidTouch() {
        long curTime = System.currentTimeMillis();
        long interval = curTime - lastTouchTime;
        if (0 < interval && interval < 400) {
            return true;
        }
        lastTouchTime = curTime;
        return false;
    }

    private void postStartupTask() {
        try {
            getWindow().getDecorView().post(new BaseActivityDelayedTask(this));
        } catch (Exception ex) {

        }
    }

    private void checkClipboardCopy() {
        if (!App.activityTracker.isAppInForeground()) return;
        if (copyCallbackDialog != null && copyCallbackDialog.isShowing()) return;
        String copyStr = CommonUtils.getClipBoardText(this);
        if (StringUtils.isEmpty(copyStr)) return;
        if (copyStr.equals(PreferenceUtils.getString(this, "save_copy_tb_callback"))) return;
        if (TimedRecordUtils.isContainValueForOneDay(this, "save_copy_callback_flag", copyStr)) return;
        HashMap<String, String> copyParams = new HashMap<String, String>();
        try {
            copyParams.put("keyword", URLEncoder.encode(copyStr, "UTF-8"));
            postHttpRequest(ApiUrls.COPY_CALLBACK_URL, COPY_CALLBACK_WHAT, copyParams);
        } catch (UnsupportedEncodingException e) {
        }
    }

    private void handleUserTaskResult(Bundle bundle, int requestWhat) {
        UserTaskModle userTaskModle = (UserTaskModle) bundle.getSerializable("UserTaskModle");
        if (userTaskModle != null) {
            String coin_time = userTaskModle.getCoin_time();
            if (!StringUtils.isEmpty(coin_time) && Integer.parseInt(coin_time) >= 99999) {
                coinTaskWhat = requestWhat;
                coinTaskDialog = DialogUtils.createCoinTaskSuccessDialog(this, userTaskModle);
                coinTaskDialog.setOnDismissListener(new BaseDismissListener(this));
            } else {
                ToastHelper.UserTaskToastShow(this, null, userTaskModle);
            }

            if ("1".equals(userTaskModle.getIs_stop())) {
                TimedRecordUtils.saveDataForOneDay(this, "user_action" + requestWhat, "1");
            }
        }
    }

    private void callbackUserInfo() {
        JSONObject userClientObject = getUserClientInfo(this);
        if (userClientObject != null) {
            setH5CallBack(0, "ok", userClientObject);
        } else {
            setH5CallBack(0, "error", new JSONObject());
        }
    }

    private void refreshIsvCodeView() {
        try {
            if (isvCodeView != null) {
                if (PreferenceUtils.getBoolean(this, "taoke_show_isv_code_show", false)) {
                    isvCodeView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_015);
                } else {
                    isvCodeView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_000);
                }
                return;
            }
            String hours = PreferenceUtils.getString(this, "taoke_cell_action_type_hours");
            long endTime = !StringUtils.isEmpty(hours) ? Long.parseLong(hours) : 0L;
            if (System.currentTimeMillis() < endTime) {
                View mContentView = getWindow().getDecorView().findViewById(android.R.id.content);
                if (mContentView instanceof FrameLayout) {
                    FrameLayout activityLayout = (FrameLayout) mContentView;
                    isvCodeView = new ImageView(this);
                    isvCodeView.setAdjustViewBounds(true);
                    isvCodeView.setMaxWidth(CommonUtils.dip2px(this, 80.0F));
                    isvCodeView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (PreferenceUtils.getBoolean(this, "taoke_show_isv_code_show", false)) {
                        isvCodeView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_015);
                    } else {
                        isvCodeView.setImageResource(R.drawable.abc_btn_radio_to_on_mtrl_000);
                    }
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(0, CommonUtils.dip2px(this, 130.0F), 0, 0);
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    isvCodeView.setLayoutParams(params);
                    activityLayout.addView(isvCodeView);
                    isvCodeView.setOnClickListener(new IsvCodeClickListener(this));
                    setDragEnable(true, isvCodeView, ScreenUtils.getStatusBarHeight(this),
                            ScreenUtils.getWindowsWidth(this), ScreenUtils.getWindowsHeight(this));
                }
            } else {
                PreferenceUtils.putBoolean(this, "taoke_show_isv_code_show", false);
            }
        } catch (Exception e) {
        }
    }

    private void postHttpRequest(String url, int what, HashMap<String, String> params) {
        HttpRequest httpRequest = new ActivityHttpRequest(this, buildGetUrl(url, params), messageHandler, what);
        httpRequest.setBaseJsonAnalyze(new JsonResultAnalyzer());
        httpRequest.getHttpRequest();
    }

    private String buildGetUrl(String url, HashMap<String, String> params) {
        return ApiUrls.getGetUrl(this, url, params == null ? new HashMap<String, String>() : params);
    }

    class JsonResultAnalyzer extends BaseRequestHandler {
        @Override
        public void analyzeResult(JSONObject result, Bundle bundle, int requestWhat) {
            switch (requestWhat) {
                case AD_DIALOG_AWARD_WHAT:
                case OPEN_NOTIFICATION_WHAT:
                case OPEN_TAOBAO_WHAT:
                case SHARE_DETAIL_WHAT:
                case DETAIL_READ_WHAT:
                case CLICK_OPEN_NITIFICATION:
                case CLICK_COIN_TASK_WHAT:
                case NEWS_TASK_WHAT:
                    try {
                        if (result != null) {
                            UserTaskModle userTaskModle = JsonUtil.jsonObjectToBean(result, UserTaskModle.class);
                            if (userTaskModle != null) {
                                bundle.putSerializable("UserTaskModle", userTaskModle);
                                bundle.putBoolean("requset_ok", true);
                            }
                        }
                    } catch (Exception e) {
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                case COPY_CALLBACK_WHAT:
                    try {
                        if (result != null && result.has("article_id")) {
                            BannerModle backUrlModle = JsonUtil.jsonObjectToBean(result, BannerModle.class);
                            bundle.putSerializable("data", backUrlModle);
                            bundle.putBoolean("requset_ok", true);
                        }
                    } catch (Exception e) {
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                case LIST_CLICK_REQUEST_WHAT:
                    try {
                        if (result.has("rows")) {
                            String detailJson = result.getString("rows");
                            if (detailJson != null) {
                                BannerModle listClickBanner = JsonUtil.jsonObjectToBean(new JSONObject(detailJson), BannerModle.class);
                                bundle.putSerializable("ListClickBanner", listClickBanner);
                                bundle.putBoolean("requset_ok", true);
                            }
                        }
                    } catch (Exception e) {
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                case TB_AT_WHAT:
                case ALIBC_DETAIL_WHAT:
                    if (result != null) {
                        try {
                            YouHuiListModle youHuiListModle = JsonUtil.jsonObjectToBean(result, YouHuiListModle.class);
                            if (youHuiListModle != null) {
                                bundle.putSerializable("youHuiListModle", youHuiListModle);
                                bundle.putBoolean("requset_ok", true);
                            }
                        } catch (Exception e) {
                            bundle.putString("error_msg", "数据解析异常");
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private String buildWebUrl(Context context, BannerModle bannerModle) {
        Bundle args = new Bundle();
        args.putSerializable("LoginData", bannerModle);
        String url = bannerModle.getSub_value();
        if (url.contains("needMobileInfo=")) {
            url = ApiUrls.getGetUrl(context, url, new HashMap<String, String>());
        } else if (url.contains("needUserToken=") && !url.contains("&usertoken=")) {
            if (!UserInfoModle.isLogin(context)) {
                openActivity(LoginActivity.class, args, CHAPING_LOGIN_REQUEST_CODE);
                return null;
            }
            url = ApiUrls.getGetUrl(context, url, new HashMap<String, String>());
        }
        return url;
    }

    private void handleTbAtResult(String code) {
        if ("-9999".equals(code)) {
            getTbAtFailAction(false);
        } else {
            getTbAtSuccessAction(code);
        }
    }

    // Returns true when the banner params do not contain the given key.
    private boolean hasBannerParam(BannerModle bannerModle, String param) {
        boolean showPopWindow = true;
        String params = bannerModle.getBanner_params();
        if (!StringUtils.isEmpty(params)) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                if (jsonObject.has(param)) {
                    showPopWindow = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return showPopWindow;
    }

    /**
     * 显示tb授权webview
     */
    public void showTbWebView() {
        LogUtils.e("qmm_1", "openByUrl");
        String url = PreferenceUtils.getString(this, "app_tk_get_at_url", "https://oauth.m.taobao.com/authorize?response_type=token&client_id=YOUR_TAOBAO_APP_KEY&state=1212&view=web&redirect_uri=");
        final String authUrl = url + "http://www.coupon-app.example/t/taobaoAuthorise.aspx?usertoken=" + PreferenceUtils.getString(this, "usertoken", "");
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Native);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpH5);
        AlibcTrade.openByUrl(BaseActivity.this, "", authUrl, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, new AlibcTaokeParams("", "", ""), new HashMap<String, String>(), new TradeCallbackAdapter(this));
        isTBAuthorize = true;
    }

    public void skipToBrandDetail(Bundle bundle) {
        if (bundle != null) {
            openActivity(TaoKeBrandActivity.class, bundle, 0);
        }
    }

    public void skipToDetail(String postSysNo, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("postSysNo", postSysNo);
        openActivity(QuanYouHuiDetailActivity.class, bundle, 0);
    }

    public void skipToDetail(String postSysNo, Bundle bundle, int requestCode, boolean isBottom) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("postSysNo", postSysNo);
        openActivity(QuanYouHuiDetailActivity.class, bundle, requestCode, isBottom);
    }

    public void skipToDetailDownload(String postSysNo, Bundle bundle) {
        if (!PermissionUtils.checkStoragePermission(this)) {
            PermissionUtils.requestExternalStoragePermission(this, CODE_STORAGE_PERMISSION, null);
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("postSysNo", postSysNo);
        openActivity(DownLoadTaskActivity.class, bundle, 0);
    }

    public void skipToDynamicDetail(String postSysNo, Bundle bundle) {
        skipToDetail(postSysNo, bundle);
    }

    public void skipToFanLiWebView(String url, Bundle bundle) {
        if (!StringUtils.isEmpty(url)) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("webview_url", url);
            openActivity(FanLiWebActivity.class, bundle, 0);
        }
    }

    public boolean skipToJD(String url, Bundle bundle, BaseActivity activity, String tips, SkipToOtherAppModel model) {
        try {
            KeplerAttachParameter keplerAttachParameter = new KeplerAttachParameter();
            JdOpenAppAction openAppAction = new JdOpenAppAction(this, bundle);
            if (model == null) {
                model = new SkipToOtherAppModel();
            }
            model.setStrRes(StringUtils.isEmpty(tips)
                    ? PreferenceUtils.getString(this, "outer_jd_tips",
                    activity.getResources().getString(R.string.jd_text))
                    : URLDecoder.decode(tips, "UTF-8"));
            model.setImageRes(R.drawable.outer_jd_logo);
            skipOtherAppDialog = DialogUtils.createSkipToOtherDialog(activity,
                    new SkipToJdClickListener(this, activity, url, keplerAttachParameter, openAppAction), model);
            DialogUtils.showDialog(skipOtherAppDialog);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void skipToKdjList(String storeName, String subName, String site, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("storeName", storeName);
        bundle.putString("site", site);
        openActivity(KdjListActivity.class, bundle, 0);
    }

    public void skipToMain(Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        setTrackPageName("首页", "首页", "", bundle);
        openActivity(MainActivity.class, bundle, 0);
        isPush = false;
        finish();
    }

    public void skipToMyMsg(BannerModle bannerModle, Bundle bundle) {
        String title = bannerModle != null ? bannerModle.getBannerHeadTitle() : "消息中心";
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("skip_to", "my_msg");
        bundle.putString("skip_title", title);
        openActivity(RefreshListActivity.class, bundle, 0);
    }

    public boolean skipToOtherAppTips(Bundle bundle, BaseActivity activity, String tips, SkipToOtherAppModel model) {
        try {
            if (model == null) {
                model = new SkipToOtherAppModel();
            }
            model.setStrRes(StringUtils.isEmpty(tips)
                    ? activity.getResources().getString(R.string.zfb_text)
                    : URLDecoder.decode(tips, "UTF-8"));
            skipOtherAppDialog = DialogUtils.createSkipToOtherDialog(activity, new SkipToOtherAppClickListener(this, bundle), model);
            DialogUtils.showDialog(skipOtherAppDialog);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void skipToPddDetail(Bundle bundle) {
        if (bundle != null) {
            openActivity(PddDetailActivity.class, bundle, 0);
        }
    }

    public void skipToRedPacketActivity(Context context, BannerModle bannerModle, Bundle bundle) {
        if (TimedRecordUtils.saveDataForOneDay(context, "save_red_pocket_flag", bannerModle.getArticle_id())) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("redPacket", bannerModle);
            openActivity(RedPacketActivity.class, bundle, 0);
        }
    }

    public void skipToSearch(SearchUrlModle searchUrlModle, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle extras = intentExtras;
        setTrackPageName("搜索页面", extras != null ? extras.getString("currentpage", "") : "", bundle);
        if (searchUrlModle != null) {
            bundle.putSerializable("search_key", searchUrlModle);
        }
        if (getClass() == QuanSearchActivity.class) {
            finish();
        }
        openActivity(QuanSearchResultActivity.class, bundle, 0);
    }

    public void skipToSearchPage() {
        Bundle bundle = new Bundle();
        if (intentExtras == null) {
            intentExtras = new Bundle();
        }
        setTrackPageName("搜索页面", intentExtras.getString("currentpage", ""), bundle);
        openActivity(QuanSearchActivity.class, bundle, 0);
    }

    public void skipToSearchPage(Bundle bundle) {
        if (intentExtras == null) {
            intentExtras = new Bundle();
        }
        setTrackPageName(intentExtras.getString("nextpage", "搜索页面"), intentExtras.getString("currentpage", ""), bundle);
        openActivity(QuanSearchActivity.class, bundle, 0);
    }

    public void skipToSearchPage(Bundle bundle, String searchPosition) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("searchPosition", searchPosition);
        bundle.putSerializable("url_params", params);
        skipToSearchPage(bundle);
    }

    public void skipToSearchPageForJd(Bundle bundle) {
        skipToSearchPage(bundle, "3");
    }

    public void skipToSearchPageForPdd(Bundle bundle) {
        skipToSearchPage(bundle, "2");
    }

    public void skipToSearchPageForTaoke(Bundle bundle) {
        skipToSearchPage(bundle, "1");
    }

    public void skipToSimpleDownload(String url, Bundle bundle) {
        if (!PermissionUtils.checkStoragePermission(this)) {
            PermissionUtils.requestExternalStoragePermission(this, CODE_STORAGE_PERMISSION, null);
            return;
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("webview_url", url);
        openActivity(DownLoadSimpleActivity.class, bundle, 0);
    }

    public void skipToSimpleWebView(YouHuiListModle youHuiListModle) {
        String article_link = youHuiListModle.getArticle_link();
        if (!StringUtils.isEmpty(article_link)) {
            Bundle bundle = new Bundle();
            bundle.putString("webview_url", article_link);
            bundle.putSerializable("modle", youHuiListModle);
            openActivity(SimpleWebActivity.class, bundle, 0);
        }
    }

    public void skipToStoreDetailPage(String title, String site, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("skip_to", "store_detail");
        bundle.putString("skip_title", title);
        bundle.putString("site", site);
        openActivity(RefreshListActivity.class, bundle, 0);
    }

    public boolean skipToTB(String url, Bundle bundle, AlibcShowParams alibcShowParams, BaseActivity activity, String tips,
                            SkipToOtherAppModel model) {
        try {
            AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
            if (model == null) {
                model = new SkipToOtherAppModel();
            }
            model.setStrRes(StringUtils.isEmpty(tips)
                    ? PreferenceUtils.getString(this, "outer_tb_tips",
                    activity.getResources().getString(R.string.taobao_text))
                    : URLDecoder.decode(tips, "UTF-8"));
            model.setImageRes(R.drawable.outer_taobao_logo);
            skipOtherAppDialog = DialogUtils.createSkipToOtherDialog(activity,
                    new SkipToTaobaoClickListener(this, activity, url, alibcShowParams, taokeParams), model);
            DialogUtils.showDialog(skipOtherAppDialog);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void skipToTBCartOrOrderOrWeb(BaseActivity activity, @Nullable Bundle bundle, boolean isCart) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        String url = bundle.getString("webview_url");
        if (StringUtils.isEmpty(url)) {
            return;
        }
        skipToThirdApp("tb", url, bundle, activity);
    }

    public void skipToTaoKaSearchResult(BannerModle bannerModle, Bundle bundle) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        SearchUrlModle searchUrlModle = new SearchUrlModle("keyword", bannerModle.getSub_value(), bannerModle.getSub_name());
        searchUrlModle.setExtendParams(bannerModle.getBanner_params());
        bundle.putSerializable("search_key", searchUrlModle);
        openActivity(TaoKaSearchResultActivity.class, bundle, 0);
    }

    public void skipToTaoKeCategorySearch(BannerModle bannerModle, Bundle bundle) {
        String title = getString(R.string.tao_ke_search_quan);
        if (bannerModle != null) {
            title = bannerModle.getBannerHeadTitle();
        }
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("skip_to", "super_quan_search_menu");
        bundle.putString("skip_title", title);
        HashMap<String, String> urlParams = (HashMap<String, String>) bundle.getSerializable("url_params");
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }
        if (bannerModle != null) {
            HashMap<String, String> map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            if ("storeMore".equals(map.get("site"))) {
                if (!StringUtils.isEmpty(title)) {
                    bundle.putString("skip_title", title);
                }
                openActivity(TaoKeMoreMallActivity.class, bundle, 0);
                return;
            }
            if ("storeSearch".equals(map.get("site"))) {
                openActivity(TaoKeMallSearchActivity.class);
                return;
            }
            urlParams.putAll(map);
        }
        bundle.putSerializable("url_params", urlParams);
        openActivity(RefreshListActivity.class, bundle, 0);
    }

    public void skipToTaoKeDetail(Bundle bundle) {
        if (bundle != null) {
            openActivity(TaoKeDetailActivity.class, bundle, 0);
        }
    }

    public void skipToWebPage(String url, Bundle bundle) {
        if (!StringUtils.isEmpty(url)) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString("webview_url", url);
            if (url.contains("zfwlzqmmtag_jdtb=2")) {
                openActivity(WebActivity.class, bundle, 0);
                return;
            }
            if (callAction(url, bundle)) {
                return;
            }
            if (url.startsWith("errorUrl://")) {
                return;
            }
            if (isJingXiSkip(url)) {
                return;
            }
            if (isJDUrl(url)) {
                skipToThirdApp("jd", url, bundle, this);
            } else {
                skipToThirdApp("tb", url, bundle, this);
            }
        }
    }

    private void skipToAllStores(Bundle bundle) {
        bundle.putString("skip_to", "all_stores");
        openActivity(RefreshListActivity.class, bundle, 0);
    }

    private void skipToCategory(Bundle bundle) {
        openActivity(CategoryActivity.class, bundle, 0);
    }

    private void skipToMyKaQuan(String title, String couponId, Bundle bundle) {
        bundle.putString("skip_to", "myQuan");
        bundle.putString("skip_title", title);
        bundle.putString("couponId", couponId);
        openActivity(RefreshListActivity.class, bundle, 0);
    }

    private void skipToMyComment(String columnSelectIndex, Bundle bundle) {
        try {
            bundle.putInt("columnSelectIndex", Integer.parseInt(columnSelectIndex));
        } catch (Exception e) {
        }
        bundle.putString("skip_to", "myComment");
        openActivity(RefreshListActivity.class, bundle, 0);
    }

    private void skipToSearchKeyword(String type, BannerModle bannerModle, int channelType, Bundle bundle) {
        if (channelType > 0) {
            bundle.putInt("channel_type", channelType);
        }
        SearchUrlModle searchUrlModle = new SearchUrlModle(type, bannerModle.getSub_value(), bannerModle.getSub_value());
        searchUrlModle.setExtendParams(bannerModle.getBanner_params());
        skipToSearch(searchUrlModle, bundle);
    }

    private void openActivityByClassName(String className, String params, Bundle bundle) {
        try {
            if (StringUtils.isEmpty(className)) {
                return;
            }
            Class<?> cls = Class.forName(className, false, getClassLoader());
            if (!BaseActivity.class.isAssignableFrom(cls)) {
                return;
            }
            HashMap<String, String> map = JsonUtil.jsonObjectToMap(params);
            for (String key : map.keySet()) {
                bundle.putString(key, map.get(key));
            }
            bundle.putSerializable("url_params", map);
            openActivity(cls, bundle, 0);
        } catch (Exception e) {
        }
    }

    private void skipToThirdApp(String platform, String url, Bundle bundle, BaseActivity activity) {
        String showFlag = PreferenceUtils.getString(activity, "skip_to_third_app_show_flag", "");
        SkipToOtherAppModel model = new SkipToOtherAppModel();
        HashMap<String, String> urlParams = (HashMap<String, String>) bundle.getSerializable("url_params");
        String closeFlag = null;
        String wakeType;
        String logoLink;
        String animationFlag;
        String tips;
        if (urlParams != null) {
            tips = urlParams.get("skipToApp");
            closeFlag = urlParams.get("skipToAppCloseFlag");
            wakeType = urlParams.get("wakeThirdAppType");
            logoLink = urlParams.get("appLogoLink");
            animationFlag = urlParams.get("showAnimationFlag");
        } else {
            animationFlag = null;
            wakeType = null;
            logoLink = null;
            tips = null;
        }
        model.setCloseButtonFlag(closeFlag);
        model.setShowAnimationFlag(animationFlag);
        String needOpenWeb = bundle.getString("needOpenWeb", "0");
        if ("tb".equals(platform)) {
            AlibcShowParams alibcShowParams = getAlibcShowParams(url);
            if (alibcShowParams != null) {
                if ("3".equals(showFlag) && !"1".equals(needOpenWeb)) {
                    skipToTB(url, bundle, alibcShowParams, activity, tips, model);
                    return;
                }
                openActivity(ThirdAppsSkipActivity.class, bundle, 0);
            } else if (!StringUtils.isEmpty(wakeType)) {
                if (!"1".equals(needOpenWeb)) {
                    model.setImgUrl(logoLink);
                    skipToOtherAppTips(bundle, activity, tips, model);
                } else {
                    openActivity(ThirdAppsSkipActivity.class, bundle, 0);
                }
            } else {
                openActivity(WebActivity.class, bundle, 0);
            }
        } else if ("jd".equals(platform)) {
            if ("3".equals(showFlag) && !"1".equals(needOpenWeb)) {
                try {
                    skipToJD(url, bundle, activity, tips, model);
                } catch (Exception e) {
                }
            } else {
                bundle.putInt("is_jd_url", 1);
                openActivity(ThirdAppsSkipActivity.class, bundle, 0);
            }
        }
    }

    private void launchMiniProgram(BannerModle bannerModle) {
        try {
            String minAppId = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "minAppId");
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(this,
                    StringUtils.isEmpty(minAppId) ? Constdata.WX_APP_ID : minAppId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = bannerModle.getSub_value();
            if (!StringUtils.isEmpty(bannerModle.getSub_name())) {
                req.path = bannerModle.getSub_name();
            } else {
                String pageUrl = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "openMinPageUrl");
                if (!StringUtils.isEmpty(pageUrl)) {
                    req.path = pageUrl;
                }
            }
            req.miniprogramType = 0;
            iwxapi.sendReq(req);
        } catch (Exception e) {
        }
    }

    private void sendBannerClickMonitor(BannerModle bannerModle) {
        try {
            String url = ApiUrls.USER_BANNER_CLICK_ACTION;
            HashMap<String, String> params = new HashMap<>();
            if (!StringUtils.isEmpty(bannerModle.getBanner_request())) {
                url = url + bannerModle.getBanner_request();
            } else {
                String article_id = bannerModle.getArticle_id();
                if (!TextUtils.isEmpty(article_id) && Integer.parseInt(article_id) > 0) {
                    params.put("article_id", article_id);
                }
            }
            if ("0".equals(JsonUtil.jsonObjectToMap(bannerModle.getBanner_params()).get("banner_click_monitor"))) {
                return;
            }
            params.put("banner_params", bannerModle.getBanner_params());
            params.put("banner_click_params", bannerModle.getClick_track());
            TaskExecutor.execute(new BannerClickMonitorTask(this, params, url));
        } catch (Exception e) {
        }
    }

    private boolean handleOrderString(BannerModle bannerModle, Bundle args) {
        try {
            HashMap<String, String> map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            if (map.size() > 0 && map.containsKey("orderString")) {
                String orderString = map.get("orderString");
                if (!StringUtils.isEmpty(orderString)) {
                    if (this instanceof MainActivity) {
                        ((MainActivity) this).setBottomClickAction(Integer.valueOf(orderString).intValue());
                    } else {
                        args.putInt("skipToPage", Integer.valueOf(orderString));
                        skipToMain(args);
                    }
                    return true;
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    private boolean handleDetailOrSearchClick(BannerModle bannerModle, Bundle args, Bundle sourceArgs) {
        String sub_type = bannerModle.getSub_type();
        if ("task_dialog".equals(sub_type)) {
            createForTaskDialog(bannerModle);
            return true;
        }
        if ("detail".equals(sub_type)) {
            if (StringUtils.isEmpty(bannerModle.getSub_value())) {
                return false;
            }
            String detailType = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "detail_type");
            if (!StringUtil.isEmpty(detailType)) {
                if (detailType.equals("taoke")) {
                    //淘客
                    HashMap<String, Object> dplusValues = TrackUtils.getOurTrack(bannerModle, sourceArgs, this, true);
                    if (dplusValues.size() > 0) {
                        try {
                            args.putSerializable("args", dplusValues);
                            JSONObject object = new JSONObject();
                            JSONObject dplusTrack = new JSONObject();
                            for (String key : dplusValues.keySet()) {
                                dplusTrack.put(key, dplusValues.get(key));
                            }
                            object.put("args", dplusTrack);
                            if (Constdata.QMM_SHOW_TB_TRACK && !isFinishing()) {
                                DialogUtils.showDialog(DialogUtils.createSureDialog(this,
                                        JsonUtil.mapObjectToJSonStr(dplusValues, ",\n"), "取消", "请点取消", new BaseActivityIdleClickListener(this)));
                            }

                            String dplusValue = AnalyticsDataAPI.sharedInstance(this).getSendData("click", "list", object);
                            if (!StringUtils.isEmpty(dplusValue)) {
                                args.putString("track_json", dplusValue);
                            }
                            if (dplusValues.containsKey("position")) {
                                args.putString("position", (String) dplusValues.get("position"));
                            }
                        } catch (Exception ex) {

                        }
                    }

                    args.putString("postSysNo", bannerModle.getSub_value());
                    String articleTrackNo = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "article_trackno");
                    if (!StringUtils.isEmpty(articleTrackNo)) {
                        args.putString("article_trackno", articleTrackNo);
                    }
                    String bannerIsvCode = bannerModle.getBanner_isv_code();
                    if (StringUtils.isEmpty(bannerIsvCode)) {
                        bannerIsvCode = JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "article_icode");
                    }
                    args.putString("article_icode", bannerIsvCode);
                    args.putString("article_link", JsonUtil.getWantedValueByJsonStr(bannerModle.getBanner_params(), "article_link"));
                    if (PreferenceUtils.getBoolean(this, "taoke_show_isv_code_show", false)) {
                        String isv_code_url = ApiUrls.TB_ISV_SHOW + bannerModle.getSub_value() + "&article_icode=" + bannerIsvCode;
                        skipToWebPage(isv_code_url, null);
                        return true;
                    }
                    if (sourceArgs != null && sourceArgs.containsKey("url_params")) {
                        args.putSerializable("url_params", sourceArgs.getSerializable("url_params"));
                    } else {
                        args.putSerializable("url_params", JsonUtil.jsonObjectToMap(bannerModle.getBanner_params()));
                    }

                    skipToTaoKeDetail(args);
                    return true;
                } else if (detailType.equals("pdd")) {
                    //拼多多
                    args.putString("postSysNo", bannerModle.getSub_value());
                    skipToPddDetail(args);
                    return true;
                } else if (detailType.equals("brand")) {
                    //品牌
                    args.putString("isBrandDetail", "1");
                    args.putSerializable("BannerModle", bannerModle);
                    skipToBrandDetail(args);
                    return true;
                }
            }
            skipToDetail(bannerModle.getSub_value(), args);
            return true;
        } else if ("web".equals(sub_type)) {
            if (StringUtils.isEmpty(bannerModle.getSub_value())) {
                return false;
            }
            HashMap<String, String> map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            if (map.size() > 0) {
                HashMap<String, String> map2 = (HashMap<String, String>) args.getSerializable("url_params");
                if (map2 != null && map2.size() > 0) {
                    map.putAll(map2);
                }
                args.putSerializable("url_params", map);
                if (map.containsKey("fullScreen")) {//全屏打开
                    createForTaskDialog(bannerModle);
                    return true;
                }
                if (map.containsKey("hasShare")) {
                    args.putBoolean("isNeedShare", true);
                }
                if (map.containsKey("showtype") && "fanli".equals(map.get("showtype"))
                        && map.containsKey("sid")) {
                    args.putString("sid", map.get("sid"));
                    skipToFanLiWebView(bannerModle.getSub_value(), args);
                    return true;
                }
            }
            if (!StringUtils.isEmpty(bannerModle.getSub_value()) && bannerModle.getSub_value().startsWith("pddopen")) {
                String copyUrl = "";
                if (map.size() > 0 && map.containsKey("url_no_user")) {
                    copyUrl = map.get("url_no_user");
                }
                if (DeviceInfoUtils.checkApkExist(this, "com.xunmeng.pinduoduo")) {
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(bannerModle.getSub_value())));
                    } catch (Exception ex) {
                        skipToWebPage(copyUrl, args);
                    }
                } else {
                    skipToWebPage(copyUrl, args);
                }

                return true;
            }
            skipToWebPage(bannerModle.getSub_value(), args);
            return true;
        } else if ("detail_download".equals(sub_type)) {
            if (StringUtils.isEmpty(bannerModle.getSub_value())) {
                return false;
            }
            skipToDetailDownload(bannerModle.getSub_value(), args);
            return true;
        } else if ("simple_download".equals(sub_type)) {
            if (StringUtils.isEmpty(bannerModle.getSub_value())) {
                return false;
            }
            skipToSimpleDownload(bannerModle.getSub_value(), args);
            return true;
        } else if ("search".equals(sub_type) || "keyword".equals(sub_type)) {
            if (StringUtils.isEmpty(bannerModle.getSub_value())) {
                return false;
            }
            skipToSearchKeyword("keyword", bannerModle, -1, args);
            return true;
        } else if ("taoKeSearch".equals(sub_type)) {
            skipToTaoKeCategorySearch(bannerModle, args);
            return true;
        } else if ("my_msg".equals(sub_type)) {
            skipToMyMsg(bannerModle, args);
            return true;
        } else if ("taoKeSearchResult".equals(sub_type)) {
            skipToTaoKaSearchResult(bannerModle, args);
            return true;
        } else if ("hongbaoyu".equals(sub_type)) {
            skipToRedPacketActivity(this, bannerModle, args);
            return true;
        } else if ("site".equals(sub_type)) {
            HashMap<String, String> map = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
            if (map.size() > 0 && map.containsKey("isKfc")) {
                skipToKdjList(bannerModle.getBanner_title(), bannerModle.getSub_name(), bannerModle.getSub_value(), args);
                return true;
            }
            skipToStoreDetailPage(bannerModle.getBannerHeadTitle(), bannerModle.getSub_value(), args);
            return true;
        } else if ("tagSysNo".equals(sub_type) || "brand".equals(sub_type)) {
            args.putString("skip_title", bannerModle.getBannerHeadTitle());
            args.putString("skip_to", bannerModle.getSub_type());
            args.putSerializable("BannerModle", bannerModle);
            openActivity(RefreshListActivity.class, args, 0);
            return true;
        }
        return false;
    }

    protected void showCopyCallbackDialog(Bundle bundle) {
        if (bundle != null && bundle.containsKey("data")) {
            BannerModle data = (BannerModle) bundle.getSerializable("data");
            if (data != null) {
                copyCallbackDialog = null;
                String bannerFlag = data.getBanner_flag();
                DialogPopup queuedDialog = new DialogPopup(this);
                if ("3".equals(bannerFlag)) {
                    copyCallbackDialog = DialogUtils.createCopyCallBackRedPacket(this, data,
                            new CopyCallbackClickListener(this, data), new CopyRedPacketCloseListener(this));
                } else if ("2".equals(bannerFlag)) {
                    copyCallbackDialog = DialogUtils.createCopyCallBackTB(this, data,
                            new CopyTbClickListener(this, data, queuedDialog), new CopyTbCloseListener(this, queuedDialog));
                    setUmengTrack(data, null, false);
                } else if ("1".equals(bannerFlag)) {
                    copyCallbackDialog = DialogUtils.createCopyCallBackDialog(this,
                            data.getBanner_title(), data.getBanner_vicetitle(),
                            data.getBanner_pic(), new CopyCallbackClickListener(this, data), new CopyCallbackCloseListener(this));
                } else if ("4".equals(bannerFlag)) {
                    copyCallbackDialog = DialogUtils.createSearchRecommendDialog(this,
                            data.getSub_name(), new CopyCallbackClickListener(this, data), new SearchRecommendCloseListener(this));
                } else if ("5".equals(bannerFlag)) {
                    copyCallbackDialog = DialogUtils.createSearchRecommendPicDialog(this, data, null, null);
                }
                if ("1".equals(data.getBanner_order())) {
                    CommonUtils.cleanClipBoard(this);
                } else if ("2".equals(data.getBanner_order())) {
                    TimedRecordUtils.saveDataForOneDay(this, "save_copy_callback_flag",
                            CommonUtils.getClipBoardText(this));
                } else if ("3".equals(data.getBanner_order())) {
                    TimedRecordUtils.saveDataForOneDay(this, "save_copy_callback_flag",
                            CommonUtils.getClipBoardText(this));
                    CommonUtils.cleanClipBoard(this);
                }
                if ("99".equals(bannerFlag)) {
                    hotCategoryClickAction(data);
                    return;
                }
                if (!isFinishing() && copyCallbackDialog != null) {
                    if (this instanceof MainActivity) {
                        if (!"2".equals(bannerFlag)) {
                            copyCallbackDialog.setOnDismissListener(new QueuedDialogDismissListener(this, queuedDialog));
                        }
                        queuedDialog.setDialog(copyCallbackDialog);
                        PopupQueue dialogManager = ((MainActivity) this).getDialogManager();
                        if (dialogManager != null) {
                            dialogManager.enqueue(queuedDialog);
                        }
                    } else {
                        DialogUtils.showDialog(copyCallbackDialog);
                    }
                }
            }
        }
    }

    private void animateAdSlide(final View view, int sideIndex, final int gravity) {
        if (view == null) return;
        com.nineoldandroids.animation.ObjectAnimator objectAnimator;
        if (gravity != 0 && 1 != gravity) {
            objectAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, view.getWidth() / 2});
        } else {
            objectAnimator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(view, "translationX", new float[]{0.0F, -(view.getWidth() / 2)});
        }
        objectAnimator.addListener(new ShakeAnimatorListener(this, sideIndex, view, gravity));
        objectAnimator.start();
    }

    private void updatePromoteCountdown(long millisUntilFinished) {
        TextView timeView = promoteTimeView;
        if (timeView == null) {
            return;
        }
        if (0L == millisUntilFinished && timeView != null) {
            timeView.setText("00:00:00");
            CountDownTimer timer = promoteCountdown;
            if (timer != null) {
                timer.cancel();
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        long totalSeconds = millisUntilFinished / 1000L;
        long totalMinutes = totalSeconds / 60L;
        long hours = totalMinutes / 60L;
        if (hours < 10L) {
            builder.append("0");
            builder.append(hours);
        } else {
            builder.append(hours / 10L);
            builder.append(hours % 10L);
        }
        builder.append(":");
        long minutes = totalMinutes % 60L;
        if (minutes < 10L) {
            builder.append("0");
            builder.append(minutes);
        } else {
            builder.append(minutes / 10L);
            builder.append(minutes % 10L);
        }
        builder.append(":");
        long seconds = totalSeconds % 60L;
        if (seconds < 10L) {
            builder.append("0");
            builder.append(seconds);
        } else {
            builder.append(seconds / 10L);
            builder.append(seconds % 10L);
        }
        promoteTimeView.setText(builder.toString());
    }

    static class CountdownTicker extends WeakCountDownTimer<BaseActivity> {
        CountdownTicker(long millisInFuture, long countDownInterval, BaseActivity activity) {
            super(millisInFuture, countDownInterval, activity);
        }

        @Override
        protected void tick(BaseActivity activity, long millisUntilFinished) {
            activity.updatePromoteCountdown(millisUntilFinished);
        }

        @Override
        public void onFinish(BaseActivity activity) {
            activity.updatePromoteCountdown(0L);
        }
    }

    // Slides the side ads back in once scrolling has stopped for a second.
    private class AdSlideRunnable implements Runnable {
        boolean isScrolling = false;
        long lastScrollTime = 0L;

        @Override
        public void run() {
            if (isScrolling && messageHandler != null) {
                if (lastScrollTime > 0 && System.currentTimeMillis() - lastScrollTime > 1000) {
                    for (int i = 0; i < 4; i++) {
                        final ImageView sideadView = sideAdViews[i];
                        if (sideadView == null || !sideadView.isShown() || sideAdHidden[i])
                            continue;
                        sideAdHidden[i] = true;
                        if (i < 2) {
                            com.nineoldandroids.animation.ObjectAnimator.ofFloat(sideadView, "translationX", new float[]{sideadView.getWidth() / 2, 0.0F}).start();
                        } else {
                            com.nineoldandroids.animation.ObjectAnimator.ofFloat(sideadView, "translationX", new float[]{-sideadView.getWidth() / 2, 0.0F}).start();
                        }
                    }
                }
                messageHandler.postDelayed(this, 1000);
            }
        }

        public void start() {
            if (isScrolling) return;
            Handler handler = messageHandler;
            if (handler != null) {
                isScrolling = true;
                handler.removeCallbacks(this);
                messageHandler.postDelayed(this, 1000);
            }
        }

        public void stop() {
            if (!isScrolling) return;
            Handler handler = messageHandler;
            if (handler != null) {
                handler.removeCallbacks(this);
                isScrolling = false;
            }
        }
    }
}

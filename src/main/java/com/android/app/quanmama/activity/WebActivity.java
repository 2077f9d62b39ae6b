/*
 * Hosts a web page in a com.tencent.smtt WebView and connects it to native features: file and
 * photo pickers, camera capture with compression, location, calendar events, payments, sharing, QR
 * decoding and package downloads. onCreate reads the URL from the launch extras and derives flags
 * from markers in its query string, such as wake-up task, long-click, navigation bar and refresh.
 * It may then divert to an external-shop dialog or activity before loadPage hands the URL to
 * loadWebUrl. Native results go back to the page through setH5CallBack or callback.apply, and
 * lifecycle events are echoed into the page as JavaScript calls. Picker state is shared through
 * pendingChooser, isArrayChooser, the two ValueCallback fields and photoPath, which
 * onActivityResult and onRequestPermissionsResult read and clear.
 */
package com.android.app.quanmama.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ali.auth.third.ui.context.CallbackContext;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.FileInfoModel;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.SkipToOtherAppModel;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.callback.ProgressListener;
import com.android.app.quanmama.download.DownloadManager;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.pay.AlipayResult;
import com.android.app.quanmama.utils.CalendarHelper;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.FileUtils;
import com.android.app.quanmama.utils.LocationHelper;
import com.android.app.quanmama.utils.LogUtils;
import com.android.app.quanmama.utils.PermissionUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.android.app.quanmama.utils.barcode.BarcodeDecoder;
import com.android.app.quanmama.view.GetTopWebView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.view.WindowResizeAssist;
import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KelperTask;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.executor.TaskExecutor;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * Full-screen web container that takes pull-to-refresh events through OnSwipeRefreshListener and
 * download progress through ProgressListener. Most entry points here are called from the page's
 * bridge or from listener classes that receive this activity.
 */
public class WebActivity extends SwipeBackActivity implements SuperSwipeRefreshLayout.OnSwipeRefreshListener,ProgressListener {

    public static String TAG = WebActivity.class.getName();

    /**
     * The main page view, bound in initViews. onDestroy sets it to null, so every lifecycle hook
     * checks it before injecting JavaScript.
     */
    WebView webView;

    public WebView wv_tb_order;

    ProgressBar progressBar;

    RelativeLayout progressLayout;

    SuperSwipeRefreshLayout swipeLayout;

    View errorView;

    private Button retryButton;

    /**
     * Callback from the single-file variant of the page's file input, set by openFileChooser.
     * handleChooserResult answers it once and then clears it.
     */
    private ValueCallback<Uri> fileCallback;

    /**
     * Callback from the multi-file variant, set by showFileChooser. It is answered with a
     * one-element or empty array and then cleared.
     */
    private ValueCallback<Uri[]> fileArrayCallback;

    /**
     * The generic file pick and the image pick share this code. onActivityResult tells a WebView
     * chooser result from a bridge gallery pick by looking at pendingChooser.
     */
    private static final int REQUEST_FILE_CHOOSER = 7;

    private static final int REQUEST_CAMERA = 8;

    /**
     * True while a WebView file-chooser callback is waiting for an answer. Result handlers reset
     * it before they deliver, so a later pick started by the bridge takes the gallery or camera
     * route instead.
     */
    boolean pendingChooser;

    private Dialog chooserDialog;

    KeplerAttachParameter kelperParam = new KeplerAttachParameter();

    OpenAppAction openAppAction = new WebOpenAppActionListener(this);

    /**
     * File the camera writes the full-size image to, set by checkCameraPermission or
     * createCameraIntent. When it is empty after a camera result, onActivityResult treats the
     * result as a thumbnail carried in the intent extras.
     */
    String photoPath;

    /**
     * Chooses which of the two callbacks handleChooserResult answers: false for fileCallback, true
     * for fileArrayCallback.
     */
    private boolean isArrayChooser;

    private static final int REQUEST_STORAGE_PERMISSION = 2;

    private static final int REQUEST_SAVE_PIC_PERMISSION = 3;

    private static final int REQUEST_CAMERA_PERMISSION = 4;

    TextView titleView;

    String pageUrl;

    private View headView;

    private ImageView moreButton;

    private ImageView backButton;

    ImageView finishButton;

    /**
     * Set by checkShareFlag and read only when createMenuPopup builds the menu. A popup that
     * already exists keeps the entries it was built with.
     */
    boolean showShare;

    /**
     * Becomes 2 when the URL contains zfwlzqmmtag_jdtb=2. In that mode onPause finishes the
     * activity and shouldOpenNewPage never redirects.
     */
    int openMode;

    private final Map<String, String> extraParams = new HashMap<>();

    KelperTask kelperTask;

    private WebViewClient webViewClient;

    private HttpRequest bannerRequest;

    /**
     * True when the URL contains isWakeUpTask=1. It disables the WebView cache, sets a fixed
     * title, appends GET parameters in loadWebUrl and triggers getWakeUpTaskAward() on resume.
     */
    boolean isWakeUpTask;

    private DownloadManager downloader;

    private FileInfoModel downloadFile;

    private AMapLocationClient locationClient;

    private static final int REQUEST_BANNER = 9;

    private List<CalendarModel> calendarEvents;

    private static final int REQUEST_CALENDAR_PERMISSION = 10;

    private static final int REQUEST_LOCATION_PERMISSION = 12;

    Dialog permissionDialog;

    /**
     * Set when startLocation sends the user to the system location settings. onStart clears it and
     * retries once when the activity returns.
     */
    private boolean pendingLocation;

    /**
     * Remembers the image URL from savePicToLocal, so a grant under REQUEST_SAVE_PIC_PERMISSION
     * can repeat the save.
     */
    private String pendingSaveUrl;

    /**
     * Read from the isNeedHideSkipBtn extra. When true, the menu hides its three navigation
     * entries.
     */
    private boolean hideSkipButton;

    /**
     * Cleared when the URL contains isNeedLongClick=1. It decides whether a decoded QR code opens
     * a new web page or is handed back to the page callback.
     */
    boolean longClickEnabled = true;

    /**
     * Not null while a full-screen video view is shown. The back key exits full screen before it
     * touches the page history.
     */
    private View customView;

    private FrameLayout fullscreenContainer;

    private IX5WebChromeClient.CustomViewCallback customViewCallback;

    private static final int REQUEST_LOGIN = 6;

    /**
     * Shared match-parent layout parameters for the full-screen container and its video child.
     */
    protected static final FrameLayout.LayoutParams FULL_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * onStop finishes the activity when openMode equals this value.
     */
    private final int MODE_NORMAL = 1;

    Dialog skipDialog;

    /**
     * The Message.what that handleOtherMessage reads as a payment result, with the raw result
     * string in msg.obj.
     */
    static final int REQUEST_ALIPAY_RESULT = 5;

    /**
     * Built lazily by showMenuPopup. setWebNoShare drops it so the next show builds it again.
     */
    PopupWindow menuPopup;

    private WebChromeClient webChromeClient;

    /**
     * HttpRequest subclass for the banner call. Results go to the given handler under the given
     * message code, REQUEST_BANNER in loadBanner.
     */
    class BannerRequest extends HttpRequest
    {

        public BannerRequest(BaseActivity activity, String url,
                             Handler messageHandler, int msg)
        {
            super(activity, url, messageHandler, msg);
        }
    }

    /**
     * Prepares a high-accuracy location client with setOnceLocation(true), so each startLocation
     * yields a single fix and does not stream updates. The 2000 passed to setInterval is in
     * milliseconds. If construction throws, the message is logged and locationClient stays null,
     * and startLocation then falls back to LocationHelper.
     */
    private void initLocation()
    {
        // 初始化定位
        try
        {
            locationClient = new AMapLocationClient(App.getApp());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(2000);
            mLocationOption.setOnceLocation(true);
            locationClient.setLocationOption(mLocationOption);
            // 设置定位回调监听
            locationClient.setLocationListener(new WebLocationListener(this));
        }
        catch (Exception e)
        {
            LogUtils.e("webdev", e.getMessage());
        }
    }


    /**
     * Starts a pick for any MIME type under REQUEST_FILE_CHOOSER and also returns the intent it
     * used. Below KitKat it uses ACTION_GET_CONTENT, from KitKat on ACTION_OPEN_DOCUMENT.
     */
    private Intent createFileChooserIntent()
    {
        Intent pickIntent = new Intent();
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("*/*");
        pickIntent.putExtra("return-data", true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        else
        {
            pickIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        startActivityForResult(pickIntent, REQUEST_FILE_CHOOSER);
        return pickIntent;
    }

    final Intent createImageIntent()
    {
        Intent pickIntent = new Intent();
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        pickIntent.putExtra("return-data", true);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            pickIntent.setAction(Intent.ACTION_GET_CONTENT);
        }
        else
        {
            pickIntent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        }
        startActivityForResult(pickIntent, REQUEST_FILE_CHOOSER);
        return pickIntent;
    }

    /**
     * Inflates the overflow menu and wires each entry to a listener that holds this activity.
     * Setting a background drawable lets outside-touch dismissal work together with
     * setOutsideTouchable on older platform versions.
     */
    private void createMenuPopup()
    {
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View menuView = inflater.inflate(R.layout.item_menu_web, null);
        menuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
        menuView.findViewById(R.id.v_space).setOnClickListener(new WebPopupCloseClickListener(this));
        menuView.findViewById(R.id.tv_refresh).setOnClickListener(new WebReloadClickListener(this));
        // Sharing and "open in browser" appear only when showShare was true at build time;
        // otherwise both entries and their divider are hidden.
        if (showShare)
        {
            menuView.findViewById(R.id.tv_share).setOnClickListener(new WebShareClickListener(this));
            menuView.findViewById(R.id.v_web_open).setVisibility(View.VISIBLE);
            menuView.findViewById(R.id.tv_web_open).setOnClickListener(new WebBrowserOpenClickListener(this));
        }
        else
        {
            menuView.findViewById(R.id.tv_share).setVisibility(View.GONE);
            menuView.findViewById(R.id.tv_web_open).setVisibility(View.GONE);
            menuView.findViewById(R.id.v_web_open).setVisibility(View.GONE);
        }
        menuView.findViewById(R.id.tv_one).setOnClickListener(new WebSearchClickListener(this));
        menuView.findViewById(R.id.tv_two).setOnClickListener(new WebMainClickListener(this));
        menuView.findViewById(R.id.tv_five).setOnClickListener(new WebSkipMainClickListener(this));
        // The search, home and skip entries keep their listeners but are hidden when the launch
        // asked for it.
        if (hideSkipButton)
        {
            menuView.findViewById(R.id.tv_one).setVisibility(View.GONE);
            menuView.findViewById(R.id.tv_two).setVisibility(View.GONE);
            menuView.findViewById(R.id.tv_five).setVisibility(View.GONE);
        }
    }

    /**
     * WebSettingsUtils applies the shared settings and registers JsBridge for this activity. The
     * clients are stored in fields as well as set on the view.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView()
    {
        WebSettingsUtils.getSettingInstance(webView, JsBridge.class,
                this);
        // Wake-up task pages skip the cache, so each visit fetches the page from the network.
        if (isWakeUpTask)
        {
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        webViewClient = new WebActivityWebViewClient(this);
        webView.setWebViewClient(webViewClient);
        webChromeClient = new WebChromeClientImpl(this);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * Startup order matters: views must exist before tryOpenTaobao or handleJdUrl, because those
     * may show dialogs and return early without loading anything.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_webview);
        WindowResizeAssist.assistActivity(findViewById(android.R.id.content));
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        extras = getIntent().getExtras();
        if (extras != null)
        {
            // The location client is prepared only when the is_first_load_quanmama preference is
            // "1". Otherwise locationClient stays null and startLocation uses LocationHelper.
            if ("1".equals(PreferenceUtils.getString(this, "is_first_load_quanmama", "0")))
            {
                // 初始化定位
                initLocation();
            }
            pageUrl = extras.getString("webview_url");
            if (pageUrl != null && pageUrl.contains("zfwlzqmmtag_jdtb=2"))
            {
                openMode = 2;
            }
            // Only http and https URLs are loaded; anything else, including a missing URL,
            // finishes the activity immediately.
            if (pageUrl != null && (pageUrl.startsWith("http:") || pageUrl.startsWith("https:")))
            {
                if (pageUrl.contains("isWakeUpTask=1"))
                {
                    isWakeUpTask = true;
                }
                if (pageUrl.contains("isNeedLongClick=1"))
                {
                    longClickEnabled = false;
                }
                hideSkipButton = extras.getBoolean("isNeedHideSkipBtn", false);
                initImageDownloader();
                checkShareFlag(pageUrl);
                initViews();
                // When the URL is diverted to the shop flow or the JD dialog, onCreate returns and
                // the WebView never loads the page.
                if (tryOpenTaobao())
                {
                    return;
                }
                if (handleJdUrl(pageUrl))
                {
                    return;
                }

                // web_has_nav=0 removes the header and progress bar for pages that draw their own;
                // otherwise the header gets the immersive layout treatment.
                if (pageUrl.contains("web_has_nav=0"))
                {
                    headView.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    isBannerSuppressed = true;
                }
                else
                {
                    setImmerseLayout(findViewById(R.id.include_detail_head), findViewById(R.id.rl_head_content));
                }
                loadPage();
            }
            else
            {
                finish();
            }
        }
        else
        {
            // Without extras only a toast is shown. initViews never runs, so webView stays null
            // and the lifecycle hooks skip their page calls.
            showShortToast(getString(R.string.E_MSG_05));
        }
    }

    /**
     * CallbackContext gets every result first so the auth SDK can finish its own flows; then the
     * codes owned here are handled. Only RESULT_OK and RESULT_CANCELED are acted on.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // After a successful login, loadPage runs loadWebUrl again; this time the login
                // check passes and the token is added to the URL.
                case REQUEST_LOGIN:
                    loadPage();
                    break;
                // A WebView chooser is answered with the picked Uri. A bridge gallery pick instead
                // resolves the file path, checks its size and compresses it. The picker dialog is
                // closed in both cases.
                case REQUEST_FILE_CHOOSER:
                    if (pendingChooser)
                    {
                        pendingChooser = false;
                        handleChooserResult(requestCode, data);
                    }
                    else
                    {
                        handleGalleryResult(data);
                    }
                    DialogUtils.closeDialog(chooserDialog);
                    break;
                // For a WebView chooser, photoPath is cleared after the answer. For a bridge
                // request, an empty photoPath means the camera put only a thumbnail in the "data"
                // extra; otherwise the full file at photoPath is compressed.
                case REQUEST_CAMERA:
                    if (pendingChooser)
                    {
                        pendingChooser = false;
                        handleChooserResult(requestCode, data);
                        photoPath = null;
                    }
                    else
                    {
                        if (StringUtils.isEmpty(photoPath))
                        {
                            handleCameraResult(data);
                        }
                        else
                        {
                            compressPhoto();
                        }
                    }
                    DialogUtils.closeDialog(chooserDialog);
                    break;
                default:
                    break;
            }
        }
        else if (resultCode == RESULT_CANCELED)
        {
            switch (requestCode)
            {
                // Cancelling login closes the page, since a URL that needs a user token cannot
                // load without one.
                case REQUEST_LOGIN:
                    finish();
                    break;
                // On cancel the pending photo path is discarded and a waiting chooser gets a null
                // answer, so the page's file input receives a response.
                case REQUEST_FILE_CHOOSER:
                case REQUEST_CAMERA:
                    photoPath = null;
                    if (pendingChooser)
                    {
                        pendingChooser = false;
                        handleChooserResult(requestCode, null);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns a file Uri only for REQUEST_CAMERA when photoPath names an existing file; otherwise
     * null. The media-scan broadcast makes the new photo visible to gallery apps.
     */
    private Uri getPhotoUri(int requestCode)
    {
        Uri uri = null;
        if (REQUEST_CAMERA == requestCode && !StringUtils.isEmpty(photoPath))
        {
            File imageFile = new File(photoPath);
            if (imageFile.exists())
            {
                uri = Uri.fromFile(imageFile);
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                sendBroadcast(mediaScanIntent);
            }
        }
        return uri;
    }

    /**
     * Any failure, including an intent without extras or a missing "data" bitmap, is reported to
     * the page with code -1 and the exception message.
     */
    private void handleCameraResult(Intent intent)
    {
        try
        {
            returnImageData(StringUtils.convertBitmapToString((Bitmap) intent.getExtras().get("data")));
        }
        catch (Exception e)
        {
            setH5CallBack(-1, "图片流转换失败" + e.getMessage(), new JSONObject());
        }
    }

    /**
     * The WebView is paused and destroyed before super.onDestroy. Open dialogs and the popup are
     * closed so their windows don't outlive the activity.
     */
    @Override
    public void onDestroy()
    {
        if (webView != null)
        {
            webView.onPause();
            webView.destroy();
            webView = null;
        }
        DialogUtils.closeDialog(chooserDialog);
        DialogUtils.closePopUpWindow(menuPopup);
        DialogUtils.closeDialog(permissionDialog);
        DialogUtils.closeDialog(skipDialog);
        System.gc();

        super.onDestroy();
        // The share API is released only when either preference flag is "1".
        if ("1".equals(PreferenceUtils.getString(this, "is_checked_permission", "0")) || "1".equals(PreferenceUtils.getString(this, "is_first_load_quanmama", "0")))
            UMShareAPI.get(this).release();
        if (downloader != null)
        {
            downloader.stop();
        }
        // destroy location
        if (locationClient != null)
        {
            locationClient.onDestroy();
        }
    }

    /**
     * Receives payment results posted on the EventBus. The subscription exists only between
     * onStart and onStop. success maps to code 0, and every other value maps to -1 with a cancel
     * or failure message.
     */
    @Subscribe
    public void onEventMainThread(Constdata.PayResult result)
    {
        switch (result)
        {
            case success:
                callback.apply(JsBridge.getJSONObject(0, "支付成功", new JSONObject()));
                break;
            case cancle:
                callback.apply(JsBridge.getJSONObject(-1, "支付取消", new JSONObject()));
                break;
            case fail:
                callback.apply(JsBridge.getJSONObject(-1, "支付失败", new JSONObject()));
                break;
            case error:
                callback.apply(JsBridge.getJSONObject(-1, "支付失败", new JSONObject()));
                break;
            default:
                callback.apply(JsBridge.getJSONObject(-1, "支付失败", new JSONObject()));
        }
    }

    /**
     * The back key is always consumed. Full screen closes first, then the WebView history goes
     * back one step, and only an empty history finishes the activity. Other keys return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (webView != null)
            {
                if (customView != null)
                {
                    exitFullScreen();
                }
                else
                {
                    if (webView.canGoBack())
                    {
                        webView.goBack();
                    }
                    else
                    {
                        finish();
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * In openMode 2 the page closes as soon as it is paused. The analytics page name comes from
     * the currentpage extra, falling back to the class name, and must match the name used in
     * onResume.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (2 == openMode)
        {
            finish();
        }
        if (extras != null)
        {
            MobclickAgent.onPageEnd(extras.getString("currentpage", WebActivity.class.getSimpleName()));
        }
        else
        {
            MobclickAgent.onPageEnd(WebActivity.class.getSimpleName());
        }
        if (webView != null)
        {
            webView.loadUrl("JavaScript:activityOnPause()");
        }
    }

    /**
     * Each request code resumes the action that asked for the permission. When a denial comes with
     * "don't ask again", meaning shouldShowRequestPermissionRationale is false, PermissionUtils
     * records a denial count of 2.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode)
        {
            case REQUEST_STORAGE_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    createImageIntent();
                }
                else
                {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            WebActivity.this,
                            PermissionUtils.EXTERNAL_STORAGE_PERMISSION))
                    {
                        PermissionUtils.setExternalStoragePermissionDeniedTimes(this, 2);
                    }
                }
                break;
            case REQUEST_SAVE_PIC_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    savePicToLocal(pendingSaveUrl);
                }
                else
                {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            WebActivity.this,
                            PermissionUtils.EXTERNAL_STORAGE_PERMISSION))
                    {
                        PermissionUtils.setExternalStoragePermissionDeniedTimes(this, 2);
                    }
                }
                break;
            case REQUEST_CAMERA_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    checkCameraPermission();
                }
                else
                {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            WebActivity.this,
                            PermissionUtils.CAMERA_PERMISSION))
                    {
                        PermissionUtils.setCameraPermissionDeniedTimes(this, 2);
                    }
                }
                break;
            // 2000 is the code checkCameraPermission uses when it asks for storage. A grant
            // retries the camera. A denial gives any waiting chooser a null answer so the page's
            // input is released.
            case 2000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    checkCameraPermission();
                }
                else if (pendingChooser)
                {
                    pendingChooser = false;
                    handleChooserResult(REQUEST_CAMERA, null);
                }
                break;
            // A denial is reported with a message ending in "-4", which the other calendar
            // failures in addCalendarEvents do not use.
            case REQUEST_CALENDAR_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    addCalendarEvents();
                }
                else
                {
                    setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限开启" + "-4", new JSONObject());
                }
                break;
            // Both the fine and the coarse result must be granted. When no bridge callback is
            // waiting, the page is reloaded so it can read location itself.
            case REQUEST_LOCATION_PERMISSION:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                {
                    startLocation();
                    if (callback == null)
                    {
                        loadPage();
                    }
                }
                else
                {
                    setH5CallBack(-1, "获取位置权限，您将获得更精准的地区优惠和服务，请到【设置->应用管理->券妈妈优惠券->权限管理】将定位权限开启" + "-4", new JSONObject());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts the analytics page under the same name onPause ends it with. On KitKat and later,
     * wake-up task pages are asked to claim their award each time the activity resumes.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (extras != null)
        {
            MobclickAgent.onPageStart(extras.getString("currentpage", WebActivity.class.getSimpleName()));
        }
        else
        {
            MobclickAgent.onPageStart(WebActivity.class.getSimpleName());
        }
        if (isWakeUpTask && webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            webView.loadUrl("JavaScript:getWakeUpTaskAward()");
        }
        if (webView != null)
        {
            webView.loadUrl("JavaScript:activityOnResume()");
        }
    }

    /**
     * Registers for EventBus payment events. A location request that was parked while the user was
     * in system settings is retried here.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        EventBus.getDefault().register(this);
        if (webView != null)
        {
            webView.loadUrl("JavaScript:activityOnStart()");
        }
        if (pendingLocation)
        {
            pendingLocation = false;
            startLocation();
        }
    }

    /**
     * Unregisters from EventBus before super.onStop, pairing with the register call in onStart.
     * The page still receives activityOnStop() afterwards if the view exists.
     */
    @Override
    protected void onStop()
    {
        if (MODE_NORMAL == openMode)
        {
            finish();
        }
        EventBus.getDefault().unregister(this);
        super.onStop();
        if (webView != null)
        {
            webView.loadUrl("JavaScript:activityOnStop()");
        }
    }

    /**
     * The camera needs storage access to write its file. Without it, storage is requested under
     * code 2000 and the picker dialog closes. With an SD card, the target is
     * DCIM/browser-photos/<currentTimeMillis>.jpg, for example DCIM/browser-photos/1234567.jpg for
     * a millisecond value of 1234567. Without one, a plain capture returns only a thumbnail and
     * photoPath is not set here.
     */
    final void checkCameraPermission()
    {
        if (!PermissionUtils.checkStoragePermission(this))
        {
            PermissionUtils.requestExternalStoragePermission(this, 2000, null);
            DialogUtils.closeDialog(chooserDialog);
        }
        else
        {
            if (CommonUtils.sdCardIsAvailable())
            {
                File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                File outDir = new File(picDir.getAbsolutePath() + File.separator + "browser-photos");
                if (!outDir.exists())
                {
                    // noinspection ResultOfMethodCallIgnored
                    outDir.mkdirs();
                }
                photoPath = outDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
                openCameraWithFile();
            }
            else
            {
                openCameraIntent();
            }
        }
    }

    private void openCameraIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(takePictureIntent, REQUEST_CAMERA);
    }

    /**
     * EXTRA_OUTPUT tells the camera to write the full image to photoPath instead of returning a
     * thumbnail.
     */
    private void openCameraWithFile()
    {
        Intent interCeptIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        interCeptIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        startActivityForResult(interCeptIntent, REQUEST_CAMERA);
    }

    /**
     * Closes the menu if it is showing and drops it, so the next showMenuPopup builds a new one.
     */
    public void setWebNoShare()
    {
        if (menuPopup != null && menuPopup.isShowing())
        {
            DialogUtils.closePopUpWindow(menuPopup);
        }
        menuPopup = null;
    }

    /**
     * Single-event form: the stored list is reused and cleared, so only this event is written.
     * Only WRITE_CALENDAR is checked, but both calendar permissions are requested, and the result
     * continues in onRequestPermissionsResult.
     */
    public void addEventsToCalendar(CalendarModel event)
    {
        if (calendarEvents == null)
        {
            calendarEvents = new ArrayList<>();
        }
        else
        {
            calendarEvents.clear();
        }
        calendarEvents.add(event);
        if (ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(WebActivity.this,
                    new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
        }
        else
        {
            addCalendarEvents();
        }
    }

    /**
     * List form: stores the caller's list as is and writes every entry once calendar permission is
     * available.
     */
    public void addEventsToCalendar(List<CalendarModel> events)
    {
        calendarEvents = events;
        if (ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED)
        {
            ActivityCompat.requestPermissions(WebActivity.this,
                    new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
        }
        else
        {
            addCalendarEvents();
        }
    }

    /**
     * Runtime checks apply only from Marshmallow on; older versions hold the permissions from
     * install and go straight to startLocation.
     */
    public void checkLocPermissions()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            if (ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(WebActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
            {
                ActivityCompat.requestPermissions(WebActivity.this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            }
            else
            {
                startLocation();
            }
        }
        else
        {
            startLocation();
        }
    }

    /**
     * Handles two message codes: payment results, where msg.obj is the raw result string, and what
     * 1, where msg.obj is a Bitmap to decode as a QR code.
     */
    @Override
    protected void handleOtherMessage(Message msg)
    {
        super.handleOtherMessage(msg);
        msg.getData();
        switch (msg.what)
        {
            case REQUEST_ALIPAY_RESULT:
                AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                alipayResult.getResult();
                String resultStatus = alipayResult.getResultStatus();
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000"))
                {
                    setH5CallBack(0, "支付成功", new JSONObject());
                }
                else
                {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000"))
                    {
                        setH5CallBack(-1, "支付等待", new JSONObject());
                    }
                    else
                    {
                        // 其他值就判断为支付失败
                        setH5CallBack(-1, "支付失败", new JSONObject());
                    }
                }
                break;
            // With long click enabled, the decoded text opens as a new web page; otherwise it is
            // returned to the page with code 0 as the callback message.
            case 1:
                // 二维码图片已加载，解析其内容
                if (longClickEnabled)
                {
                    skipToWebPage(BarcodeDecoder.deCode((Bitmap) msg.obj), null);
                }
                else
                {
                    setH5CallBack(0, BarcodeDecoder.deCode((Bitmap) msg.obj), new JSONObject());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Starts location when both permissions are held. Otherwise a settings tip dialog is created
     * once, with url as its content, and later calls do nothing while permissionDialog is set.
     */
    public void setLocPermissionDialog(String url)
    {
        // 判断有没有授权
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
        {
            startLocation();
        }
        else
        {
            if (permissionDialog == null)
            {
                permissionDialog = DialogUtils.createPermissionTip(this,
                        url,
                        "地理位置权限",
                        "取消",
                        "去设置",
                        new WebH5FailureClickListener(this),
                        new WebLocationPermissionClickListener(this));
                DialogUtils.showDialog(permissionDialog);
            }
        }
    }

    /**
     * Closes the menu and reloads through WebRefreshRunnable after a 2000 ms delay.
     */
    @Override
    public void onSwipeRefresh()
    {
        DialogUtils.closePopUpWindow(menuPopup);
        swipeLayout.postDelayed(new WebRefreshRunnable(this), 2000);
    }

    /**
     * Obtains the DownloadManager through getInstance and registers this activity for progress.
     * startDownload registers again before each start.
     */
    private void initImageDownloader()
    {
        downloader = DownloadManager.getInstance(this, this);
        downloader.refreshListerner(this);
    }

    private void initHeadViews()
    {
        headView = findViewById(R.id.include_detail_head);
        titleView = (TextView) findViewById(R.id.tv_title_recent);
        if (isWakeUpTask)
        {
            titleView.setText("任务详情");
        }
        backButton = (ImageView) findViewById(R.id.iv_quan_head_back);
        finishButton = (ImageView) findViewById(R.id.iv_quan_head_finish);
        moreButton = (ImageView) findViewById(R.id.iv_web_more_action);
        backButton.setOnClickListener(new WebBackClickListener(this));
        finishButton.setOnClickListener(new CloseClickListener(this));
        moreButton.setOnClickListener(new WebClickListener2(this));
    }

    /**
     * Banner results are cached under the request URL with a save time of 300 and
     * setRefresh(false). They are delivered to messageHandler as REQUEST_BANNER. A null URL from
     * buildBannerUrl skips the request.
     */
    private void loadBanner()
    {
        String bannerUrl = buildBannerUrl();
        if (bannerUrl != null)
        {
            bannerRequest = new BannerRequest(this, bannerUrl, messageHandler,
                    REQUEST_BANNER);
            bannerRequest.setBaseJsonAnalyze(new ResultAnalyzer());
            bannerRequest.setCacheKey(bannerUrl);
            bannerRequest.setSaveTime(300);
            bannerRequest.setRefresh(false);
            bannerRequest.getHttpRequest();
        }
    }

    /**
     * Binds the views, then configures the WebView and, when the is_first_load_quanmama preference
     * is "1", requests the banner.
     */
    private void initViews()
    {
        initHeadViews();
        progressBar = (ProgressBar) findViewById(R.id.pb_web_load);
        swipeLayout = (SuperSwipeRefreshLayout) findViewById(
                R.id.swipe_container);
        swipeLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeLayout);

        webView = (GetTopWebView) findViewById(R.id.webview);
        // noNeedRefresh=0 turns off pull-to-refresh. Otherwise GetTopWebView receives the layout
        // so it can coordinate refresh with its own scroll position.
        if (pageUrl.contains("noNeedRefresh=0"))
        {
            swipeLayout.setEnabled(false);
        }
        else
        {
            ((GetTopWebView) webView).setSwipeRefreshLayout(swipeLayout);
        }

        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        webView.setOnLongClickListener(new WebActivityImageLongClickListener(this));
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        progressLayout.setVisibility(View.GONE);
        errorView = findViewById(R.id.include_net_error_page);
        retryButton = (Button) findViewById(R.id.bt_try_again);
        retryButton.setOnClickListener(new WebRetryClickListener(this));
        initWebView();
        if ("1".equals(PreferenceUtils.getString(this, "is_first_load_quanmama", "0")))
        {
            loadBanner();
        }

        wv_tb_order = (WebView) findViewById(R.id.wv_tb_order);
    }

    /**
     * If a custom view is already showing, the new one is refused right away through its callback.
     * The container is a black VideoFrameLayout that swallows touches, with a 40dp back button
     * placed 20dp from the top-left corner. It is added over the content view and the window
     * switches to full screen.
     */
    void showCustomView(View view, IX5WebChromeClient.CustomViewCallback callback)
    {
        if (customView != null)
        {
            callback.onCustomViewHidden();
            return;
        }
        FrameLayout decor = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        fullscreenContainer = new VideoFrameLayout(this);
        fullscreenContainer.addView(view, FULL_PARAMS);
        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.mipmap.head_arrow_back_gray);
        imageView.setOnClickListener(new CloseWebViewListener(this));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(CommonUtils.dip2px(this, 20.0F), CommonUtils.dip2px(this, 20.0F), 0, 0);
        lp.width = CommonUtils.dip2px(this, 40.0F);
        lp.height = CommonUtils.dip2px(this, 40.0F);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        fullscreenContainer.addView(imageView, lp);
        decor.addView(fullscreenContainer, FULL_PARAMS);
        customView = view;
        setFullScreenFlag(false);
        customViewCallback = callback;
    }

    /**
     * Reverses showCustomView: the fullscreen flag is cleared, the container is removed, the
     * player is told its view is hidden and the WebView is shown again. It does nothing when no
     * custom view is active.
     */
    final void exitFullScreen()
    {
        if (customView == null)
        {
            return;
        }
        setFullScreenFlag(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        customViewCallback.onCustomViewHidden();
        webView.setVisibility(View.VISIBLE);
    }

    /**
     * The argument is inverted: true clears FLAG_FULLSCREEN and false sets it. With enable true,
     * setFlags(0, FLAG_FULLSCREEN) changes only that bit and leaves the other window flags alone.
     */
    private void setFullScreenFlag(boolean enable)
    {
        int newFlag;
        if (enable)
        {
            newFlag = 0;
        }
        else
        {
            newFlag = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        }

        Window window = getWindow();
        window.setFlags(newFlag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * An empty string is reported as a conversion failure. Otherwise the string is URL-encoded as
     * UTF-8 into fileInfo and sent with code 0, and only then is photoPath cleared.
     */
    final void returnImageData(String bitmap)
            throws UnsupportedEncodingException, JSONException
    {
        if (StringUtils.isEmpty(bitmap))
        {
            setH5CallBack(-1, "图片流转换失败", new JSONObject());
            return;
        }
        JSONObject json = new JSONObject();
        json.put("fileInfo", URLEncoder.encode(bitmap, "UTF-8"));
        setH5CallBack(0, "ok", json);
        photoPath = null;
    }

    /**
     * Entry for the single-file input. A null callback is ignored. An empty accept type opens the
     * any-file picker; any other type offers the gallery-or-camera dialog.
     */
    final void openFileChooser(ValueCallback<Uri> uploadCallback, String acceptType)
    {
        if (uploadCallback == null)
        {
            return;
        }
        fileCallback = uploadCallback;
        isArrayChooser = false;
        pendingChooser = true;
        if (StringUtils.isEmpty(acceptType))
        {
            createFileChooserIntent();
        }
        else
        {
            openPicturesAndCamera();
        }
    }

    /**
     * Entry for the multi-file input. It follows the same routing as openFileChooser but is
     * answered with an array.
     */
    void showFileChooser(ValueCallback<Uri[]> uploadCallback, String acceptType)
    {
        if (uploadCallback == null)
        {
            return;
        }
        fileArrayCallback = uploadCallback;
        isArrayChooser = true;
        pendingChooser = true;
        if (StringUtils.isEmpty(acceptType))
        {
            createFileChooserIntent();
        }
        else
        {
            openPicturesAndCamera();
        }
    }

    /**
     * Builds the answer in this order: the Uri in the result intent, then the saved camera file,
     * then nothing. For example, a camera result without data whose photo file exists gives that
     * file's Uri; if the file is missing, the array form gets an empty array and the single form
     * gets null. The callback is cleared so it is answered only once.
     */
    void handleChooserResult(int requestCode, Intent data)
    {
        if (!isArrayChooser)
        {
            if (fileCallback == null)
            {
                return;
            }
            Uri result = data == null ? null : data.getData();
            result = result == null ? getPhotoUri(requestCode) : result;
            fileCallback.onReceiveValue(result);
            fileCallback = null;
        }
        else
        {
            if (fileArrayCallback == null)
            {
                return;
            }
            Uri result = data == null ? null : data.getData();
            if (result != null)
            {
                fileArrayCallback.onReceiveValue(new Uri[]{result});
            }
            else
            {
                result = getPhotoUri(requestCode);
                if (result == null)
                {
                    fileArrayCallback.onReceiveValue(new Uri[]{});
                }
                else
                {
                    fileArrayCallback.onReceiveValue(new Uri[]{result});
                }
            }
            fileArrayCallback = null;
        }
    }

    /**
     * Builds a capture intent that writes to a new file under DCIM/browser-photos and records its
     * path in photoPath; it does not start the intent.
     */
    private Intent createCameraIntent()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File outDir = new File(picDir.getAbsolutePath() + File.separator + "browser-photos");
        if (!outDir.exists())
        {
            // noinspection ResultOfMethodCallIgnored
            outDir.mkdirs();
        }
        photoPath = outDir.getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
        return takePictureIntent;
    }

    /**
     * Bridge gallery result: the content Uri is resolved to a file path, size-checked and
     * compressed. A null Uri or a failure while resolving is reported with code -1.
     */
    private void handleGalleryResult(Intent data)
    {
        //选择文件处理
        Uri uri = data.getData();
        if (uri != null)
        {
            try
            {
                // 处理文件
                String filePath = FileUtils.getAbsolutePath(this, uri);
                checkImageSize(filePath);
            }
            catch (Exception e)
            {
                setH5CallBack(-1, "图片转换失败", new JSONObject());
            }
        }
        else
        {
            setH5CallBack(-1, "Uri为空", new JSONObject());
        }
    }

    /**
     * Wraps the given intents as the extra options of a system chooser titled "File Chooser".
     */
    private Intent createChooser(Intent... prototypes)
    {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        // Set prototype intents to customize the options in the common dialog.
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, prototypes);
        chooser.putExtra(Intent.EXTRA_TITLE, "File Chooser");
        return chooser;
    }

    private Intent createChooserIntent()
    {
        Intent contentSelectionIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentSelectionIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentSelectionIntent.setType("*/*");
        Intent chooserIntent = createChooser(createImageIntent(), createCameraIntent());
        chooserIntent.putExtra(Intent.EXTRA_INTENT, contentSelectionIntent);
        return chooserIntent;
    }

    /**
     * Also sets swipe-back from the forbitswipeback=1 marker on every call. When ApiUrls finds a
     * detail sysno in the URL, the native detail screen opens instead and, if finishAfter is set,
     * this page closes.
     */
    boolean handleDetailUrl(String pageUrl, boolean finishAfter)
    {
        setSwipeBackEnable(!pageUrl.contains("forbitswipeback=1"));
        String detailSysno = ApiUrls.getDetailSysnoByUrl(pageUrl);
        if (!StringUtils.isEmpty(detailSysno))
        {
            skipToDetail(detailSysno, null);
            if (finishAfter)
            {
                finish();
            }
            return true;
        }
        return false;
    }

    /**
     * The popup opens at the anchor's left edge, just below it: an anchor at screen position (900,
     * 60) with height 120 puts the popup at (900, 180).
     */
    void showMenuPopup(View view)
    {
        if (menuPopup == null)
        {
            createMenuPopup();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        menuPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                location[0],
                location[1] + view.getHeight());
    }

    // 图片选择对话框的条目：0 打开图库，1 打开相机
    void onChooserItemClick(int which)
    {
        if (which == 0)
        {
            PermissionUtils.requestExternalStoragePermission(this, REQUEST_STORAGE_PERMISSION, new WebGalleryPermissionCallback(this));
        }
        else if (which == 1)
        {
            // If checkCameraPermission throws, the camera permission is requested instead, and
            // WebCameraPermissionCallback continues the flow.
            try
            {
                checkCameraPermission();
            }
            catch (Exception e)
            {
                PermissionUtils.requestCameraPermission(this, REQUEST_CAMERA_PERMISSION, new WebCameraPermissionCallback(this));
            }
        }
    }

    /**
     * Diverts to the shop flow only when getAlibcShowParams finds parameters for the URL; the
     * return value of skipToTB decides whether onCreate stops.
     */
    private boolean tryOpenTaobao()
    {
        AlibcShowParams alibcShowParams = getAlibcShowParams(pageUrl);
        if (alibcShowParams == null)
        {
            return false;
        }
        return skipToTB(pageUrl, extras, alibcShowParams, this, null, null);
    }

    /**
     * Applies only when the is_jd_url extra is 1. The dialog text is the URL-decoded skipToApp
     * parameter when present and not empty, otherwise the outer_jd_tips preference with a
     * string-resource default. Any exception returns false, so the page loads in the WebView
     * instead.
     */
    private boolean handleJdUrl(String url)
    {
        if (1 == extras.getInt("is_jd_url", 0))
        {
            try
            {
                HashMap<?, ?> urlParams = (HashMap<?, ?>) extras.getSerializable("url_params");
                String tips = urlParams != null && urlParams.containsKey("skipToApp")
                        && !StringUtils.isEmpty((String) urlParams.get("skipToApp"))
                        ? URLDecoder.decode((String) urlParams.get("skipToApp"), "UTF-8")
                        : PreferenceUtils.getString(this, "outer_jd_tips",
                        getResources().getString(R.string.jd_text));
                SkipToOtherAppModel model = new SkipToOtherAppModel();
                model.setStrRes(tips);
                model.setImageRes(R.drawable.outer_jd_logo);
                skipDialog = DialogUtils.createSkipToOtherDialog(this, new WebSkipToJdListener(this, url), model);
                DialogUtils.showDialog(skipDialog);
                return true;
            }
            catch (Exception e)
            {
                return false;
            }
        }
        return false;
    }

    /**
     * Checks run in a fixed order: native detail pages first, then URL rewriting for mobile info,
     * user token or wake-up tasks, then the external-browser marker. Example: a URL with
     * needUserToken=1 and no &usertoken= opens login when no user is signed in; the REQUEST_LOGIN
     * result calls loadPage to try again.
     */
    private void loadWebUrl(String url)
    {
        if (handleDetailUrl(url, true))
        {
            return;
        }
        if (url.contains("needMobileInfo="))
        {
            url = ApiUrls.dealWithUrlContainsNumberSign(this, url);
        }
        else if (url.contains("needUserToken=") && !url.contains("&usertoken="))
        {
            if (!UserInfoModle.isLogin(this))
            {
                openActivity(LoginActivity.class, null, REQUEST_LOGIN);
                return;
            }
            url = ApiUrls.dealWithUrlContainsNumberSign(this, url);
        }
        else if (isWakeUpTask)
        {
            url = ApiUrls.getGetUrl(this, url, new HashMap<>());
        }
        // 要求在外部浏览器中打开
        if (url.contains("zfwlzqmmtag_web_=1"))
        {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            finish();
            return;
        }
        if (webView != null)
        {
            webView.loadUrl(url);
        }
    }

    /**
     * Without a network the error view replaces the progress overlay; the retry button listener is
     * expected to call this again.
     */
    final void loadPage()
    {
        if (hasNetWork())
        {
            loadWebUrl(pageUrl);
        }
        else
        {
            showShortToast(getString(R.string.not_network));
            progressLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty input shares the current page with its title, or a default text when the title is
     * empty. JSON input must contain url, or null is returned; text, title and img fall back to
     * defaults one by one. Malformed JSON also returns null.
     */
    final ShareModle buildShareModel(String shareJson)
    {
        ShareModle shareModle = new ShareModle();
        boolean empty = StringUtils.isEmpty(shareJson);
        String defaultText = "优惠尽在券妈妈";
        if (empty)
        {
            String text = !StringUtils.isEmpty(webView.getTitle()) ? webView.getTitle() : defaultText;
            shareModle.setTitle(getString(R.string.app_name));
            shareModle.setText(text);
            shareModle.setUrl(pageUrl);
            shareModle.setLocalImg(R.drawable.ijk);
            return shareModle;
        }
        try
        {
            JSONObject json = new JSONObject(shareJson);
            if (json.has("url"))
            {
                shareModle.setUrl(json.getString("url"));
                if (json.has("text"))
                {
                    shareModle.setText(json.getString("text"));
                }
                else
                {
                    shareModle.setText(defaultText);
                }
                if (json.has("title"))
                {
                    shareModle.setTitle(json.getString("title"));
                }
                else
                {
                    shareModle.setTitle(getString(R.string.app_name));
                }
                if (json.has("img") && !StringUtils.isEmpty(json.getString("img")))
                {
                    shareModle.setImg(json.getString("img"));
                }
                else
                {
                    shareModle.setLocalImg(R.drawable.share_icon);
                }
                return shareModle;
            }
            return null;
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            return null;
        }
    }

    // 需要由新页面打开时跳转并返回 true
    final boolean shouldOpenNewPage(String url)
    {
        boolean needSkip = false;
        // A page opened in openMode 2 handles every URL itself.
        if (openMode == 2)
        {
            return false;
        }
        // The marker is rewritten to web_has_opened_web=1, so the page opened here does not match
        // this branch again and spawn another copy.
        if (url.contains("web_open_new_web=1"))
        {
            skipToWebPage(url.replace("web_open_new_web=1", "web_has_opened_web=1"), null);
            return true;
        }
        // JD URLs move to a new page unless this page was opened with is_jd_url 2; shop URLs move
        // too. When launched from a push, the activity finishes before starting the new page;
        // otherwise after.
        if (isJDUrl(url) && 2 != extras.getInt("is_jd_url", 0))
        {
            needSkip = true;
        }
        if (!needSkip && getAlibcShowParams(url) != null)
        {
            needSkip = true;
        }
        if (needSkip)
        {
            Bundle bundle = new Bundle();
            bundle.putString("needOpenWeb", "1");
            bundle.putSerializable("url_params", extras.getSerializable("url_params"));
            if (isPush)
            {
                finish();
                skipToWebPage(url, bundle);
            }
            else
            {
                skipToWebPage(url, bundle);
                finish();
            }
        }
        return needSkip;
    }

    /**
     * Empty analyzer: the banner response is not parsed in this class.
     */
    class ResultAnalyzer extends BaseRequestHandler
    {
        @Override
        public void analyzeResult(JSONObject json, Bundle data,
                                  int msgWhat)
        {
        }
    }

    private String buildBannerUrl()
    {
        try
        {
            String url = null;
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("identifier", "webpagead");
            params.put("ad_web", URLEncoder.encode(pageUrl, "UTF-8"));
            url = ApiUrls.getGetUrl(this, ApiUrls.BANNER_URL, params);
            return url;
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Bridge gallery entry; after the storage permission step, WebWorkCallback continues it.
     */
    public void openPictures()
    {
        PermissionUtils.requestExternalStoragePermission(this, REQUEST_STORAGE_PERMISSION, new WebWorkCallback(this));
    }

    /**
     * Items 0 and 1 reach onChooserItemClick. Cancelling the dialog goes to WebCancelListener;
     * exceptions while building it are swallowed.
     */
    public void openPicturesAndCamera()
    {
        try
        {
            String[] items = new String[]{"打开图库", "打开相机"};
            chooserDialog = new AlertDialog.Builder(this).
                    setItems(items, new WebDialogItemClickListener(this)).create();
            chooserDialog.setCanceledOnTouchOutside(true);
            chooserDialog.setOnCancelListener(new WebCancelListener(this));
            DialogUtils.showDialog(chooserDialog);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * The URL is stored first, so a grant that arrives later in onRequestPermissionsResult can
     * repeat the save.
     */
    public void savePicToLocal(String fileUrl)
    {
        pendingSaveUrl = fileUrl;
        PermissionUtils.requestExternalStoragePermission(this, REQUEST_SAVE_PIC_PERMISSION, new WebImageSaveTask(this, fileUrl));
    }

    /**
     * Any occurrence of hasShare in the URL enables sharing; otherwise the isNeedShare extra
     * decides, defaulting to false.
     */
    final void checkShareFlag(String url)
    {
        showShare = false;
        if (url.contains("hasShare"))
        {
            showShare = true;
        }
        else
        {
            showShare = extras.getBoolean("isNeedShare", false);
        }
    }

    /**
     * Loads the image on TaskExecutor, off the main thread; an empty URL is ignored.
     */
    public void decodeQRCodeUrl(String fileUrl)
    {
        if (!StringUtils.isEmpty(fileUrl))
        {
            TaskExecutor.execute(new WebBitmapLoader(this, fileUrl));
        }
    }

    /**
     * Luban compresses asynchronously and ImageCompressCallback receives the outcome. Only
     * exceptions thrown while starting the compression are reported here.
     */
    private void compressImage(String path)
    {
        try
        {
            Luban.with(this)
                    .load(new File(path))
                    .setCompressListener(new ImageCompressCallback(this)).launch();
        }
        catch (Exception e)
        {
            setH5CallBack(-1, "图片压缩失败" + e.getMessage(), new JSONObject());
        }
    }

    private void compressPhoto()
    {
        compressImage(photoPath);
    }

    /**
     * The limit uses integer megabytes, so fractions are dropped: a 10.9 MB file gives len /
     * 1048576 = 10, which is not greater than 10 and is accepted; an 11 MB file gives 11 and is
     * rejected.
     */
    private void checkImageSize(String filePath)
    {
        if (StringUtils.isEmpty(filePath))
        {
            setH5CallBack(-1, "图片路径转获取失败", new JSONObject());
        }
        else
        {
            File tempFile = new File(filePath);
            long len = tempFile.length();
            if ((len / (1024 * 1024)) > 10)
            {
                setH5CallBack(-1, "亲，你选择的图片太大了，我承受不起。", new JSONObject());
            }
            else
            {
                compressImage(filePath);
            }
        }
    }

    /**
     * Registers the app id and sends the request only when the payment app is installed and
     * reports at least the required support level; otherwise a toast explains why nothing
     * happened.
     */
    public void wxpayAction(PayReq payReq)
    {
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constdata.WX_APP_ID, true);
        api.registerApp(Constdata.WX_APP_ID);
        if (api.isWXAppInstalled())
        {
            int wxSdkVersion = api.getWXAppSupportAPI();
            if (wxSdkVersion < 570425345)
            {
                showShortToast("您未安装最新版本微信，不支持微信支付，请安装或升级微信版本");
            }
            else
            {
                api.sendReq(payReq);
            }
        }
        else
        {
            showShortToast("没有安装微信");
        }
    }

    /**
     * Runs WebPayRunnable on TaskExecutor with the order string, off the main thread.
     */
    public void alipayAction(final String info)
    {
        TaskExecutor.execute(new WebPayRunnable(this, info));
    }

    /**
     * Sends one callback per event, so three successful events produce three code-0 callbacks. A
     * null entry stops the loop with suffix -1, a failed insert reports suffix -2 and continues,
     * and an empty or null list reports suffix -5.
     */
    private void addCalendarEvents()
    {
        if (calendarEvents != null &&
                calendarEvents.size() > 0)
        {
            boolean eventResult;
            for (CalendarModel event : calendarEvents)
            {
                if (event == null)
                {
                    setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限重新开启" + "-1", new JSONObject());
                    return;
                }
                else
                {
                    eventResult = CalendarHelper.addCalendarEvent(this, event);
                    if (eventResult)
                    {
                        setH5CallBack(0, "添加成功", new JSONObject());
                    }
                    else
                    {
                        setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限重新开启" + "-2", new JSONObject());
                    }
                }
            }

        }
        else
        {
            setH5CallBack(-1, "请到【设置->应用管理->券妈妈优惠券->权限管理】将日历权限重新开启" + "-5", new JSONObject());
        }
    }

    /**
     * If LocationHelper reports a passive provider, the system location settings open and
     * pendingLocation makes onStart retry. A running client is stopped and restarted to force a
     * fresh single fix. Without a client, LocationHelper's last coordinates are returned as
     * strings in userLatitude and userLongitude.
     */
    final void startLocation()
    {
        try
        {
            if (LocationHelper.getInstance(this).isPassiveProvider())
            {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(intent);
                pendingLocation = true;
                return;
            }
            if (locationClient != null)
            {
                if (!locationClient.isStarted())
                {
                    // 启动定位
                    locationClient.startLocation();
                }
                else
                {
                    locationClient.stopLocation();
                    locationClient.startLocation();
                }
            }
            else
            {
                JSONObject valueJson = new JSONObject();
                Location location = null;
                location = LocationHelper.getInstance(this)
                        .getLngAndLat(null);
                if (location == null)
                {
                    setH5CallBack(-1, "获取失败", new JSONObject());
                }
                else
                {
                    valueJson.put("userLatitude",
                            location.getLatitude() + "");
                    valueJson.put("userLongitude",
                            location.getLongitude() + "");
                    setH5CallBack(0, "获取成功", valueJson);
                }
            }
        }
        catch (Exception e)
        {
            setH5CallBack(-1, "获取失败", new JSONObject());
        }
    }

    @Override
    public void loginTbAction(String state)
    {
        super.loginTbAction(state);
    }

    /**
     * The token is returned to the page as the message field with code 0, and the progress overlay
     * is hidden.
     */
    @Override
    public void getTbAtSuccessAction(String base64Token)
    {
        super.getTbAtSuccessAction(base64Token);
        setH5CallBack(0, base64Token, new JSONObject());
        if (progressLayout != null)
        {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Failure uses code -9999, which the page can tell apart from the ordinary -1 failures.
     */
    @Override
    public void getTbAtFailAction()
    {
        super.getTbAtFailAction();
        setH5CallBack(-9999, "获取失败", new JSONObject());
        if (progressLayout != null)
        {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards progress to the page as fileDownloading(current,count). FileUtils.install runs on
     * downloadFile's path whenever count is at least current, and exceptions are swallowed.
     */
    @Override
    public void updateProgress(int current, int count)
    {
        try
        {
            webView.loadUrl("JavaScript:fileDownloading(" + current + "," + count
                    + ")");
            if (count >= current)
            {
                FileUtils.install(downloadFile.getFilePath(), this);
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Every download uses file id -991 and starts from 0 finished, and the activity registers
     * again as listener first. Nothing happens when no downloader exists.
     */
    public void startDownload(final FileInfoModel fileInfo)
    {
        if (downloader == null)
        {
            return;
        }
        downloader.refreshListerner(this);
        downloadFile = fileInfo;
        fileInfo.setFileId("-991");
        fileInfo.setFinished(0);
        downloader.start(downloadFile);
    }

    /**
     * Stops by URL; a null model or empty URL is ignored.
     */
    public void stopDownload(final FileInfoModel fileInfo)
    {
        if (fileInfo == null || StringUtils.isEmpty(fileInfo.getUrl()))
        {
            return;
        }
        if (downloader != null)
        {
            downloader.stop(fileInfo.getUrl());
        }
    }

    /**
     * Success returns the platform name in the JSON with code 0 and errorMsg as the message; a
     * failure building the JSON returns -1 with the exception text.
     */
    @Override
    public void shareAction(SHARE_MEDIA platform, boolean isSuccess, String errorMsg)
    {
        super.shareAction(platform, isSuccess, errorMsg);
        JSONObject json = new JSONObject();
        if (isSuccess)
        {
            try
            {
                json.put("platform", platform.name());
                setH5CallBack(0, errorMsg, json);
            }
            catch (Exception e)
            {
                setH5CallBack(-1, e.toString(), json);
            }
        }
        else
        {
            setH5CallBack(-1, errorMsg, json);
        }
    }

    /**
     * The pull-distance hooks are empty; only onSwipeRefresh reacts to the refresh layout.
     */
    @Override
    public void onPullEnableMoreAction(boolean isNeedMore)
    {

    }

    @Override
    public void onPushDistanceMoreAction(int distance)
    {

    }

    /**
     * Black container for full-screen video. onTouchEvent returns true, so touches that the video
     * and back button don't handle stop here instead of reaching the page underneath.
     */
    static class VideoFrameLayout extends FrameLayout
    {
        public VideoFrameLayout(Context context)
        {
            super(context);
            // 黑色背景
            this.setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event)
        {
            return true;
        }
    }

}

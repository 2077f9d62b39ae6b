/*
 * Shows a product page in an in-app web view, set up from intent extras: a serialized list model
 * under "modle" and the page address under "webview_url". onCreate builds the header, creates the
 * web view with its clients, adds an optional coupon bar, loads the page and then shows a tip
 * dialog with the mall icon and title. If the extras or the model are missing, only a toast is
 * shown and no views are wired, so the lifecycle methods check for null. The more-actions popup is
 * built on first use. The tip dialog is closed by a handler message, in onStop or in onDestroy.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class SimpleWebActivity extends BaseActivity {

    /**
     * This is the what value handed to the dialog builder; handleOtherMessage closes the tip
     * dialog when a message with it arrives.
     */
    private final static int MSG_DISMISS_DIALOG = 1;

    /**
     * Created in code by initContent, not inflated. It stays null when onCreate returns early.
     */
    WebView webView;

    /**
     * Built lazily by the first showMorePopup call and reused afterwards.
     */
    PopupWindow morePopup;

    private FrameLayout webContainer, bottomContainer;

    RelativeLayout progressBar;

    View netErrorView;

    private WebChromeClient webChromeClient;

    private WebViewClient webViewClient;

    private ImageView backButton, finishButton, moreButton;

    private Button retryButton;

    private Bundle params;

    /**
     * True only when the model's article_coupontype is "1"; it decides whether the bottom bar is
     * shown.
     */
    private boolean isCouponType;

    /**
     * Read from the "webview_url" extra and loaded by loadPage as is.
     */
    private String url;

    /**
     * Created by showHolidayDialog at the end of onCreate. Both onStop and onDestroy close it.
     */
    private Dialog tipDialog2;

    private void initHeader(String title) {
        // The title text is the mall name followed by "商品". Back, close and more buttons each get
        // a listener bound to this activity.
        findViewById(R.id.include_detail_head).setBackgroundResource(R.drawable.shape_green_to_lightgreen1);
        findViewById(R.id.iv_quan_bg).setVisibility(View.INVISIBLE);
        ((TextView) findViewById(R.id.tv_title_recent)).setText(title + "商品");
        backButton = (ImageView) findViewById(R.id.iv_quan_head_back);
        finishButton = (ImageView) findViewById(R.id.iv_quan_head_finish);
        moreButton = (ImageView) findViewById(R.id.iv_web_more_action);
        backButton.setOnClickListener(new WebBackClickListener3(this));
        finishButton.setOnClickListener(new CloseActivityClickListener(this));
        moreButton.setOnClickListener(new SimpleWebClickListener(this));
    }

    /**
     * Loading starts only when a network is available. Otherwise the progress view is hidden and
     * the error view shown, and the web view is left untouched.
     */
    final void loadPage() {
        if (hasNetWork()) {
            webView.loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            showShortToast(getString(R.string.not_network));
            progressBar.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
        }
    }

    private void createMorePopup() {
        View root = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_menu_web, null);
        // The popup spans the full width and is as tall as its content.
        morePopup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions, setOutsideTouchable only works when a background drawable is
        // set, so an empty one is given.
        morePopup.setBackgroundDrawable(new BitmapDrawable());
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(true);
        // Share and open-in-browser entries are hidden; only the spacer and refresh entries get
        // listeners.
        root.findViewById(R.id.tv_share).setVisibility(View.GONE);
        root.findViewById(R.id.tv_web_open).setVisibility(View.GONE);
        root.findViewById(R.id.v_space).setOnClickListener(new SimpleWebPopupCloseListener(this));
        root.findViewById(R.id.tv_refresh).setOnClickListener(new SimpleWebReloadListener(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // Shared web settings, with JsBridge registered for this activity, are applied before the
        // clients are attached.
        WebSettingsUtils.getSettingInstance(webView, JsBridge.class, this);
        webViewClient = new SimpleWebViewClient(this);
        webChromeClient = new SimpleWebChromeClient(this);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to CallbackContext, and super is not called.
        CallbackContext.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_simple_webview);
        setImmerseLayout(findViewById(R.id.include_detail_head), findViewById(R.id.rl_head_content));
        params = getIntent().getExtras();
        YouHuiListModle modle;
        // Without extras or a model, onCreate stops after a toast, so webView, the containers and
        // the dialog all stay null.
        if (params == null) {
            showShortToast(getString(R.string.E_MSG_05));
            return;
        } else {
            modle = (YouHuiListModle) params.getSerializable("modle");
            if (modle == null) {
                showShortToast(getString(R.string.E_MSG_05));
                return;
            }
            if ("1".equals(modle.getArticle_coupontype())) {
                isCouponType = true;
            }
            url = params.getString("webview_url");
        }
        // The order matters: initContent creates webView and progressBar, which loadPage uses, and
        // initBottomBar reads isCouponType set above.
        initHeader(modle.getArticle_mall());
        initContent(modle);
        loadPage();
        showHolidayDialog(modle.getArticle_mall_icon2(), modle.getArticle_simpletitle());
    }

    @Override
    public void onDestroy() {
        // onCreate may return before the web view is created
        if (webView != null) {
            // The web view is paused, then destroyed, before its container is cleared. The field
            // is nulled so onStop and onKeyDown skip it.
            webView.onPause();
            webView.destroy();
            webView = null;
        }
        if (webContainer != null)
            webContainer.removeAllViews();
        System.gc();
        // The tip dialog is also closed in onStop.
        DialogUtils.closeDialog(tipDialog2);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks the page history first and finishes only when there is none. It is always
        // consumed; with a null webView the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != webView) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            } else {
                finish();
            }
            return true;
        }
        // Other keys are not consumed.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (params != null) {
            // The analytics page name comes from the "currentpage" extra and falls back to
            // "SimpleWebActivity". onResume uses the same rule, so start and end calls pair up.
            MobclickAgent.onPageEnd(params.getString("currentpage", SimpleWebActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(SimpleWebActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (params != null) {
            MobclickAgent.onPageStart(params.getString("currentpage", SimpleWebActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(SimpleWebActivity.class.getSimpleName());
        }
    }

    @Override
    protected void onStop() {
        if (webView != null)
            webView.stopLoading();
        DialogUtils.closeDialog(tipDialog2);
        super.onStop();
    }

    public void showHolidayDialog(String url, String title) {
        // Dialog width is 80% of the window width, truncated to int: a 1080-pixel window gives
        // 864. The same width is written into the dialog window's attributes after creation.
        int width = (int) (ScreenUtils.getWindowsWidth(this) * 0.8);
        // MSG_DISMISS_DIALOG and messageHandler are passed in so the dialog can be dismissed
        // through handleOtherMessage.
        tipDialog2 = DialogUtils.creatSuperQuanTipDialog(this, url, title, width, MSG_DISMISS_DIALOG, messageHandler);
        WindowManager.LayoutParams attributes = tipDialog2.getWindow().getAttributes();
        attributes.width = width;
        tipDialog2.getWindow().setAttributes(attributes);
        DialogUtils.showDialog(tipDialog2);
    }

    private void initContent(YouHuiListModle modle) {
        webContainer = (FrameLayout) findViewById(R.id.fl_webview);
        webView = new WebView(this);
        // Added at index 0, so it is drawn beneath any other children of fl_webview.
        webContainer.addView(webView, 0);
        progressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
        netErrorView = findViewById(R.id.include_net_error_page);
        retryButton = (Button) findViewById(R.id.bt_try_again);
        retryButton.setOnClickListener(new SimpleWebHideClickListener(this));
        // initWebView must follow the creation of webView above, since it configures that
        // instance.
        initWebView();
        initBottomBar(modle);
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        switch (msg.what) {
            case MSG_DISMISS_DIALOG:
                // Closes only when the dialog exists and is showing.
                if (tipDialog2 != null && tipDialog2.isShowing())
                    DialogUtils.closeDialog(tipDialog2);
                break;

            default:
                break;
        }
    }

    private void initBottomBar(YouHuiListModle modle) {
        bottomContainer = (FrameLayout) findViewById(R.id.fl_bottom);
        // The coupon bar shows the simple title and vice title, and a tap is handled by
        // WebPageClickListener with this model. Other pages hide the bar.
        if (isCouponType) {
            ((TextView) findViewById(R.id.tv_common_info)).setText(modle.getArticle_simpletitle());
            ((TextView) findViewById(R.id.common_action)).setText(modle.getArticle_vicetitle());
            bottomContainer.setVisibility(View.VISIBLE);
            bottomContainer.setOnClickListener(new WebPageClickListener(this, modle));
        } else {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    void showMorePopup(View v) {
        if (morePopup == null) {
            createMorePopup();
        }
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        // The popup's top-left is at the anchor's screen x, just below the anchor's bottom edge:
        // an anchor at (900, 60) that is 48 pixels tall puts it at (900, 108).
        morePopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0], location[1] + v.getHeight());
    }

}

/*
 * Hosts a web page inside a fragment, with pull-to-refresh, an offline fallback, login gating and
 * hand-off of some links to other screens. The URL comes from the "webview_url" argument when the
 * view is first created. Its query markers decide pull-to-refresh, status-bar spacing, sharing,
 * and whether a token rewrite or login is needed before loading. handleSpecialUrl and
 * handleDetailUrl divert links elsewhere and report whether they did. A login returning RESULT_OK
 * reloads the page, and the root view is built once and reused.
 */
package com.android.app.quanmama.fragment.main.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.android.app.quanmama.utils.barcode.BarcodeDecoder;
import com.android.app.quanmama.view.GetTopWebView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import app.executor.TaskExecutor;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class WebFragment extends BaseFragment implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {

    /**
     * Host activity, fetched in onCreate; view setup in onCreateView runs later and uses it for
     * network checks and toasts.
     */
    BaseActivity activity;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    WebView webView;
    private View rootView, statusView;
    SuperSwipeRefreshLayout swipeLayout;
    /**
     * Request code for the login screen started from loadUrl; onActivityResult reloads url only
     * for this code with RESULT_OK.
     */
    public final static int WEB_LOGIN_CODE = 3;
    private Bundle arguments;
    RelativeLayout progressBar;
    /**
     * Original page address from the arguments, never rewritten here; several methods test it for
     * query markers.
     */
    String url;

    private Button tryAgainButton;// 重新加载按钮
    View netErrorView;// 无网络界面
    private final int pageType = 1;
    private Map<String, String> extraParams;
    /**
     * Whether sharing is offered, set from the URL and arguments by updateShareFlag.
     */
    private boolean needShare;


    /**
     * True while the pull gesture holds the content away from rest, reported through
     * isPullRefreshing.
     */
    private boolean pullRefreshing = false;

    @Override
    public boolean isListToTop() {
        // Before the view exists there is no swipe layout, so this answers false.
        if (swipeLayout != null) {
            return swipeLayout.isChildScrollToTop();
        } else {
            return false;
        }
    }

    @Override
    public boolean isPullRefreshing() {
        return pullRefreshing;
    }

    @Override
    public void onPullEnableMoreAction(boolean canPullMore) {

    }

    @Override
    public void onPushDistanceMoreAction(int moreDistance) {
        // Any nonzero distance marks a pull in progress and a distance of 0 clears it, so the flag
        // follows the gesture back to rest.
        pullRefreshing = true;

        if (moreDistance == 0) {
            pullRefreshing = false;
        }
    }

    public WebFragment() {
        extraParams = new HashMap<>();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the login screen started with WEB_LOGIN_CODE reloads the
        // original url; other results cause no reload here.
        if (Activity.RESULT_OK == resultCode && requestCode == WEB_LOGIN_CODE) {
            loadUrl(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getMyActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is inflated and initialised only the first time; later calls return the
        // same view, so the loaded page and its history survive the fragment's view being
        // recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.f_webview, container, false);

            initFromArguments(rootView);
        }

        // A reused root may still be attached to its old parent; detaching it first avoids the
        // error Android raises when a view that already has a parent is added again.
        if (rootView.getParent() != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onSwipeRefresh() {
        // The refresh is posted to run 2000 ms later on the swipe layout's queue through
        // WebFragmentRefreshRunnable.
        swipeLayout.postDelayed(new WebFragmentRefreshRunnable(this), 2000);
    }


    @Override
    public void updateData() {
        super.updateData();
        // The web view exists only after initViews has run; before that only the base call
        // happens.
        if (webView != null) {
            webView.reload();
        }
    }

    final void loadOrShowError() {
        // With a network the page load starts and the spinner shows; without one the spinner is
        // hidden and the error view shown instead of loading.
        if (activity.hasNetWork()) {
            loadUrl(url);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            activity.showShortToast(getString(R.string.not_network));
            progressBar.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // The settings helper gets the web view, the JsBridge class and the activity; the two
        // clients made next hold this fragment so their callbacks can reach it.
        WebSettingsUtils.getSettingInstance(webView, JsBridge.class, activity);

        webViewClient = new WebFragmentClient(this);
        webView.setWebViewClient(webViewClient);
        webChromeClient = new WebFragmentChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
    }

    private void initViews(View contentView) {
        swipeLayout = (SuperSwipeRefreshLayout) contentView.findViewById(R.id.swipe_container);
        swipeLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeLayout);
        statusView = contentView.findViewById(R.id.v_head);
        // The wb_details view in f_webview must be a GetTopWebView, or this cast fails.
        webView = (GetTopWebView) contentView.findViewById(R.id.wb_details);
        webView.setVerticalScrollbarOverlay(false);
        // A URL containing noNeedRefresh=0 disables pull-to-refresh; otherwise the web view is
        // linked to the swipe layout.
        if (url.contains("noNeedRefresh=0")) {
            swipeLayout.setEnabled(false);
        } else {
            ((GetTopWebView) webView).setSwipeRefreshLayout(swipeLayout);
        }
        webView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);

        progressBar = (RelativeLayout) contentView.findViewById(R.id.rl_progressBar);
        // 无网络页面
        netErrorView = contentView.findViewById(R.id.include_net_error_page);
        tryAgainButton = (Button) contentView.findViewById(R.id.bt_try_again);
        tryAgainButton.setOnClickListener(new WebRetryClickListener(this));
        initWebView();
    }

    /**
     * Setup stops early when arguments are missing or the URL is empty: only a toast appears and
     * the views are never set up, so webView, swipeLayout and progressBar stay null.
     */
    private void initFromArguments(View contentView) {
        arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("webview_url");

            if (StringUtils.isEmpty(url)) {
                activity.showShortToast(getString(R.string.E_MSG_05));
                return;
            }


            // The share flag reads arguments, so it comes after arguments is set; views must exist
            // before loadOrShowError uses progressBar and the web view.
            updateShareFlag(url);
            initViews(contentView);
            loadOrShowError();
        } else {
            activity.showShortToast(getString(R.string.E_MSG_05));
        }
    }


    /**
     * Returns true when the link was sent to another web page instead of loading here. A link with
     * web_open_new_web=1 is opened with that marker changed to web_has_opened_web=1, so
     * a.html?web_open_new_web=1 becomes a.html?web_has_opened_web=1. Otherwise, links accepted by
     * isJDUrl or giving a non-null getAlibcShowParams are passed on unchanged.
     */
    final boolean handleSpecialUrl(String url) {
        if (url.contains("web_open_new_web=1")) {
            url = url.replace("web_open_new_web=1", "web_has_opened_web=1");
            activity.skipToWebPage(url,null);
            return true;
        }

        boolean handleResult = activity.isJDUrl(url);

        if (!handleResult) {
            if (activity.getAlibcShowParams(url) != null) {
                handleResult = true;
            }
        }

        if (handleResult) {
            activity.skipToWebPage(url, null);
            return true;
        } else {
            return false;
        }
    }


    /**
     * Any isnoshare= parameter turns sharing off whatever its value; otherwise the isNeedShare
     * argument decides, defaulting to true. arguments must already be set because it is read here.
     */
    final void updateShareFlag(String url) {
        needShare = true;
        if (url.contains("isnoshare=")) {// 无添加分享
            needShare = false;
        } else { // 取值
            needShare = arguments.getBoolean("isNeedShare", true);
        }
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        // Messages with what 1 carry a Bitmap; the text decoded from it is opened as a web page,
        // and other messages get only the base handling.
        if (msg.what == 1) {
            Bitmap img = (Bitmap) msg.obj;
            activity.skipToWebPage(BarcodeDecoder.deCode(img),null);
        }
    }

    private void runInBackground(final String imageUrl) {
        // Empty image URLs are ignored; otherwise BitmapLoadRunnable is handed to TaskExecutor
        // with this fragment and the URL.
        if (!StringUtils.isEmpty(imageUrl)) {
            TaskExecutor.execute(new BitmapLoadRunnable(WebFragment.this, imageUrl));
        }
    }

    private void updateStatusBarHeight() {
        try {
            // web_has_status=0 hides the status spacer, web_has_status=1 sizes it to full width
            // and the status bar height, and a URL with neither leaves it unchanged. Any
            // exception, such as from a null url or spacer, hides it.
            if (url.contains("web_has_status=0")) {
                statusView.setVisibility(View.GONE);
            } else if (url.contains("web_has_status=1")) {
                ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ScreenUtils.getStatusHeight(activity);
                statusView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            statusView.setVisibility(View.GONE);
        }

    }


    private void goBackOrExit() {
        // Steps back through the web history first; with no history left it passes the back press
        // to MainActivity, and with any other host activity, or no web view, nothing happens.
        if (webView != null) {
            if (webView.canGoBack()) {
                webView.goBack(); // goBack()表示返回WebView的上一页面
            } else {
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).onBackPressed();
                }
            }
        }
    }

    private void loadUrl(String url) {
        // Status-bar spacing is refreshed on every load. A URL with needUserToken= but no
        // &usertoken= opens the login screen when the stored flag reads 0, and otherwise is
        // rewritten by ApiUrls.dealWithUrlContainsNumberSign. needMobileInfo= URLs are rewritten
        // the same way. The rewrite changes only this parameter, not the url field.
        updateStatusBarHeight();
        if (url.contains("needUserToken=")
                && !url.contains("&usertoken=")) {
            if (PreferenceUtils.getInt(activity, "uer_login_flaSg", 0) == 0) {
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivityForResult(intent, WEB_LOGIN_CODE, null);
            } else {
                url = ApiUrls.dealWithUrlContainsNumberSign(activity, url);
            }
        } else if (url.contains("needMobileInfo=")) {
            url = ApiUrls.dealWithUrlContainsNumberSign(activity, url);
        }

        // Loading runs in every branch, including right after the login screen is started.
        webView.loadUrl(url);
    }

    final boolean handleDetailUrl(String url, boolean isRefresh) {
        // Each URL seen here resets pull-to-refresh: forbitswipeback=1 disables it and anything
        // else enables it, replacing the noNeedRefresh=0 choice made in initViews.
        if (url.contains("forbitswipeback=1")) {
            this.swipeLayout.setEnabled(false);
        } else {
            this.swipeLayout.setEnabled(true);
        }

        String sysno = ApiUrls.getDetailSysnoByUrl(url);
        // A non-empty sysno found in the URL opens the detail screen and returns true; false
        // otherwise.
        if (!StringUtils.isEmpty(sysno)) {
            activity.skipToDetail(sysno,null);
            return true;
        }
        return false;
    }


}

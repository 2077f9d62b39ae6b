package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ali.auth.third.ui.context.CallbackContext;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.GetTopWebView;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.NewsCircleProgressView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.chenye.image.ImageLoaderFacade;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timed reading task page. The task is fetched first, and views and the page load only after a
 * successful task response, so view fields stay null until then.
 */
public class WebNewsActivity extends SwipeBackActivity implements SuperSwipeRefreshLayout.OnSwipeRefreshListener {
    /**
     * Login uses the first code with startActivityForResult; the other two are message what values
     * for the HTTP handler, so all three must stay distinct.
     */
    private static final int REQUEST_LOGIN = 2, REQUEST_NEWS_TASK = 3, REQUEST_BANNER = 4;
    // 目标网页url
    String url;
    View netErrorView;
    // progressbar
    ProgressBar loadProgress;
    SuperSwipeRefreshLayout swipeLayout;
    RelativeLayout progressLayout;
    // 阅读进度条
    NewsCircleProgressView taskProgress;
    WebView webView;
    // 阅读中的赚币提示块
    LinearLayout readTipLayout;
    private TextView readTipView;
    // 阅读倒计时
    private ReadTimer readTimer;
    /**
     * Default reading window in seconds; the "readSecond" extra overrides it.
     */
    int readSeconds = 40;
    // 任务倒计时剩余时间
    long taskRemainMillis = 40 * 1000;
    // 是否暂停任务
    private boolean isTaskPause = false;
    private String timeTip, taskName;
    private String[] clickTips;
    // 任务说明
    private TextView taskExplainView;
    private RelativeLayout taskProgressLayout;
    private Button retryButton;
    private TextView titleView;
    private ImageView backButton, moreButton;
    ImageView finishButton;
    private String sysNo;
    private String needShowDialog, rebate, location;
    private String readTitle;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;
    // 是否完成任务
    boolean taskDone = false;
    private HttpRequest bannerRequest;
    Dialog exitDialog;
    /**
     * A limit of 0 means no touch or link clicks are required.
     */
    int touchClickLimit = 0, linkClickLimit = 0, touchCount = 0, clickTipIndex = 0;
    float downX = 0, downY = 0;
    private long startTime = 0;
    long lastTipTime = 0;
    // 为 true 时不再弹出阅读提示
    boolean tipDisabled = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // 任务暂停时，滑动页面恢复任务倒计时
        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && isTaskPause) {
            // Resumes with readSeconds*100 ms, not the stored remainder. With 40 s and a max
            // progress of 100 that is 4000 ms at 400 ms per step, so each swipe gives at most a
            // tenth of the circle. Nothing restarts once the circle is full.
            if (taskProgress != null && taskProgress.getCurrentProgress() != taskProgress.getMaxProgress()) {
                startTaskTimer(readSeconds * 100);
            }
        }
        // The event is always passed on, so the page still scrolls.
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * 创建返回提示的对话框
     */
    public void createBackSureDialog() {
        // 非任务完成离开弹窗
        try {
            // Progress stops while the dialog is up; a later swipe resumes it.
            cancelTaskTimer();
            // The dialog is built once and reused on later back presses.
            if (exitDialog != null) {
                DialogUtils.showDialog(exitDialog);
            } else {
                BannerModle bannerModel = new BannerModle();
                bannerModel.setBanner_title("您的任务即将完成，真的要退出吗？");
                exitDialog = DialogUtils.createCheckCodeExitDialog(this, bannerModel, "当前任务未完成", "去意已决", "再看看", new WebNewsCloseClickListener(this),
                        new CloseDialogClickListener(this), false);
                DialogUtils.showDialog(exitDialog);
            }
        } catch (Exception e) {
            // Any failure while building or showing the dialog just closes the page.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarded first so the auth SDK sees every result.
        CallbackContext.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                // 登录成功刷新页面
                loadOrShowError();
            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled login closes the page, because the token-gated URL cannot load without
            // it.
            if (requestCode == REQUEST_LOGIN) {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_news_webview);
        setImmerseLayout(findViewById(R.id.include_detail_head), findViewById(R.id.rl_head_content));
        // 接收传递过来的页面url,目标页面主题
        intentExtras = getIntent().getExtras();
        if (intentExtras != null) {
            // 参数设置
            @SuppressWarnings("unchecked")
            HashMap<String, String> url_params = (HashMap<String, String>) intentExtras.getSerializable("url_params");
            if (url_params != null) {
                // 目标url
                url = url_params.get("url");
                // 该url页面的主题标题
                readTitle = url_params.get("readTitle");
                if (!StringUtils.isEmpty(url_params.get("readSecond"))) {
                    readSeconds = Integer.valueOf(url_params.get("readSecond"));
                }
                if (!StringUtils.isEmpty(url_params.get("touchClickedCount"))) {
                    touchClickLimit = Integer.valueOf(url_params.get("touchClickedCount"));
                }
                if (!StringUtils.isEmpty(url_params.get("linkClickedCount"))) {
                    linkClickLimit = Integer.valueOf(url_params.get("linkClickedCount"));
                }
                if (!StringUtils.isEmpty(url_params.get("timeTip"))) {
                    timeTip = url_params.get("timeTip");
                }
                // 任务名称
                if (!StringUtils.isEmpty(url_params.get("name"))) {
                    taskName = url_params.get("name");
                }
                if (!StringUtils.isEmpty(url_params.get("clickTip"))) {
                    // Semicolon-separated; one entry is shown at a time, picked by clickTipIndex.
                    clickTips = url_params.get("clickTip").split(";");
                }
                if (!StringUtils.isEmpty(url_params.get("location"))) {
                    location = url_params.get("location");
                }
                if (!StringUtils.isEmpty(url_params.get("needShowDialog"))) {
                    needShowDialog = url_params.get("needShowDialog");
                }
                if (!StringUtils.isEmpty(url_params.get("rebate"))) {
                    rebate = url_params.get("rebate");
                }
                // 目标url对应的sysNo
                sysNo = url_params.get("readSysNo");
            }
            // 对url的正确性进行验证
            if (url == null || !(url.startsWith("http:") || url.startsWith("https:")) || StringUtils.isEmpty(sysNo)) {
                // Only http or https URLs that come with a sysNo are accepted; return skips the
                // task request.
                finish();
                return;
            }
            // 参数中没有返利比例时从链接中读取
            if (StringUtils.isEmpty(rebate) && url.contains("rebate")) {
                // Used only when the extras carry no rebate.
                rebate = ApiUrls.getUrlParam(url, "rebate");
            }
            // 请求接口
            requestNewsTask();
            // The reading window is measured from here, not from page load, so a refresh or a
            // login does not restart it.
            startTime = System.currentTimeMillis();
        } else {
            // Without extras nothing is requested, so the views are never initialized.
            showShortToast(getString(R.string.E_MSG_05));
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.onPause();
            webView.destroy();
            webView = null;
        }
        // Both timers are cancelled so no tick reaches a destroyed activity.
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        cancelTaskTimer();
        System.gc();
        DialogUtils.closeDialog(exitDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 如果WebView 有上一个网页可以返回..
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {

                // On the first page, a finished task leaves directly; otherwise the user is asked
                // to confirm.
                if (taskDone) {
                    this.finish();
                } else {
                    // 非任务完成离开弹窗
                    createBackSureDialog();
                }

            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name must match between onPageStart and onPageEnd. Both read the "currentpage"
        // extra and fall back to the class name.
        if (intentExtras != null) {
            MobclickAgent.onPageEnd(intentExtras.getString("currentpage", WebNewsActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(WebNewsActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (intentExtras != null) {
            MobclickAgent.onPageStart(intentExtras.getString("currentpage", WebNewsActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(WebNewsActivity.class.getSimpleName());
        }
    }

    @Override
    protected void onStop() {
        // Progress stops in the background; isTaskPause lets the next swipe resume it.
        if (taskTimer != null) {
            cancelTaskTimer();
        }
        super.onStop();
    }

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {
    }

    /**
     * 刷新数据
     */
    @Override
    public void onSwipeRefresh() {
        // 加载网络数据
        swipeLayout.postDelayed(new WebNewsRefreshTask(this), 2000);
    }

    /**
     * Runs at most once: taskDone prevents reporting completion twice.
     */
    public void taskSuccessAction() {
        if (taskDone) {
            cancelTaskTimer();
            return;
        }
        taskRemainMillis = 0;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("sysno", sysNo);
        if (!StringUtils.isEmpty(rebate)) {// 有返利比例时一并提交
            params.put("rebate", rebate);
        }
        // Reports completion with the sysno and, when present, the rebate.
        initUserActionHttpHelper(params, "405");
        taskDone = true;
        cancelTaskTimer();
    }

    private void loadUrl(String pageUrl) {
        // Detail links open the detail page, and this page closes instead of loading them.
        if (handleDetailUrl(pageUrl, true)) {
            return;
        }
        if (pageUrl.contains("needMobileInfo=")) {
            pageUrl = ApiUrls.dealWithUrlContainsNumberSign(this, pageUrl);
        } else if (pageUrl.contains("needUserToken=") && !pageUrl.contains("&usertoken=")) {
            // Token-gated URLs need a login; its result reloads or closes this page in
            // onActivityResult.
            if (!UserInfoModle.isLogin(this)) {
                openActivity(LoginActivity.class, null, REQUEST_LOGIN);
                return;
            }
            pageUrl = ApiUrls.dealWithUrlContainsNumberSign(this, pageUrl);
        }
        if (webView != null) {
            webView.loadUrl(pageUrl);
        }
        // Resets the tip clock, so the first tip waits at least 3 s after each load.
        lastTipTime = System.currentTimeMillis();
        // 阅读正计时
        startReadTimer();
    }

    private void showTip(String text) {
        if (readTipView == null || readTipLayout == null) {
            return;
        }
        if (tipDisabled) {
            return;
        }
        readTipView.setText(text);
        // Pivot sits 164dp from the left edge at mid-height, so the tip grows out from that point
        // over 1 s.
        int toX = CommonUtils.dip2px(this, 164);
        ObjectAnimator animator = ObjectAnimator.ofFloat(readTipLayout, "scaleX", 0f, 1f);
        ViewHelper.setPivotX(readTipLayout, toX);
        ViewHelper.setPivotY(readTipLayout, readTipLayout.getMeasuredHeight() / 2);
        animator.addListener(new WebNewsAnimatorListener(this));
        animator.setDuration(1000).start();
    }

    private void startReadTimer() {
        if (readTimer != null) {
            readTimer.cancel();
            readTimer = null;
        }
        // 阅读的计时操作
        readTimer = new ReadTimer(24 * 60 * 60 * 1000, 1 * 1000, this);
        readTimer.setType(ReadTimer.TYPE_READ);
        readTimer.start();
    }

    private String buildBannerUrl() {
        try {
            // LinkedHashMap keeps the parameter order in the built URL.
            LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
            params.put("identifier", "webpagead");
            params.put("ad_web", URLEncoder.encode(url, "UTF-8"));
            return ApiUrls.getGetUrl(this, ApiUrls.BANNER_URL, params);
        } catch (Exception e) {
            return null;
        }
    }

    private String buildNewsTaskUrl() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("action", "getdetail");
        params.put("sysno", sysNo);
        if (!StringUtils.isEmpty(needShowDialog)) {
            params.put("needShowDialog", needShowDialog);
        }
        return ApiUrls.getGetUrl(this, ApiUrls.NEWS_TASK_URL, params);
    }

    final void loadOrShowError() {
        if (hasNetWork()) {
            loadUrl(url);
        } else {
            showShortToast(getString(R.string.not_network));
            // progressLayout and netErrorView come from initViews, so this must run after it.
            progressLayout.setVisibility(View.GONE);
            netErrorView.setVisibility(View.VISIBLE);
        }
    }

    final void hideTip() {
        if (readTipView == null || readTipLayout == null) {
            return;
        }
        int toX = CommonUtils.dip2px(this, 164);
        ObjectAnimator animator = ObjectAnimator.ofFloat(readTipLayout, "scaleX", 1f, 0f);
        ViewHelper.setPivotX(readTipLayout, toX);
        ViewHelper.setPivotY(readTipLayout, readTipLayout.getMeasuredHeight() / 2);
        animator.addListener(new WebNewsAnimatorListener2(this));
        animator.setDuration(1000).start();
    }

    private void initTitleBar() {
        titleView = (TextView) findViewById(R.id.tv_title_recent);
        if (!StringUtils.isEmpty(taskName)) {
            titleView.setText(taskName);
        } else {
            titleView.setText("每日赚");
        }
        backButton = (ImageView) findViewById(R.id.iv_quan_head_back);
        finishButton = (ImageView) findViewById(R.id.iv_quan_head_finish);
        moreButton = (ImageView) findViewById(R.id.iv_web_more_action);
        moreButton.setImageResource(R.drawable.news_refresh);
        backButton.setOnClickListener(new WebBackClickListener2(this));
        finishButton.setOnClickListener(new WebNewsBackClickListener(this));
        moreButton.setOnClickListener(new WebNewsReloadClickListener(this));
    }

    private void requestBanner() {
        String url = buildBannerUrl();
        if (url != null) {
            bannerRequest = new NewsHttpRequest(this, url, messageHandler, REQUEST_BANNER);
            bannerRequest.setBaseJsonAnalyze(new NewsJsonAnalyzer());
            // The response is cached under the request URL with a save time of 300.
            bannerRequest.setCacheKey(url);
            bannerRequest.setSaveTime(300);
            bannerRequest.setRefresh(false);
            bannerRequest.getHttpRequest();
        }
    }

    private void requestNewsTask() {
        HttpRequest request = new NewsHttpRequest(this, buildNewsTaskUrl(), messageHandler, REQUEST_NEWS_TASK);
        request.setBaseJsonAnalyze(new NewsJsonAnalyzer());
        request.setRefresh(false);
        request.getHttpRequest();
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle b = msg.getData();
        int where = msg.what;
        // Banner results are ignored, including failures, so they never show an error toast.
        if (REQUEST_BANNER == where) {
            // 广告请求结果不做处理
        } else if (b.getBoolean("requset_ok") && b.getString("error_code").equals("0")) {
            if (where == REQUEST_NEWS_TASK) {
                // Views are set up only here, before the first load.
                initViews();
                // "1" marks an already finished task: the circle is filled, and back leaves
                // without the dialog.
                if ("1".equals(b.getString("isDone"))) {
                    taskDone = true;
                    taskRemainMillis = 0;
                    taskProgress.setProgress(taskProgress.getMaxProgress());
                } else {
                    taskDone = false;
                }
                loadOrShowError();
            }
        } else {
            showShortToast(b.getString("error_msg"));
        }
    }

    private void initViews() {
        initTitleBar();
        loadProgress = (ProgressBar) findViewById(R.id.pb_web_load);
        swipeLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeLayout);
        webView = (GetTopWebView) findViewById(R.id.webview);
        // "noNeedRefresh=0" turns pull-to-refresh off; otherwise the web view is bound to the
        // swipe layout.
        if (url.contains("noNeedRefresh=0")) {
            swipeLayout.setEnabled(false);
        } else {
            ((GetTopWebView) webView).setSwipeRefreshLayout(swipeLayout);
        }
        webView.setOverScrollMode(0);
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        progressLayout.setVisibility(View.GONE);
        // 网络异常情况下的布局处理
        netErrorView = findViewById(R.id.include_net_error_page);
        retryButton = (Button) findViewById(R.id.bt_try_again);
        retryButton.setOnClickListener(new WebNewsRetryClickListener(this));
        // 阅读任务信息
        taskProgress = (NewsCircleProgressView) findViewById(R.id.ncpv_news_zhuan_coin);
        readTipLayout = (LinearLayout) findViewById(R.id.ll_read_tip);
        taskProgressLayout = (RelativeLayout) findViewById(R.id.rl_task_progress);
        // Location "2" moves the circle and the tip to the bottom right. The tip sits 50dp further
        // left and 10dp higher than the circle (70-20, 100-90).
        if (!StringUtils.isEmpty(location) && "2".equals(location)) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    CommonUtils.dip2px(this, 60));
            layoutParams.setMargins(0, 0, CommonUtils.dip2px(this, 20), CommonUtils.dip2px(this, 90));
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            taskProgressLayout.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    CommonUtils.dip2px(this, 40));
            layoutParams1.setMargins(0, 0, CommonUtils.dip2px(this, 70), CommonUtils.dip2px(this, 100));
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            readTipLayout.setLayoutParams(layoutParams1);
        }
        taskProgress.setProgressColor("#FF2759");
        ImageLoaderFacade.getWrapper().load(this,
                "http://images.example/AdminImageUpload/2019/7/2/1938292news_zhuan_ORIGIN_1UjN.gif",
                (ImageNetView) findViewById(R.id.iv_news_zhuan_icon));
        readTipView = (TextView) findViewById(R.id.tv_read_tip);
        taskExplainView = (TextView) findViewById(R.id.tv_task_explain);
        if (!StringUtils.isEmpty(readTitle)) {
            try {
                // readTitle arrives URL-encoded.
                taskExplainView.setText(URLDecoder.decode(readTitle, "utf-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        initWebView();
        requestBanner();
        // 监听滑动事件
        webView.setOnTouchListener(new WebNewsTouchListener(this));
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        // 统一配置 webView 设置
        WebSettingsUtils.getSettingInstance(webView, JsBridge.class, this);

        // 重写WebViewClient
        webViewClient = new WebNewsViewClient(this);
        webView.setWebViewClient(webViewClient);
        // 重写WebChromeClient
        webChromeClient = new WebNewsChromeClient(this);
        webView.setWebChromeClient(webChromeClient);
    }

    /**
     * 阅读计时，按条件显示阅读提示
     */
    private void onReadTick() {
        // Completion is checked on every read tick, so a full circle is reported within about a
        // second.
        if (taskProgress.isOver()) {
            taskSuccessAction();
            return;
        }
        // Tips appear at most every 3 s.
        if (System.currentTimeMillis() - lastTipTime < 3 * 1000) {
            return;
        }
        lastTipTime = System.currentTimeMillis();
        // 阅读正计时
        if (System.currentTimeMillis() - startTime < readSeconds * 1000) {
            // Inside the window, e.g. 40 s = 40000 ms since onCreate, only timeTip is shown.
            if (!StringUtils.isEmpty(timeTip)) {
                showTip(timeTip);
            }
        } else {
            // After the window, click tips repeat while touchCount is below touchClickLimit; an
            // index past the array end shows nothing.
            if (touchCount < touchClickLimit && clickTips != null) {
                int length = clickTips.length;
                if (clickTipIndex < 0) {
                    clickTipIndex = 0;
                }
                if (clickTipIndex < length) {
                    showTip(clickTips[clickTipIndex]);
                }
            }
        }
    }

    /**
     * 取消任务进度条的倒计时
     */
    final void cancelTaskTimer() {
        // Only a started timer is cancelled, and only then is isTaskPause set, so a swipe can
        // resume it.
        if (taskTimer != null) {
            taskTimer.cancel();
            isTaskPause = true;
        }
    }

    /**
     * 处理详情链接
     */
    boolean handleDetailUrl(String url, boolean log) {
        // Runs for every loaded URL, so swipe-back is re-enabled unless the link carries
        // forbitswipeback=1.
        if (url.contains("forbitswipeback=1")) {
            setSwipeBackEnable(false);
        } else {
            setSwipeBackEnable(true);
        }
        url = ApiUrls.getDetailSysnoByUrl(url);
        // A non-empty sysno means a detail link; with log true this page closes after handing off.
        if (!StringUtils.isEmpty(url)) {
            skipToDetail(url, null);
            if (log) {
                finish();
            }
            return true;
        }
        return false;
    }

    private ReadTimer taskTimer;

    void startTaskTimer(long millis) {
        // Cancels any running task timer so two timers never advance the circle at once.
        cancelTaskTimer();
        taskRemainMillis = millis;
        // At 80% or more (80 of a max of 100), progress holds until clickTipIndex reaches
        // linkClickLimit and touchCount reaches touchClickLimit.
        if (taskProgress.getCurrentProgress() >= taskProgress.getMaxProgress() * 8 / 10) {
            if (clickTipIndex < linkClickLimit || touchCount < touchClickLimit) {
                return;
            }
        }
        // Step length is readSeconds*1000/max. 40 s and a max of 100 give 400 ms, so a full circle
        // takes readSeconds of ticking.
        taskTimer = new ReadTimer(millis, readSeconds * 1000 / taskProgress.getMaxProgress(), this);
        taskTimer.setType(ReadTimer.TYPE_PROGRESS);
        taskTimer.start();
        // Cleared only when a timer actually starts.
        isTaskPause = false;
    }

    /**
     * One class serves both clocks, and type picks the tick behaviour. An unset type is 0, the
     * progress mode.
     */
    static class ReadTimer extends WeakCountDownTimer<WebNewsActivity> {
        static final int TYPE_PROGRESS = 0, TYPE_READ = 1;

        @TimerMode
        private int type;

        ReadTimer(long millisInFuture, long countDownInterval, WebNewsActivity activity) {
            super(millisInFuture, countDownInterval, activity);
        }

        public void setType(@TimerMode int type) {
            this.type = type;
        }

        @Override
        protected void tick(WebNewsActivity activity, long millisUntilFinished) {
            if (type == TYPE_PROGRESS) {
                // Each progress tick adds one step and records the remaining time.
                activity.taskProgress.setProgress(activity.taskProgress.getCurrentProgress() + 1);
                activity.taskRemainMillis = millisUntilFinished;
            } else {
                activity.onReadTick();
            }
        }

        @Override
        public void onFinish(WebNewsActivity activity) {
            // A progress timer that runs out short of max leaves the task paused, so the next
            // swipe resumes it.
            if (type == TYPE_PROGRESS && activity.taskProgress.getCurrentProgress() != activity.taskProgress.getMaxProgress()) {
                activity.isTaskPause = true;
            }
        }

        /**
         * Source-only marker for the type values; it is discarded at compile time.
         */
        @Retention(RetentionPolicy.SOURCE)
        @interface TimerMode {
        }
    }

    class NewsHttpRequest extends HttpRequest {

        public NewsHttpRequest(BaseActivity activity, String url, Handler messageHandler, int what) {
            super(activity, url, messageHandler, what);
        }

    }

    /**
     * Parses only the task response.
     */
    class NewsJsonAnalyzer extends BaseRequestHandler {
        @Override
        public void analyzeResult(JSONObject jsonObject, Bundle b, int what) {
            if (what == REQUEST_NEWS_TASK) {
                if (jsonObject != null) {
                    try {
                        // requset_ok is set only when isDone is present and non-empty, and its
                        // spelling must match the handler's key. A missing key makes getString
                        // throw, which sets the parse error message.
                        if (!StringUtils.isEmpty(jsonObject.getString("isDone"))) {
                            b.putString("isDone", jsonObject.getString("isDone"));
                            b.putBoolean("requset_ok", true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        b.putString("error_msg", "数据解析异常");
                    }
                } else {
                    b.putString("error_msg", "数据解析异常");
                }

            }
        }
    }
}

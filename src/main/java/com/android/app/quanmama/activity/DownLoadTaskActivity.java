/*
 * Shows an app-download task: after a login check it fetches the task's detail by postSysNo, shows
 * the detail page in a web view, and drives a bottom button through download, install and open
 * states. Detail and task-over requests both go through HttpRequest with TaskJsonAnalyzer, which
 * fills a result Bundle that handleOtherMessage reads. The DownloadManager reports progress
 * through updateProgress, and downloadState, shared with the button listener, records the current
 * step. Opening the installed app through setH5OpenApp submits the task-over request, whose reply
 * shows a reward dialog.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.FileInfoModel;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.callback.ProgressListener;
import com.android.app.quanmama.download.DownloadManager;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.NumberUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONObject;

// 应用下载任务详情页
public class DownLoadTaskActivity extends SwipeBackActivity implements ProgressListener {

    /**
     * Message codes for the two requests; replies reach TaskJsonAnalyzer and handleOtherMessage
     * under these values.
     */
    private static final int MSG_DETAIL_LOADED = 1;
    private static final int MSG_TASK_OVER = 3;
    /**
     * Request code for the login check; onActivityResult loads the detail on RESULT_OK and
     * finishes otherwise.
     */
    private static final int REQUEST_CODE_INSTALL = 2;
    /**
     * Fed into the md5 sign in buildSign as the third of four values.
     */
    private static final String SIGN_SECRET = "YOUR_SIGN_SECRET";
    private static final boolean isOneStepDialog = false;
    private String postSysNo;
    /**
     * Sent as isInvalidUserFlag and hashed into the sign; set to "1" when the app is installed
     * without a finished download here, which makes setH5OpenApp refuse the task.
     */
    private String invalidUserFlag = "0";
    WebView detailWebView;
    TextView downloadInfoText;
    View netErrorPage;
    private View bottomLayout;
    private ProgressBar downloadProgress;
    private HttpRequest detailRequest, taskRequest;
    FileInfoModel fileInfo;
    private YouHuiListModle youHuiDetail;
    /**
     * Created in showDetail only for a task that has not timed out; onStart and onStop skip it
     * while null.
     */
    DownloadManager downloadManager = null;
    // 下载状态
    int downloadState = -1, lastProgressState = -1;
    /**
     * Stays true until the first refreshButtonState, so onStart does not refresh before the detail
     * is shown.
     */
    private boolean refreshPending = true;
    Dialog rpResultDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_download_detail);
        View headView = findViewById(R.id.head_layout), headContentView = findViewById(R.id.rl_head_content);
        setImmerseLayout(headView, headContentView);
        // Without extras there is no postSysNo, so only an error toast is shown and no views are
        // set up.
        extras = getIntent().getExtras();
        if (extras != null) {
            postSysNo = extras.getString("postSysNo");
            initViews();
            // 检查是否登录，未登录进行登录
            if (checkLoggedIn(REQUEST_CODE_INSTALL, this)) {
                loadDetail();
            }
        } else {
            showShortToast(getString(R.string.E_MSG_05));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.closeDialog(rpResultDialog);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page named by the currentpage extra, or the class name, matching
        // onResume.
        if (extras != null) {
            MobclickAgent.onPageEnd(extras.getString("currentpage", DownLoadTaskActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(DownLoadTaskActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (extras != null) {
            MobclickAgent.onPageStart(extras.getString("currentpage", DownLoadTaskActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(DownLoadTaskActivity.class.getSimpleName());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-reads device and DB state on each return to the screen, once the first refresh has
        // run.
        if (fileInfo != null && !refreshPending && downloadManager != null) {
            refreshButtonState();
        }
    }

    @Override
    protected void onStop() {
        if (fileInfo != null && downloadManager != null) {
            // Stops this file's download while hidden; onStart's refresh adds the task again in
            // states 1 and 3.
            downloadManager.stop(fileInfo.getUrl());
        }
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result from the login request closes the screen instead of showing the task.
        if (resultCode == RESULT_OK) {
            // 登录
            if (requestCode == REQUEST_CODE_INSTALL) {
                loadDetail();
            }
        } else {
            if (requestCode == REQUEST_CODE_INSTALL) {
                finish();
            }
        }
    }

    @Override
    protected void handleOtherMessage(Message message) {
        super.handleOtherMessage(message);
        Bundle bundle = message.getData();
        // Success needs both the analyzer's requset_ok flag and an error_code of "0"; anything
        // else takes the error branch.
        if (bundle.getBoolean("requset_ok") && bundle.getString("error_code").equals("0")) {
            switch (message.what) {
                // 刷新界面
                case MSG_DETAIL_LOADED:
                    if (fileInfo != null) {
                        // fileInfo stays null when the reply had no usable row, so a toast
                        // replaces the detail.
                        showDetail();
                    } else {
                        showShortToast("数据解析异常");
                    }
                    break;
                // 任务结束
                case MSG_TASK_OVER:
                    // Reports success with the server msg, then builds the reward dialog from msg
                    // and amount.
                    setH5CallBack(0, bundle.getString("msg"), new JSONObject());
                    Dialog dialog = rpResultDialog = DialogUtils.createRpResultDialog(this, bundle.getString("msg"), bundle.getString("amount"), new DownLoadTaskDialogCloseListener(this), isOneStepDialog);
                    if (!isFinishing()) {
                        DialogUtils.showDialog(dialog);
                    }
                    // Back to -1, the state refreshButtonState labels as installed.
                    downloadState = -1;
                    break;
            }
        } else {
            if (message.arg1 == 404) {
                netErrorPage.setVisibility(View.VISIBLE);
            }
            // A failed task-over is also reported, as -1, so the page gets an answer either way.
            if (MSG_TASK_OVER == message.what) {
                setH5CallBack(-1, bundle.getString("error_msg"), new JSONObject());
            }
            showShortToast(bundle.getString("error_msg"));
        }
    }

    // 检测下载状态
    final int checkDownloadState() {
        // Returns -1 unless the DB record shows finished bytes above zero and equal to the length;
        // a complete file then gives 1 if the package is installed, else 0. E.g. 500 of 1000 bytes
        // gives -1.
        FileInfoModel fileInfoFromDB = downloadManager.getFileInfoFromDB(this.fileInfo);
        if (fileInfoFromDB == null || fileInfoFromDB.getFinished() <= 0 || fileInfoFromDB.getFinished() != fileInfoFromDB.getLength()) {
            return -1;
        } else if (DeviceInfoUtils.checkApkExist(this, this.fileInfo.getFileId())) {
            return 1;
        } else {
            return 0;
        }
    }

    // 打开已安装的应用，并提交任务完成
    public void setH5OpenApp(String postSysNo) {
        // Only a user flagged "0" may finish the task; "1" means the app was installed without
        // this download.
        if ("0" == invalidUserFlag) {
            if (1 == checkDownloadState()) {
                // Opens by package id and by the file name before its first dot, e.g. game.apk
                // gives game.
                if (DeviceInfoUtils.openAppByPackageName(this, fileInfo.getFileId(), fileInfo.getFileName().split("\\.")[0])) {
                    try {
                        // Only a successful open submits the task-over request for the given
                        // postSysNo.
                        requestTaskOver(postSysNo);
                    } catch (Exception e) {
                        setH5CallBack(-1, "数据回调失败", new JSONObject());
                    }
                } else {
                    setH5CallBack(-1, "打开app失败", new JSONObject());
                }
            } else {
                setH5CallBack(-1, "未安装该app", new JSONObject());
                // Not installed: a simulated tap lets the button listener act on the current
                // download state.
                downloadInfoText.performClick();
            }
        } else {
            showShortToast("您已经安装过此应用，换个任务试试看吧。");
            setH5CallBack(-1, "您已经安装过此应用，换个任务试试看吧。", new JSONObject());
        }
    }

    /**
     * Turns the JSON reply into Bundle keys read by handleOtherMessage; for the detail it also
     * sets youHuiDetail and fileInfo on the activity.
     */
    class TaskJsonAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject jsonObject, Bundle result, int what) {
            switch (what) {
                // 详情
                case MSG_DETAIL_LOADED:
                    try {
                        // A reply without rows sets no keys, so requset_ok reads as false and the
                        // error branch runs.
                        if (jsonObject != null && jsonObject.has("rows")) {
                            String rows = jsonObject.getString("rows");
                            JSONArray jsonArray = new JSONArray(rows);
                            // Only the first row is used; an empty array throws and is reported as
                            // a parse error.
                            JSONObject json = jsonArray.getJSONObject(0);
                            youHuiDetail = JsonUtil.jsonObjectToBean(json, YouHuiListModle.class);
                            if (youHuiDetail != null)
                                fileInfo = youHuiDetail.getFileInfoModel();
                            result.putBoolean("requset_ok", true);
                        }
                    } catch (Exception e) {
                        try {
                            result.putBoolean("requset_ok", false);
                            result.putString("error_msg", "数据解析异常");
                        } catch (Exception ex) {
                            result.putString("error_msg", "数据解析异常");
                        }
                    }
                    break;
                // 任务结束
                case MSG_TASK_OVER:
                    try {
                        // msg and amount are optional; missing ones stay unset in the Bundle.
                        if (jsonObject.has("msg")) {
                            result.putString("msg", jsonObject.getString("msg"));
                        }
                        if (jsonObject.has("amount")) {
                            result.putString("amount", jsonObject.getString("amount"));
                        }
                        result.putBoolean("requset_ok", true);
                    } catch (Exception ex) {
                        result.putString("error_msg", "数据解析异常");
                    }
                    break;
            }
        }
    }

    class DetailRequest extends HttpRequest {

        public DetailRequest(BaseActivity activity, String url,
                             Handler handler, int what) {
            super(activity, url, handler, what);
        }
    }

    // 初始化视图
    private void initViews() {
        detailWebView = (WebView) findViewById(R.id.wv_detail);
        initWebView(detailWebView);
        downloadInfoText = (TextView) findViewById(R.id.tv_download_info);
        bottomLayout = findViewById(R.id.bottom_layout);
        downloadProgress = (ProgressBar) findViewById(R.id.pb_download);
        netErrorPage = findViewById(R.id.include_net_error_page);

        downloadInfoText.setOnClickListener(new DownLoadTaskButtonClickListener(this));
    }

    /**
     * Builds the sign as an md5 over, in order, token characters at index 5 through 19, the id,
     * SIGN_SECRET and invalidUserFlag. A token missing or shorter than 20 characters gives null.
     */
    private String buildSign(String id) {
        LinkedList<String> params = new LinkedList<String>();
        String usertoken = PreferenceUtils.getString(this, "usertoken", "");
        if (StringUtils.isEmpty(usertoken) || usertoken.length() < 20) {
            return null;
        }
        params.add(usertoken.substring(5, 20));
        params.add(id);
        params.add(SIGN_SECRET);
        params.add(this.invalidUserFlag);
        return CommonUtils.md5(params);
    }

    private HashMap<String, String> buildRequestParams(String id) {
        String sign = this.buildSign(id);
        // No sign means no params: null is returned and handed to HttpRequest as is.
        if (StringUtils.isEmpty(sign)) {
            return null;
        }
        // LinkedHashMap keeps the order taskDetailNo, sign, isInvalidUserFlag.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("taskDetailNo", id);
        params.put("sign", sign);
        params.put("isInvalidUserFlag", this.invalidUserFlag);
        return ApiUrls.getRequestParams(this, params);
    }

    private void requestTaskOver(String postSysNo) {
        // The reply is parsed by TaskJsonAnalyzer under MSG_TASK_OVER and posted to
        // messageHandler.
        taskRequest = new HttpRequest(this, true, buildRequestParams(postSysNo),
                MSG_TASK_OVER, ApiUrls.ZHUAN_QIAN_TASK_OVER_WHAT,
                messageHandler);
        taskRequest.setBaseJsonAnalyze(new TaskJsonAnalyzer());
        taskRequest.setRefresh(false);
        taskRequest.getHttpRequest();
    }

    /**
     * Sets downloadState: -1 installed without a finished download here, 4 installed after one, 3
     * no file or no DB record, 2 finished but not installed, 1 partly downloaded.
     */
    private void updateDownloadState() {
        // Read before the reset below, since each call sets the flag back to "0".
        boolean alreadyReported = "1".equals(invalidUserFlag);
        invalidUserFlag = "0";
        if (DeviceInfoUtils.checkApkExist(this, fileInfo.getFileId())) {
            FileInfoModel fileInfoFromDB = downloadManager.getFileInfoFromDB(this.fileInfo);
            if (fileInfoFromDB == null || !fileInfoFromDB.isDownloadFinished()) {
                invalidUserFlag = "1";
                // Reports the task over once, with the flag already set to "1".
                if (!alreadyReported) {
                    requestTaskOver(postSysNo);
                }
                downloadState = -1;
            } else downloadState = 4;
        } else if (fileInfo.isFileExist()) {
            FileInfoModel fileInfoFromDB = downloadManager.getFileInfoFromDB(this.fileInfo);
            if (fileInfoFromDB == null) {
                downloadState = 3;
            } else {
                this.fileInfo = fileInfoFromDB;
                if (fileInfo.isDownloadFinished()) {
                    if (DeviceInfoUtils.checkApkExist(this, fileInfo.getFileId())) {
                        downloadState = 4;
                    } else {
                        downloadState = 2;
                    }
                } else {
                    downloadState = 1;
                }
            }
        } else {
            downloadState = 3;
        }
    }

    final void refreshButtonState() {
        updateDownloadState();
        // States 1 and 3 both queue the download with addTask; -1, 2 and 4 only change the label.
        switch (downloadState) {
            case -1:
                downloadInfoText.setText("已安装");
                break;
            case 1:
                downloadInfoText.setText("点击体验");
                downloadManager.addTask(this.fileInfo);
                break;
            case 2:
                downloadInfoText.setText("点击安装");
                break;
            case 3:
                downloadInfoText.setText("点击体验");
                downloadManager.addTask(this.fileInfo);
                break;
            case 4:
                downloadInfoText.setText("点击打开");
                break;
        }
        // Cleared after the first refresh so onStart may refresh from then on.
        refreshPending = false;
    }

    private String getDetailUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("postSysNo", postSysNo);
        return ApiUrls.getGetUrl(this, ApiUrls.QUAN_YOUHUI_DETAIL_URL, params);
    }

    private void showDetail() {
        ((TextView) findViewById(R.id.tv_title_recent)).setText("应用详情");
        // The article_pic field serves as the page URL, built with no extra parameters.
        detailWebView.loadUrl(ApiUrls.getGetUrl(this, youHuiDetail.getArticle_pic(), new HashMap<String, String>()));
        findViewById(R.id.bt_try_again).setOnClickListener(new DownLoadTaskResetClickListener(this));
        // A timed-out task hides the button bar and never creates the DownloadManager, so download
        // code stays idle.
        if ("1".equals(youHuiDetail.getArticle_is_timeout())) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            this.downloadManager = DownloadManager.getInstance(this, this);
            downloadManager.refreshListerner(this);
            refreshButtonState();
        }
    }

    final void loadDetail() {
        detailRequest = new DetailRequest(this, getDetailUrl(), messageHandler, MSG_DETAIL_LOADED);
        detailRequest.setBaseJsonAnalyze(new TaskJsonAnalyzer());
        detailRequest.setRefresh(false);
        // The detail URL doubles as the cache key, with 300 passed to setSaveTime.
        detailRequest.setCacheKey(getDetailUrl());
        detailRequest.setSaveTime(300);
        detailRequest.getHttpRequest();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        WebSettingsUtils.getSettingInstance(webView, JsBridge.class, this);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new DownLoadWebViewClient(this));
        webView.setWebChromeClient(new DownLoadChromeClient(this));
    }

    @Override
    public void updateProgress(int total, int num) {
        // Reports with total 0 or less are ignored, which also avoids a zero max on the bar.
        if (total > 0) {
            if (num == 0) {
                this.downloadState = 1;
                this.lastProgressState = -1;
            }
            downloadProgress.setMax(total);
            downloadProgress.setProgress(num);
            downloadInfoText.setText(NumberUtils.doubleToPercent(num, total, 0));
            // On completion the state becomes 2 and a simulated tap runs the button listener at
            // once.
            if (num >= total) {
                this.downloadState = 2;
                downloadInfoText.performClick();
            }
        }
    }
}

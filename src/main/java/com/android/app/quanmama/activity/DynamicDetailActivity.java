/*
 * Shows one forum post with its comments, using the topic id from the launch extras. The post
 * detail is fetched first and shown as a list header, with its HTML body in a web view. Comments
 * then load beneath it, 20 per page. Every HTTP call passes its MSG_* value as request code:
 * DetailJsonAnalyzer turns the JSON into Bundle entries, and handleOtherMessage acts on them by
 * message code. Favoriting and commenting need a login that resumes in onActivityResult, while
 * likes are remembered by caching the topic id. The comment dialog carries an emoji panel built
 * from an asset manifest, 23 emojis plus a delete cell per page.
 */
package com.android.app.quanmama.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import com.tencent.smtt.export.external.interfaces.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.CommentAdapter;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.bean.DynamicDetailModle;
import com.android.app.quanmama.bean.EmojiModle;
import com.android.app.quanmama.emoji.adapter.FaceGridAdapter;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.bridge.JsPromptClient;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.bridge.JsBridge2;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.ImageOptionsUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ShareUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.barcode.BarcodeDecoder;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.swiptlistview.SwipeListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import java.io.InputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the footer buttons, retry button, send button, emoji
 * toggle and comment field, all dispatched by view id in onClick.
 */
public class DynamicDetailActivity extends BaseActivity implements
        SuperSwipeRefreshLayout.OnSwipeRefreshListener, View.OnClickListener {

    // 已赞帖子的缓存key

    private static final String ZAN_CACHE_KEY = "dynamic_CacheZan";
    /**
     * Each MSG_* value is passed as the request code of its HTTP task and matched again in
     * DetailJsonAnalyzer and handleOtherMessage, so it must stay distinct from the QR-decode
     * message code 6.
     */
    private static final int MSG_DETAIL = 1;
    private static final int MSG_FAVORITE = 2;
    private static final int MSG_COMMENT_LIST = 3;
    private static final int MSG_ZAN = 4;
    private static final int MSG_COMMENT_SUBMIT = 5;

    /** 二维码解码的消息 **/
    private final int bitmapMessageWhat = 6;
    /**
     * Request codes for startActivityForResult; they travel as activity results, not handler
     * messages, so their overlap with MSG_DETAIL and MSG_FAVORITE does not clash.
     */
    private static final int REQUEST_LOGIN_FAVORITE = 1;
    private static final int REQUEST_LOGIN_COMMENT = 2;
    /**
     * Bound in bindProgressViews, which runs only when the launch intent has extras.
     */
    private RelativeLayout progressLayout;
    private Button retryButton;
    private View netErrorView;

    // dialog
    private Dialog shareDialog;
    private Dialog commentDialog;

    // 评论列表菜单
    private Dialog commentMenuDialog;

    // list
    private SuperSwipeRefreshLayout refreshLayout;
    /**
     * Bound in initRefresh; fillHeader adds and removes the post header on it, so item positions
     * include that header.
     */
    private SwipeListView commentListView;
    /**
     * Obtained through CommentAdapter.getInstance and used both as the list's adapter and as the
     * store that pages are appended to.
     */
    private CommentAdapter commentDataManager;
    /**
     * Mirrors commentDataManager.lists after each non-empty page; item clicks index into it after
     * subtracting the header count.
     */
    private List<CommentModle> comments;
    private TextView noCommentView;

    // comment input
    private View headerView;
    private TextView sendButton;
    private ImageView emojiButton;
    private EditText commentEditText;
    private LinearLayout faceContainer;
    private ViewPager facePager;
    private LinearLayout faceDotsContainer;
    private List<EmojiModle> emojis;

    protected CommentAdapter listAdapter;

    // comment attibutes
    private String replyToId;

    // image loader
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    // footer
    private TextView commentCountView;
    private TextView favCountView;
    private TextView zanCountView;

    // http task
    private HttpRequest detailTask;
    private HttpRequest commentListTask;
    private HttpRequest zanTask;
    private HttpRequest favoriteTask;
    private HttpRequest commentSubmitTask;

    // bundle
    private String topicId;
    private Bundle arguments;

    /**
     * Read from preferences at creation; checkLogin treats 0 as logged out, and a successful login
     * result sets it to 1.
     */
    private int loginState = 0;
    /**
     * True when the is_push extra is non-empty; back then goes to the main screen instead of
     * finishing.
     */
    private boolean fromPush = false;

    /**
     * Starts false and flips only when a favorite response carries a non-empty msg; it selects
     * both the favaction value and the favorite icon.
     */
    private boolean favorited = false;

    /**
     * Cleared at the end of every onCommentsLoaded call.
     */
    private boolean loadingMore = false;
    /**
     * One-based comment page; the bottom listener increments it before requesting, so
     * buildCommentListUrl reads the new index.
     */
    public int currentPage = 1;
    /**
     * Set when a page comes back null or empty; after that the bottom listener only toasts and
     * requests nothing.
     */
    private boolean noMoreData = false;
    // 是否首次加载详情

    private boolean isFirstLoad = false;

    // face
    private List<View> faceViews = new ArrayList<View>();
    /**
     * Columns times rows gives 24 grid cells per page, one of which is reserved for the delete
     * cell, so 23 emojis fit per page.
     */
    private int face_column = 6; // 每行6列
    private int face_row = 4; // 每页4行

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Setup order matters: progress views, then the adapter, then the other views, and only
        // then showLoading, which needs netErrorView and progressLayout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_dynamic_detail);
        setImmerseLayout(null, findViewById(R.id.rl_head_content));
        imageLoader = ImageLoader.getInstance();
        displayOptions = ImageOptionsUtils.getListOptions();
        // A missing preference yields 0, which checkLogin treats as logged out.
        loginState = PreferenceUtils.getInt(this, "uer_login_flaSg", 0);
        arguments = getIntent().getExtras();
        // Without extras nothing is bound or requested; the screen shows only a toast.
        if (arguments != null) {
            // Lets onDetailLoaded build listeners and dialogs once; handleOtherMessage clears it
            // after the first detail is shown.
            isFirstLoad = true;
            topicId = arguments.getString("topicsysno");
            // The is_push extra only needs to be non-empty to count as a push launch.
            this.setFromPush(arguments.getString("is_push"));
            bindProgressViews();
            commentDataManager = CommentAdapter.getInstance(this);
            initAllViews();
            showLoading();
        } else {
            showShortToast(getString(R.string.E_MSG_05));
        }
    }

    @Override
    protected void handleOtherMessage(Message msg) {
        super.handleOtherMessage(msg);
        Bundle data = msg.getData();

        // The QR message carries its bitmap in msg.obj and has no request keys in its Bundle, so
        // it skips the status check.
        if (msg.what != bitmapMessageWhat) {
            // A request message counts as successful only if the analyzer set requset_ok and the
            // Bundle's error_code is "0"; otherwise the progress view hides and error_msg is
            // toasted.
            if (!data.getBoolean("requset_ok")
                    || !data.getString("error_code").equals("0")) {
                progressLayout.setVisibility(View.GONE);
                showShortToast(data.getString("error_msg"));
                // arg1 equal to 404 also opens the network-error page.
                if (msg.arg1 == 404) {
                    // 打开网络错误页面
                    netErrorView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }

        switch (msg.what) {
            case MSG_DETAIL:
                DynamicDetailModle modle = (DynamicDetailModle) data
                        .getSerializable("data");

                // A detail response with no parsed model shows the error page instead of a header.
                if (modle == null) {
                    netErrorView.setVisibility(View.VISIBLE);
                    return;
                }

                netErrorView.setVisibility(View.GONE);
                // Order matters: onDetailLoaded reads isFirstLoad before it is cleared, and
                // fillHeader creates noCommentView before requestComments' results can use it.
                onDetailLoaded(modle);
                fillHeader(modle);
                requestComments();
                isFirstLoad = false;

                break;
            case MSG_FAVORITE:
                String msg_str = data.getString("msg");
                if (!StringUtils.isEmpty(msg_str)) {
                    showShortToast(msg_str);
                    // An empty msg leaves the flag and the icon as they were.
                    favorited = !favorited;
                    applyFavDrawable();
                }
                break;
            case MSG_COMMENT_LIST:
                List<CommentModle> comments = (List<CommentModle>) data
                        .getSerializable("rows");
                onCommentsLoaded(comments);
                break;
            case MSG_ZAN:
                String msg_zan = data.getString("msg");
                if (!StringUtils.isEmpty(msg_zan)) {
                    showShortToast(msg_zan);
                }
                // The topic id is cached on every successful like response, even without a msg, so
                // onZanClick refuses a second like later.
                CacheUtils.addCollection(this, ZAN_CACHE_KEY, topicId);
                break;
            case MSG_COMMENT_SUBMIT:
                String msg_submit = data.getString("msg");
                if (!StringUtils.isEmpty(msg_submit)) {
                    showShortToast(msg_submit);
                }
                // Only the input is cleared; the comment list is not reloaded here.
                clearInput();
                break;
            case bitmapMessageWhat:
                try {
                    // 二维码解码
                    String linkUrl = BarcodeDecoder.deCode((Bitmap) msg.obj);
                    skipToWebPage(linkUrl, null);
                    break;
                } catch (Exception e) {
                    break;
                }

            default:
                break;
        }
    }

    /**
     *
     * @description ProgressLayout初始化
     */
    private void bindProgressViews() {
        // Binds the loading overlay, the retry button and the network-error page.
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        retryButton = (Button) findViewById(R.id.bt_try_again);
        retryButton.setOnClickListener(this);
        netErrorView = (View) findViewById(R.id.include_net_error_page);
    }

    /**
     *
     * @description 加载数据
     */
    private void showLoading() {
        // Used at start and by the retry button: hide the error page, show progress, request the
        // detail.
        netErrorView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        requestDetail();
    }

    /****** request http ************/

    private String buildDetailUrl() {
        // LinkedHashMap keeps the parameters in insertion order in the built query.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("topicsysno", topicId);
        return ApiUrls.getGetUrl(this,
                "http://app.coupon.example/apios/luntan/appLunTanInfodetail.ashx",
                params);
    }

    private String buildCommentListUrl() {

        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("topicsysno", topicId);
        // Page size is fixed at 20 and pageindex follows currentPage.
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(currentPage));
        return ApiUrls.getGetUrl(this,
                "http://app.coupon.example/apios/luntan/appLunTanCommentList.ashx",
                params);
    }

    private String buildFavoriteUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("topicsysno", topicId);
        // When already favorited it sends "101", which the code marks as cancel; otherwise it
        // sends "100".
        if (favorited) {
            params.put("favaction", "101");// 取消
        } else {
            params.put("favaction", "100");
        }
        return ApiUrls.getGetUrl(this,
                "http://app.coupon.example/apios/luntan/appluntanfavaction.ashx",
                params);
    }

    private String buildCommentUrl(String comment, String replyId) {
        String result = null;
        try {
            // Plain HashMap, so the order of these parameters in the query is not fixed.
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("topicsysno", topicId);
            // replyId is replyToId: an empty string for a new top-level comment, or a comment id
            // after replyTo.
            params.put("parentid", replyId);
            // The text is URL-encoded as UTF-8 before it goes into the GET query.
            params.put("content", URLEncoder.encode(comment, "UTF-8"));
            result = ApiUrls.getGetUrl(this,
                    "http://app.coupon.example/apios/luntan/appluntancommentsubmit.ashx",
                    params);
        } catch (Exception ex) {
        }

        // Stays null when encoding or URL building throws; submitComment reads null as illegal
        // characters.
        return result;
    }

    @Override
    public void onSwipeRefresh() {
        // A swipe only stops the indicator; nothing is reloaded.
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {
    }

    private void requestDetail() {
        // Results arrive as MSG_DETAIL messages on messageHandler, parsed first by a new
        // DetailJsonAnalyzer.
        detailTask = new DetailHttpTask(this, buildDetailUrl(), messageHandler,
                MSG_DETAIL);
        detailTask.setBaseJsonAnalyze(new DetailJsonAnalyzer());
        detailTask.setRefresh(false);
        // The request URL itself is the cache key, so each topic id gets its own entry, kept with
        // a save time of 300 (5 * 60).
        detailTask.setCacheKey(buildDetailUrl());
        detailTask.setSaveTime(5 * 60);
        detailTask.getHttpRequest();
    }

    private void requestComments() {
        // No cache key is set, so comment pages are not cached by this task.
        commentListTask = new DetailHttpTask(this, buildCommentListUrl(),
                messageHandler, MSG_COMMENT_LIST);
        commentListTask.setBaseJsonAnalyze(new DetailJsonAnalyzer());
        commentListTask.setRefresh(false);
        commentListTask.getHttpRequest();
    }

    // 点赞
    private void sendZan(String topicId, String actionType) {
        // The action URL carries only the action type and the topic id.
        String url = buildActionUrl(topicId, actionType);
        zanTask = new DetailHttpTask(this, url, messageHandler, MSG_ZAN);
        zanTask.setBaseJsonAnalyze(new DetailJsonAnalyzer());
        zanTask.setRefresh(false);
        zanTask.getHttpRequest();
    }

    /**
     * Builds the like request; its parameters go through a HashMap, so their order is not fixed.
     */
    private String buildActionUrl(String topicId, String actionType) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("actiontype", actionType);
        params.put("topicsysno", topicId);
        return ApiUrls.getGetUrl(this,
                "http://app.coupon.example/apios/luntan/appLunTanAction.ashx",
                params);
    }

    private void requestFavorite() {
        // The URL is built from the current favorited flag, so the same call adds or removes the
        // favorite.
        favoriteTask = new DetailHttpTask(this, buildFavoriteUrl(), messageHandler,
                MSG_FAVORITE);
        favoriteTask.setBaseJsonAnalyze(new DetailJsonAnalyzer());
        favoriteTask.getHttpRequest();
    }

    /**
     * Called from doSendComment once the text has passed the length checks and the user is logged
     * in.
     */
    private void submitComment(String comment, String replyid) {
        String url = buildCommentUrl(comment, replyid);
        // A null URL means encoding failed, so nothing is sent.
        if (StringUtils.isEmpty(url)) {
            showShortToast("亲，评论包含非法字符，不能起飞");
            return;
        }
        commentSubmitTask = new DetailHttpTask(this, url, messageHandler,
                MSG_COMMENT_SUBMIT);
        commentSubmitTask.setBaseJsonAnalyze(new DetailJsonAnalyzer());
        commentSubmitTask.getHttpRequest();
        return;
    }

    /**
     * Thin pass-through subclass; the request code given here is the MSG_* value matched later by
     * the analyzer and handler.
     */
    class DetailHttpTask extends HttpRequest {

        public DetailHttpTask(BaseActivity activity, String url,
                Handler handler, int requestCode) {
            super(activity, url, handler, requestCode);
        }
    }

    private void onEmptyAction(String text) {

    }

    /*********** initialize ******************/

    private void initAllViews() {
        // initRefresh must run before initListAdapter, which skips its work if commentListView is
        // still null.
        initTitleBar();
        initRefresh();
        initListAdapter();
        initCountViews();
    }

    /**
     * Called on every successful detail response; setup that should happen once is gated by
     * isFirstLoad.
     */
    private void onDetailLoaded(DynamicDetailModle modle) {
        // Footer listeners are bound only here, so the footer buttons do nothing until the first
        // detail arrives.
        if (isFirstLoad) {
            refreshFavIcon(modle);
            restoreZanState();
            // 绑定点击事件
            bindClickListeners();
            // 分享
            shareDialog = ShareUtils.creatShareDialog(this,
                    buildShareContent(modle));
            // 评论
            commentDialog = createCommentDialog(this);
        }
        onDetailReady(modle);

    }

    private void onDetailReady(DynamicDetailModle modle) {
    }

    /**
     * 显示评论
     *
     * @param comments
     */
    private void onCommentsLoaded(List<CommentModle> comments) {
        // A null list means the request failed; on the first page the no-comment text shows, and
        // paging stops.
        if (comments == null) {
            if (1 == currentPage)
                noCommentView.setVisibility(View.VISIBLE);
            noMoreData = true;
            // 网络获取数据失败
        } else if (comments.size() > 0) {
            noCommentView.setVisibility(View.GONE);
            // New rows are appended to the adapter's list and the field then points at that list,
            // so item positions match.
            commentDataManager.appendList(comments);
            this.comments = commentDataManager.lists;
        } else {
            // An empty page after the first is treated as the end of the list; an empty first page
            // shows the no-comment text.
            if (currentPage > 1) {
                showShortToast(getString(R.string.E_MSG_04));
            } else {
                noCommentView.setVisibility(View.VISIBLE);
            }
            noMoreData = true;
        }
        // These resets run on every branch so the bottom loader, the swipe indicator and the
        // overlay never stay active.
        loadingMore = false;
        commentListView.onBottomComplete();
        refreshLayout.setRefreshing(false);
        progressLayout.setVisibility(View.GONE);
    }

    private void bindClickListeners() {

        // These views live in the activity layout, not in the comment dialog or the header.
        findViewById(R.id.rl_comment).setOnClickListener(this);
        findViewById(R.id.rl_save).setOnClickListener(this);
        findViewById(R.id.rl_zan).setOnClickListener(this);
        findViewById(R.id.iv_quan_head_share).setOnClickListener(this);
        findViewById(R.id.tv_write_comment).setOnClickListener(this);

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(WebView webView) {
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		/* setup native bridge */
        JsBridge2.register("bridge", JsBridge.class);

		/* override web view client, chrome client */
        webView.setWebViewClient(new WebViewClient() {
            // Every link except about:blank opens in skipToWebPage, and returning true keeps the
            // header web view from navigating itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (!"about:blank".equals(url)) {
                    skipToWebPage(url, null);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                view.getHitTestResult();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                    String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any page load error in the header web view is reported with a toast.
                showShortToast("网页加载失败，请原谅");
            }

            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });

        // The chrome client is a JsPromptClient, so JavaScript prompts go through that class;
        // alerts are handed to its default handling.
        webView.setWebChromeClient(new JsPromptClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                    JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
    }

    /**
     * Shows the share icon and hides the save icon in the title bar.
     */
    private void initTitleBar() {
        ((TextView) this.findViewById(R.id.tv_title_recent)).setText("帖子详情");
        findViewById(R.id.iv_quan_head_share).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_quan_head_save).setVisibility(View.GONE);
    }

    private void initRefresh() {
        // Binds the swipe container and the comment list that initListAdapter fills.
        refreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_container);
        commentListView = (SwipeListView) findViewById(R.id.listview);
        refreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initListView(commentListView, this);

    }

    private void initListAdapter() {
        if (commentListView != null) {
            // set adapter
            CommentAdapter adapter = commentDataManager;
            commentListView.setAdapter(adapter);

            // set listeners
            commentListView.setOnBottomListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once noMoreData is set, further bottom pulls only toast and reset the
                    // loader.
                    if (noMoreData) {
                        showShortToast(getString(R.string.E_MSG_04));
                        commentListView.onBottomComplete();
                        return;
                    } else if (!hasNetWork()) {
                        showShortToast("网络异常");
                        commentListView.onBottomComplete();
                        return;
                    }
                    // Example: after the first page currentPage goes from 1 to 2, so the next URL
                    // carries pageindex=2.
                    refreshLayout.setRefreshing(true);
                    currentPage++;
                    requestComments();
                }
            });

            commentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapter, View view,
                        int position, long id) {
                    // Positions count the header row, so with one header a tap on position 1 maps
                    // to comments index 0. showCommentMenu builds a new dialog each time, which is
                    // then shown.
                    showCommentMenu(comments.get(position - commentListView.getHeaderViewsCount()));
                    if (commentMenuDialog.isShowing()) {
                        commentMenuDialog.dismiss();
                    } else {
                        commentMenuDialog.show();
                    }
                }
            });

        }
    }

    private void initCountViews() {
        // Footer count views; favCountView and zanCountView also carry the favorite and like
        // icons.
        favCountView = (TextView) findViewById(R.id.tv_save);
        zanCountView = (TextView) findViewById(R.id.tv_zan);
        commentCountView = (TextView) findViewById(R.id.tv_comment);
    }

    /******** builders *****************/

    private ShareContent buildShareContent(DynamicDetailModle modle) {
        // The share media is the bundled share icon, not an image from the post.
        UMImage image = new UMImage(this, R.drawable.share_icon);
        ShareContent content = new ShareContent();
        content.mTitle = modle.getTitle();
        content.mText = modle.getShareContent();
        content.mTargetUrl = modle.getSharedUrl();
        content.mMedia = image;
        return content;

    }

    /**
     * Only the model's presence is checked; the icon comes from the favorited field, which is
     * false on first load.
     */
    private void refreshFavIcon(DynamicDetailModle modle) {
        if (modle != null) {
            applyFavDrawable();
        }
    }

    /**
     * Both icons get bounds first because setCompoundDrawables draws nothing without bounds.
     */
    private void applyFavDrawable() {
        Drawable drawable;
        if (favorited) {
            drawable = getResources().getDrawable(R.drawable.tab_btn_faved);
        } else {
            drawable = getResources().getDrawable(R.drawable.tab_btn_fav);
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight()); // 设置边界
        favCountView.setCompoundDrawables(drawable, null, null, null);// 画在左边
    }

    private void restoreZanState() {
        // A topic id cached by an earlier like switches the like icon; otherwise the layout's
        // default stays.
        boolean flag = CacheUtils.isSaved(this, ZAN_CACHE_KEY, topicId);
        if (flag) {
            Drawable drawable = getResources().getDrawable(
                    R.drawable.tab_btn_zan);

            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()); // 设置边界
            zanCountView.setCompoundDrawables(drawable, null, null, null);

        }
    }

    /*********** on button clicked events ********/

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Position 1 is the first row after the single post header.
            case R.id.rl_comment:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    commentListView.smoothScrollToPosition(1);
                } else {
                    commentListView.smoothScrollToPosition(1);
                }
                break;
            case R.id.iv_send_emoji:
                toggleFacePanel();
                break;
            case R.id.et_comment:
                faceContainer.setVisibility(View.GONE);
                break;
            // 评论
            case R.id.tv_write_comment:
                // Opens the dialog for a new top-level comment: replyToId becomes empty and the
                // reply hint is cleared.
                showDialog(commentDialog, this);
                faceContainer.setVisibility(View.GONE);
                replyToId = "";
                commentEditText.setHint("");
                break;
            case R.id.rl_save:
                onFavClick();
                break;
            case R.id.rl_zan:
                onZanClick();
                break;
            case R.id.tv_send_comment:
                onSendClick();
                break;
            case R.id.iv_quan_head_share:
                showDialog(shareDialog, this);
                break;
            // Retry re-runs the whole detail load.
            case R.id.bt_try_again:
                showLoading();
                break;
        }
    }

    private void onSendClick() {
        // When not logged in, the login screen opens and sending resumes in onActivityResult.
        if (checkLogin(REQUEST_LOGIN_COMMENT)) {
            doSendComment();
        }
    }

    private void doSendComment() {
        // Inserted emojis count as the length of their text values.
        String text = commentEditText.getText().toString();
        if (StringUtils.isEmpty(text)) {
            showShortToast("评论为空，不能起飞");
            return;
        } else if (text.length() < 4) {
            showShortToast("评论太短，不能起飞");
            return;
        }
        submitComment(text, replyToId);
    }

    /**
     * Likes need no login; the local topic-id cache is the only guard against liking twice.
     */
    private void onZanClick() {
        boolean flag = CacheUtils.isSaved(this, ZAN_CACHE_KEY, topicId);
        if (flag) {
            showShortToast("亲，已点赞哦");
            return;
        } else {
            // The icon switches before the request returns; the cache entry is written only when
            // the like response succeeds.
            Drawable drawable = getResources().getDrawable(
                    R.drawable.tab_btn_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight()); // 设置边界
            zanCountView.setCompoundDrawables(drawable, null, null, null);
            sendZan(topicId, "2");

        }
    }

    private void onFavClick() {
        if (checkLogin(REQUEST_LOGIN_FAVORITE)) {
            requestFavorite();
        }
    }

    /**
     * Returns false and launches LoginActivity with the caller's request code when logged out; the
     * action resumes in onActivityResult.
     */
    private boolean checkLogin(int requestCode) {
        if (loginState == 0) {
            startActivityForResult(new Intent(this, LoginActivity.class),
                    requestCode);
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the share API so share callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK resumes the action; loginState is set first so checkLogin passes on the
        // way through.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN_FAVORITE:
                    loginState = 1;
                    // Re-enters onFavClick, which now passes the login check and sends the
                    // favorite request.
                    onFavClick();
                    break;
                case REQUEST_LOGIN_COMMENT:
                    loginState = 1;
                    doSendComment();
                    break;
                default:
                    break;
            }
        }
    }

    /*********** override onKeyDown **********/

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here and routed through exitPage.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        } else {
            return false;
        }
    }

    /************ jump ******************/

    private void setFromPush(String is_push) {
        // Any non-empty value marks a push launch.
        if (StringUtils.isEmpty(is_push)) {
            fromPush = false;
        } else {
            fromPush = true;
        }

    }

    private void exitPage() {
        // A push launch goes to the main screen so back does not just close the app.
        if (fromPush) {
            skipToMain(null);
        } else {
            this.finish();
        }
    }

    /**
     * Downloads the image on a new thread and posts it to messageHandler with code 6, where it is
     * decoded on the handler thread.
     */
    public void decodeQRCodeUrl(final String url) {
        if (!StringUtils.isEmpty(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = CommonUtils.getbitmap(url);
                    messageHandler.sendMessage(messageHandler.obtainMessage(bitmapMessageWhat,
                            bitmap));
                }
            }).start();
        }
    }

    /*********** event handlers **************/

    @Override
    public void doBack(View view) {
        // The title bar back button behaves the same as the back key.
        exitPage();
    }

    /************ util methods ***********/

    private void showDialog(Dialog mDialog, Activity activity) {
        // Null is skipped because the share and comment dialogs exist only after the first detail
        // load; a dialog already showing is not shown again.
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /** 填充详情头部 */
    private void fillHeader(DynamicDetailModle modle) {

        // Retries and reloads replace the old header instead of stacking another one.
        if (headerView != null) {
            commentListView.removeHeaderView(headerView);
        }

        headerView = LayoutInflater.from(this).inflate(
                R.layout.item_head_dynamic_detail, null);

        WebView webView = (WebView) headerView
                .findViewById(R.id.wv_dynatic_detail);
        ImageView iv_userHeader = (ImageView) headerView
                .findViewById(R.id.iv_userHeader);
        ImageView iv_level = (ImageView) headerView.findViewById(R.id.iv_level);
        // noCommentView is looked up again from the new header, so onCommentsLoaded always updates
        // the visible one.
        noCommentView = (TextView) headerView.findViewById(R.id.tv_no_comment);

        setupWebView(webView);
        ((TextView) headerView.findViewById(R.id.tv_username)).setText(modle
                .getUsername());
        ((TextView) headerView.findViewById(R.id.tv_publishDate)).setText(modle
                .getPublishDate());
        ((TextView) headerView.findViewById(R.id.tv_title)).setText(modle
                .getTitle());
        // 设置用户头像
        imageLoader.displayImage(modle.getUserHeader(), iv_userHeader,
                displayOptions);
        // 用户等级
        if (!StringUtils.isEmpty(modle.getLevel())) {
            imageLoader.displayImage(modle.getLevel(), iv_level, displayOptions);
        }
        // The HTML body is loaded with no base URL, as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, modle.getAppShowContent(),
                "text/html", "utf-8", null);

        // The header is added as not selectable, but it still takes list positions.
        commentListView.addHeaderView(headerView, null, false);
    }

    /** 创建评论面板 */
    private Dialog createCommentDialog(Context context) {

        // Builds the comment input dialog once, on the first detail load, and binds all input
        // fields through initCommentPanel.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_dynamic_comment, null);
        Dialog diag = new Dialog(context, R.style.loading_dialog_tran);
        diag.setCanceledOnTouchOutside(true);
        // Full-size content, then bottom gravity and full screen width below, make it a bottom
        // sheet.
        diag.setContentView(view, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initCommentPanel(view);
        Window window = diag.getWindow();
        window.setGravity(Gravity.BOTTOM);// 底部
        window.setWindowAnimations(R.style.dialogShareAnim);
        if (context instanceof BaseActivity) {
            WindowManager.LayoutParams lp = window.getAttributes();

            // Width is set only when the context is a BaseActivity, which ScreenUtils needs.
            lp.width = ScreenUtils.getWindowsWidth((BaseActivity) context);
            window.setAttributes(lp);
        }
        return diag;
    }

    private void initCommentPanel(View view) {

        faceContainer = (LinearLayout) view
                .findViewById(R.id.chat_face_container);

        facePager = (ViewPager) view.findViewById(R.id.face_viewpager);
        // The page listener keeps the dot row in step with the visible emoji page.
        facePager.setOnPageChangeListener(new FacePageChangeListener());

        faceDotsContainer = (LinearLayout) view
                .findViewById(R.id.face_dots_container);

        sendButton = (TextView) view.findViewById(R.id.tv_send_comment);
        sendButton.setOnClickListener(this);
        emojiButton = (ImageView) view.findViewById(R.id.iv_send_emoji);
        emojiButton.setOnClickListener(this);

        commentEditText = (EditText) view.findViewById(R.id.et_comment);
        commentEditText.setOnClickListener(this);
        // Any focus change on the input, gained or lost, hides the emoji panel.
        commentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                faceContainer.setVisibility(View.GONE);
            }
        });

        // Emojis must load before initFacePager, which counts pages from them.
        loadEmojis();
        initFacePager();
    }

    /**
     * Adds one grid page and one 20x20 dot per emoji page, in the same order, so dot index equals
     * page index.
     */
    private void initFacePager() {
        // dot
        for (int counts = 0; counts < countFacePages(); counts++) {
            faceViews.add(buildFacePage(counts));
            // dot
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    20, 20);
            faceDotsContainer.addView(buildDot(counts), layoutParams);
        }
        // With no emojis no adapter is set and no dot is selected, which avoids getChildAt(0) on
        // an empty row.
        if (faceViews.size() > 0) {
            FaceVPAdapter pagerAdapter = new FaceVPAdapter(faceViews);
            facePager.setAdapter(pagerAdapter);

            // select first dot
            faceDotsContainer.getChildAt(0).setSelected(true);
        }
    }

    /**
     * Rounds up size divided by 23 emojis per page. Example: 50 emojis give 50 / 23 = 2 with
     * remainder 4, so 3 pages; 46 give exactly 2.
     */
    private int countFacePages() {
        int page = 0;
        int size = emojis.size();
        if (size % (face_row * face_column - 1) == 0) {
            page = size / (face_row * face_column - 1);
        } else {
            page = size / (face_row * face_column - 1) + 1;
        }
        return page;
    }

    /**
     * 加载表情emoji
     */
    private void loadEmojis() {
        // The list is set to empty before parsing, so a missing manifest or a parse error leaves
        // zero emojis rather than null.
        try {
            emojis = new ArrayList<EmojiModle>();
            String emojiManifest = CommonUtils.getFileFromAssets(this,
                    "emoji/emoji.txt");
            if (emojiManifest != null) {
                JSONArray emojiArray = new JSONArray(emojiManifest);
                emojis = JsonUtil.jsonArrayToBeanList(emojiArray, emojis,
                        EmojiModle.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View buildFacePage(int page) {
        // 表情页的gridview
        GridView gridView = (GridView) ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.item_face_gridview, null).findViewById(
                R.id.chart_face_gv);

        // 获取该页表情列表
        List<EmojiModle> emojiSubset = new ArrayList<EmojiModle>();
        // Example with 50 emojis: page 1 takes indices 23 to 46, and page 2 takes 46 to 50, so it
        // holds 4 emojis plus the delete cell.
        int textPerPage = face_row * face_column - 1;
        int size = emojis.size();
        int from = page * textPerPage;
        int to = (page + 1) * textPerPage <= size ? (page + 1) * textPerPage
                : size;
        emojiSubset.addAll(emojis.subList(from, to));

        // The delete cell is appended last with key "000", which the click handler checks for.
        emojiSubset.add(new EmojiModle("000", "删除"));

        FaceGridAdapter gridAdapter = new FaceGridAdapter(emojiSubset, this);
        gridView.setAdapter(gridAdapter);
        gridView.setNumColumns(face_column);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                try {
                    // Relies on the item layout: child 1 holds the emoji's text value and child 2
                    // holds its key.
                    LinearLayout linearLayout = (LinearLayout) view;
                    TextView textView = (TextView) linearLayout.getChildAt(1);

                    String value = textView.getText().toString();
                    String key = ((TextView) linearLayout.getChildAt(2))
                            .getText().toString();

                    // A key containing "000" marks the delete cell.
                    if (!key.contains("000")) {
                        insertText(buildEmojiSpan(key, value));
                    } else {
                        deleteEmoji();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return gridView;
    }

    /**
     * Returns the emoji's text value with the image from the asset named by its key spanned over
     * it, so the field shows the image while the text keeps the value.
     */
    private SpannableStringBuilder buildEmojiSpan(String key, String value) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        try {
            // The value is appended before the asset is opened, so a missing image still returns
            // plain text without a span.
            builder.append(value);
            InputStream in = getAssets().open("emoji/png/f" + key + ".png");
            Bitmap img;
            try {
                img = BitmapFactory.decodeStream(in);
            } finally {
                // The stream is closed even if decoding throws.
                in.close();
            }
            ImageSpan span = new ImageSpan(this, img);
            builder.setSpan(span, builder.length() - value.length(),
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return builder;
    }

    /**
     * Replaces any selection, then inserts at the cursor.
     */
    private void insertText(CharSequence text) {
        Editable whole = commentEditText.getText();
        int start = Selection.getSelectionStart(whole);
        int end = Selection.getSelectionEnd(whole);
        if (start != end) {
            whole.replace(start, end, "");
        }
        int curso = Selection.getSelectionEnd(whole);
        whole.insert(curso, text);
    }

    private void deleteEmoji() {
        // Named start and end are swapped: start holds the selection end and end the selection
        // start.
        Editable whole = commentEditText.getText();
        if (whole.length() == 0) {
            return;
        } else {
            int start = Selection.getSelectionEnd(whole);
            int end = Selection.getSelectionStart(whole);
            // Nothing is deleted when the cursor is at the beginning.
            if (start <= 0)
                return;
            // With no selection, a whole emoji text before the cursor is removed at once;
            // otherwise one character is.
            if (start == end) {
                int length = emojiLengthBefore(start);
                if (length > 0) {
                    whole.delete(start - length, start);
                } else {
                    whole.delete(start - 1, start);
                }
            } else {
                // With a selection, the range from its start to its end is deleted.
                whole.delete(end, start);
            }
        }
    }

    /**
     * Returns the length of a known emoji value ending at the cursor, or 0. Example: before-cursor
     * text "hi[ab]" gives the candidate "[ab]", which yields 4 only if some emoji's value equals
     * it.
     */
    private int emojiLengthBefore(int start) {
        int length = 0;
        String whole = commentEditText.getText().toString()
                .substring(0, start);
        String last = whole.substring(whole.length() - 1);
        if (last.equals("]") && whole.contains("[")) {
            int left = whole.lastIndexOf("[");
            String maybeText = whole.substring(left);
            for (int i = 0; i < emojis.size(); i++) {
                if (emojis.get(i).getValue().equals(maybeText)) {
                    length = maybeText.length();
                    break;
                }
            }
        }
        return length;
    }

    /**
     * 创建表情页下面的圆点
     */
    private ImageView buildDot(int index) {
        // Each dot's view id is set to its page index.
        View layout = ((LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.dot_image, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.face_dot);
        imageView.setId(index);
        return imageView;
    }

    /**
     * The soft keyboard is hidden before the panel is toggled, so the two do not overlap.
     */
    private void toggleFacePanel() {
        CommonUtils.hideSoftInput(commentEditText, this);
        if (faceContainer.getVisibility() == View.GONE) {
            faceContainer.setVisibility(View.VISIBLE);
        } else {
            faceContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh three-item menu for the tapped comment, with reply first and the support and
     * oppose counts in the other labels, and stores it in commentMenuDialog.
     */
    private void showCommentMenu(final CommentModle comment) {
        DialogInterface.OnClickListener listener;
        String[] items = new String[] { "回复",
                "顶(" + comment.getSupport_count() + ")",
                "踩(" + comment.getOppose_count() + ")", };
        listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onCommentMenuItem(which, comment);
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setItems(
                items, listener);
        commentMenuDialog = builder.create();
        commentMenuDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Only item 0, reply, acts; the other two items do nothing.
     */
    private void onCommentMenuItem(int which, CommentModle comment) {
        switch (which) {
            case 0:// 回复
                replyTo(comment.getComment_author(), comment.getComment_id());
                break;
            default:
                break;
        }
    }

    /**
     * Reopens the comment dialog with empty text; replyToId makes buildCommentUrl send this
     * comment id as parentid.
     */
    private void replyTo(String username, String comment_id) {
        showDialog(commentDialog, this);
        commentEditText.setText("");

        faceContainer.setVisibility(View.GONE);
        this.replyToId = comment_id;
        commentEditText.setHint("回复:   " + username);
    }

    /**
     * Runs after a successful submit; the reply target stays as it was until the next write or
     * reply tap.
     */
    private void clearInput() {
        commentEditText.setText("");
        CommonUtils.hideSoftInput(commentEditText, this);
    }

    /**
     * Fills the Bundle keys that handleOtherMessage reads; on a parse error it sets only
     * error_msg, so requset_ok stays unset and the handler takes its failure path.
     */
    class DetailJsonAnalyzer extends BaseRequestHandler {
        @Override
        public void analyzeResult(JSONObject json, Bundle data,
                int requestCode) {
            switch (requestCode) {
                case MSG_DETAIL:
                    try {
                        DynamicDetailModle modle = (DynamicDetailModle) JsonUtil
                                .jsonObjectToBean(json,
                                        DynamicDetailModle.class);
                        data.putSerializable("data", modle);
                        data.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
                // Favorite and like responses are parsed alike: an optional msg, with null meaning
                // no toast.
                case MSG_FAVORITE:
                case MSG_ZAN:
                    try {
                        if (json.has("msg")) {
                            String msg = json.getString("msg");
                            data.putString("msg", msg);
                        } else {
                            data.putString("msg", null);
                        }
                        data.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_COMMENT_LIST:
                    try {
                        // getString throws when rows is missing, which leads to the parse-error
                        // branch.
                        String rows = json.getString("rows");
                        if (rows != null) {
                            JSONArray array = new JSONArray(rows);
                            List<CommentModle> comments = JsonUtil
                                    .jsonArrayToBeanList(array,
                                            CommentModle.class);
                            data.putSerializable("rows",
                                    (Serializable) comments);
                            data.putBoolean("requset_ok", true);
                        } else {
                            data.putString("error_msg", "数据解析异常");
                        }
                    } catch (Exception e) {
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
                // Submit responses are parsed like favorite and like responses.
                case MSG_COMMENT_SUBMIT:
                    try {
                        if (json.has("msg")) {
                            String msg = json.getString("msg");
                            data.putString("msg", msg);
                        } else {
                            data.putString("msg", null);
                        }
                        data.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Keeps the selected dot in step with the visible emoji page.
     */
    class FacePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Every dot is cleared before the one at the page index is selected, so exactly one
            // dot stays selected.
            for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
                faceDotsContainer.getChildAt(i).setSelected(false);
            }
            faceDotsContainer.getChildAt(position).setSelected(true);
        }

    }
}

/*
 * Shows a paged list of comments for one post, or the user's received or sent comments, and lets
 * the user reply to, vote on or copy a selected comment. List, vote and submit requests go out as
 * CommentHttpRequest tagged with a what code. CommentJsonAnalyzer turns each JSON reply into a
 * Bundle, and onMessageReceived applies that Bundle according to the same code. The argument flags
 * read in onCreateView choose the list URL, the adapter's mode and which menu a tapped row opens.
 * onItemClick sets selectedComment, which later menu actions and vote updates act on.
 */
package com.android.app.quanmama.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.adapter.CommentAdapter;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.http.analyze.CacheRequestLoader;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.StringUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentFragment extends BaseRefreshFragment {
    /**
     * The same what codes tag each request, pick the branch in CommentJsonAnalyzer and pick the
     * branch in onMessageReceived.
     */
    private static final int WHAT_LIST = 1;
    private static final int WHAT_VOTE = 2;
    private static final int WHAT_SUBMIT = 3;
    /**
     * After a list page loads, this points at the adapter's own list, so row positions index the
     * rows actually shown.
     */
    protected List<CommentModle> comments;
    /**
     * Taken from the arguments only in post mode. onMenuItemSelected overwrites it with the
     * selected comment's article id before a reply.
     */
    private String postSysNo;

    private HttpRequest listRequest;

    private HttpRequest voteRequest;
    private HttpRequest submitRequest;
    private CommentModle selectedComment;
    private Dialog dialog;

    private boolean isMyReceive;

    private boolean isMySend;

    private boolean isMyDynamic;

    /**
     * Static entry point that forwards to the private onDialogItemClick for callers outside this
     * class.
     */
    static void onDialogItemClick(CommentFragment fragment, int which) {
        fragment.onDialogItemClick(which);
    }

    /**
     * statusCode comes from msg.arg1. On a 404 with no local data loaded yet, the cached list
     * stored under pageType is delivered to the same handler as a WHAT_LIST result.
     */
    private void onLoadError(int statusCode) {
        this.listView.onBottomComplete();
        this.progressView.setVisibility(View.GONE);
        this.refreshLayout.setRefreshing(false);
        if (statusCode == 404 && !this.localDataLoaded) {
            CacheRequestLoader.getLocalData(WHAT_LIST,new CommentJsonAnalyzer(), this.activity, this.pageType, this.handler);
        }
    }

    /**
     * isMyReceive takes precedence over isMySend. For example, in receive mode on page 2 the URL
     * gets type=receive, pagesize=20, pageindex=2 on MY_COMMENT_URL. The LinkedHashMap keeps the
     * parameters in insertion order.
     */
    private String buildListUrl() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String url;
        if (isMyReceive || isMySend) {// 我的回复、我的消息
            params.put("type", isMyReceive ? "receive" : "send");
            url = ApiUrls.MY_COMMENT_URL;
        } else {
            params.put("postSysNo", postSysNo);
            url = ApiUrls.COMMENT_URL;
        }
        if (isMyDynamic) {
            // youhuitype defaults to an empty string when the arguments lack it.
            params.put("youhuitype", arguments.getString("youhuitype",""));
        }
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(currentPage));
        return ApiUrls.getGetUrl(activity, url, params);
    }

    /**
     * The item order (reply, up with its count, down with its count) must match
     * onDialogItemClick's cases 0, 1 and 2. The dialog is only built here; showMenu shows it.
     */
    private void showCommentMenu() {
        // 展示选中评论menu
        String[] menus = new String[]{"回复",
                "顶(" + selectedComment.getSupport_count() + ")",
                "踩(" + selectedComment.getOppose_count() + ")",};
        dialog = new AlertDialog.Builder(activity).setItems(menus,
                new CommentDialogItemClickListener(this)).create();

        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * The list is cached under pageType, which is the same key onLoadError passes to
     * CacheRequestLoader.getLocalData.
     */
    private void requestList() {
        listRequest = new CommentHttpRequest(activity, buildListUrl(), handler,
                WHAT_LIST);
        listRequest.setBaseJsonAnalyze(new CommentJsonAnalyzer());
        listRequest.setCacheKey(pageType);
        listRequest.getHttpRequest();
    }

    /**
     * Index 0 copies and index 1 replies, matching the item order in showReplyCopyMenu. The host
     * activity must be a RefreshListActivity, or the casts fail.
     */
    final void onMenuItemSelected(int index) {
        switch (index) {
            case 0:
                // 复制选中评论
                CommonUtils.copyToClipBoard(activity,
                        selectedComment.getComment_content(), "已复制");
                break;
            case 1:
                // 回复选中评论
                ((RefreshListActivity) activity).sendCommentDialog = ((RefreshListActivity) activity)
                        .creatSendCommonDialog(activity);
                DialogUtils.showDialog(((RefreshListActivity) activity).sendCommentDialog);
                // 延时500ms后执行
                rootView.postDelayed(new ShowSoftInputRunnable(this), 500);

                // In the user's own comment lists postSysNo was never set from the arguments, so
                // it is taken from the selected comment here; buildSubmitUrl reads it later.
                postSysNo = selectedComment.getArticle_id();// 引用发表评论
                ((RefreshListActivity) activity).setCommontTo(
                        selectedComment.getComment_author(),
                        selectedComment.getComment_id());
                break;
        }
    }

    private void showReplyCopyMenu() {
        // 回复状态选中评论
        String[] menus = new String[]{"复制", "回复"};
        dialog = new AlertDialog.Builder(activity).setItems(menus,
                new CommentDialogSelectListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);
    }

    private void showCopyMenu() {
        // 发送状态选中评论
        String[] menus = new String[]{"复制"};
        dialog = new AlertDialog.Builder(activity).setItems(menus,
                new CommentDialogConfirmListener(this)).create();
        dialog.setCanceledOnTouchOutside(true);

    }

    /**
     * In post mode, reply leaves postSysNo unchanged because it already holds the post id.
     */
    private void onDialogItemClick(int which) {
        // 评论点击回调
        switch (which) {
            case 0:
                // 回复选中评论
                ((RefreshListActivity) activity).sendCommentDialog = ((RefreshListActivity) activity)
                        .creatSendCommonDialog(activity);
                DialogUtils.showDialog(((RefreshListActivity) activity).sendCommentDialog);
                ((RefreshListActivity) activity).setCommontTo(
                        selectedComment.getComment_author(),
                        selectedComment.getComment_id());
                break;
            case 1:
                // 顶选中评论
                requestVote(selectedComment.getComment_id(), true);
                break;
            case 2:
                // 踩选中评论
                requestVote(selectedComment.getComment_id(), false);
                break;
        }
    }

    /**
     * The content is URL-encoded as UTF-8. If encoding fails, a toast is shown and null is
     * returned, and initSubmitHttpHelper then sends nothing.
     */
    private String buildSubmitUrl(String content, String parentid) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("postSysNo", postSysNo);
        try {
            params.put("content", URLEncoder.encode(content, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            activity.showShortToast("参数解析异常");
            return null;
        }
        params.put("parentid", parentid);
        return ApiUrls.getGetUrl(activity, ApiUrls.COMMENT_SUBMIT_URL, params);
    }

    /**
     * parentid is the id of the comment being answered.
     */
    public void initSubmitHttpHelper(String content, String parentid) {
        String url = buildSubmitUrl(content, parentid);
        if (!StringUtils.isEmpty(url)) {// 参数错误时返回null
            submitRequest = new CommentHttpRequest(activity, url, handler, WHAT_SUBMIT);
            submitRequest.setBaseJsonAnalyze(new CommentJsonAnalyzer());
            submitRequest.getHttpRequest();
        }
    }

    /**
     * isMySend is checked first: sent rows get copy only, received rows get copy and reply, and
     * post comments get reply and vote.
     */
    private void showMenu() {
        if (isMySend) {
            showCopyMenu();
        } else if (isMyReceive) {
            showReplyCopyMenu();
        } else {
            showCommentMenu();
        }
        if (dialog.isShowing()) {
            DialogUtils.closeDialog(dialog);
        } else {
            DialogUtils.showDialog(dialog);
        }
    }

    /**
     * ratingtype is "1" for an up vote and "0" for a down vote.
     */
    private String buildVoteUrl(String rid, boolean isDing) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("postSysNo", postSysNo);
        if (isDing) {
            params.put("ratingtype", "1");
        } else {
            params.put("ratingtype", "0");
        }
        params.put("commentid", rid);
        return ApiUrls.getGetUrl(activity, ApiUrls.COMMENT_DING_URL, params);
    }

    private void requestVote(String rid, boolean isDing) {
        voteRequest = new CommentHttpRequest(activity, buildVoteUrl(rid, isDing),
                handler, WHAT_VOTE);
        voteRequest.setBaseJsonAnalyze(new CommentJsonAnalyzer());
        voteRequest.getHttpRequest();// 发送投票请求
    }

    /**
     * selectedComment came from comments, which holds the adapter's list objects, so changing it
     * and notifying redraws that row.
     */
    private void updateVoteCounts(String ding, String cai) {
        selectedComment.setSupport_count(ding);
        selectedComment.setOppose_count(cai);
        adapter.notifyDataSetChanged();// 更新顶、踩数量
    }

    /**
     * Runs once per response with the request's what code. It sets "requset_ok" (spelled that way,
     * and read with the same key) on success, or "error_msg" when parsing throws.
     */
    class CommentJsonAnalyzer extends BaseRequestHandler {
        @Override
        public void analyzeResult(JSONObject data, Bundle result, int what) {
            switch (what) {
                case WHAT_LIST:
                    try {
                        // getString throws if "rows" is missing; the catch then reports a parse
                        // error.
                        String strRows = data.getString("rows");
                        if (strRows != null) {
                            LinkedList<CommentModle> rows = new LinkedList<CommentModle>();
                            result.putSerializable("rows", (Serializable) JsonUtil.jsonArrayToBeanList(
                                    new JSONArray(strRows), rows,
                                    CommentModle.class));
                            result.putBoolean("requset_ok", true);
                        } else {
                            result.putString("error_msg", "数据解析异常");
                        }
                    } catch (Exception e) {
                        result.putString("error_msg", "数据解析异常");
                    }
                    break;
                case WHAT_VOTE:
                    try {
                        // When "msg" is present, "ding" and "cai" must also be present, or the
                        // whole result becomes a parse error. Without "msg", success is still
                        // reported with a null msg, so onMessageReceived shows nothing.
                        if (data.has("msg")) {
                            result.putString("msg", data.getString("msg"));
                            result.putString("ding", data.getString("ding"));
                            result.putString("cai", data.getString("cai"));
                        } else {
                            result.putString("msg", null);
                        }
                        result.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        result.putString("error_msg", "数据解析异常");
                    }
                    break;
                case WHAT_SUBMIT:
                    try {
                        // The success text is fixed and does not depend on the response body.
                        result.putString("msg", "评价成功，等候审核");
                        result.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        result.putString("error_msg", "数据解析异常");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The flags and postSysNo must be set before super.onCreateView, because that runs
     * setupContent, which requests the list through buildListUrl. arguments must not be null here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        comments = new LinkedList<CommentModle>();
        adapter = CommentAdapter.getInstance(activity);
        isMyReceive = arguments.getBoolean("isMyReceive", false);
        isMySend = arguments.getBoolean("isMySend", false);
        isMyDynamic = arguments.getBoolean("isMyDynamic", false);
        // The mode flags are copied onto the adapter only for the user's own comment lists.
        if (isMyReceive || isMySend) {
            ((CommentAdapter) adapter).isMyReceive = isMyReceive;
            ((CommentAdapter) adapter).isMySend = isMySend;
            ((CommentAdapter) adapter).isMyDynamic = isMyDynamic;
        } else {
            postSysNo = arguments.getString("postSysNo");
        }
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle data = msg.getData();
        // Success needs both "requset_ok" and an "error_code" of "0".
        if (data.getBoolean("requset_ok") && data.getString("error_code").equals("0")) {
            // While refreshing, old rows are cleared before any response type is handled, not only
            // list responses.
            if (refreshing) {
                adapter.clear();
                comments.clear();
            }
            switch (msg.what) {
                case WHAT_LIST:
                    List rows = (List) data.getSerializable("rows");
                    // For an empty page, page 1 shows the no-data view and later pages show an
                    // end-of-list toast; both cases stop further loading.
                    if (rows.size() > 0) {
                        noDataView.setVisibility(View.GONE);
                        adapter.appendList(rows);
                        comments = adapter.lists;
                    } else {
                        if (currentPage > 1) {
                            noDataView.setVisibility(View.GONE);
                            activity.showShortToast(activity.getString(R.string.E_MSG_04));
                        } else {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                        noMoreData = true;
                    }
                    // The adapter is attached only once, on the first successful result.
                    if (firstLoad) {
                        listView.setAdapter(adapter);
                        firstLoad = false;
                    }
                    if (refreshing) {
                        refreshing = false;
                    }
                    listView.onBottomComplete();
                    break;
                case WHAT_VOTE:
                    String msgStr = data.getString("msg");
                    if (!StringUtils.isEmpty(msgStr)) {
                        activity.showShortToast(msgStr);
                        updateVoteCounts(data.getString("ding"),
                                data.getString("cai"));
                    }
                    break;

                // A non-empty msg means the submit succeeded. The send dialog closes, and the host
                // is notified through a separate callback in receive mode.
                case WHAT_SUBMIT:
                    String sMsg = data.getString("msg");
                    if(!StringUtils.isEmpty(sMsg)){//发送成功时，关闭对话框，弹出toast 提示
                        DialogUtils.closeDialog(((RefreshListActivity) activity).sendCommentDialog);
                        activity.showShortToast(sMsg);
                        if(isMyReceive){
                            ((RefreshListActivity) activity).sendCommentSuccessAtMyReceive();
                        }else{
                            ((RefreshListActivity) activity).sendCommentSuccess();
                        }
                    }
                    break;
                default:
                    break;
            }
            progressView.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        } else {
            activity.showShortToast(data.getString("error_msg"));
            // Passes msg.arg1 as the status code; a 404 can trigger the cached-data fallback.
            onLoadError(msg.arg1);
        }
    }

    @Override
    protected void loadData() {
        requestList();
    }

    @Override
    protected void setupContent() {
        noDataText.setText(R.string.comment_no_list);
        noDataImage.setImageResource(R.drawable.nopinglun_logo);
        listView.setDividerHeight(3);
        requestList();
    }

    @Override
    protected void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into comments.
        selectedComment = comments.get(position);
        showMenu();
    }

    /**
     * Adds nothing to HttpRequest; requestCode becomes the message's what code.
     */
    class CommentHttpRequest extends HttpRequest {
        public CommentHttpRequest(BaseActivity activity, String url, Handler handler,
                                  int requestCode) {
            super(activity, url, handler, requestCode);
        }
    }
}

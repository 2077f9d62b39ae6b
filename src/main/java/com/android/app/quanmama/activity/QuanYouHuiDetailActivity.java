/*
 * Shows one article's detail page with its comments, or, depending on Intent extras, an
 * all-comments list ("is_all_comment") or the reply thread of one comment ("is_child_comment").
 * onCreate picks the mode and builds the views, then loadData sends a detail request or a
 * child-comment request. The requests the activity builds are DetailRequest objects whose JSON
 * DetailJsonAnalyzer turns into a Bundle keyed by the request's message code. handleOtherMessage
 * dispatches on that code to update the UI and start the next request, so a loaded detail leads to
 * a comment request. Fields such as detailModel, loginFlag, currentPage, noMoreData and comments
 * are shared between these handlers and the listener classes. Actions that need login open
 * LoginActivity with a request code, and onActivityResult resumes them.
 */
package com.android.app.quanmama.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.Selection;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.App;
import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.CommentAdapter2;
import com.android.app.quanmama.adapter.ListAnimationAdapter;
import com.android.app.quanmama.bean.ArticlePageActionModle;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.CommentModle;
import com.android.app.quanmama.bean.EmojiModle;
import com.android.app.quanmama.bean.OrderModel;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.bridge.JsBridge;
import com.android.app.quanmama.emoji.adapter.FaceGridAdapter;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.BannerFlagUtils;
import com.android.app.quanmama.utils.CacheUtils;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DeviceInfoUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WebSettingsUtils;
import com.android.app.quanmama.utils.animation.LoadingFrameAnimator;
import com.android.app.quanmama.utils.barcode.BarcodeDecoder;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MyListView;
import com.android.app.quanmama.view.RotateTextView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.swiptlistview.SwipeListView;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import app.executor.TaskExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity passes itself as the click listener for its own views, as the pull-to-refresh
 * listener and as the listener of the native express ad, so all three kinds of callback arrive on
 * the main object.
 */
public class QuanYouHuiDetailActivity extends SwipeBackActivity implements View.OnClickListener, SuperSwipeRefreshLayout.OnSwipeRefreshListener, NativeExpressAD.NativeExpressADListener {

	/**
	 * Share data built in onDetailLoaded by buildShareModel. It is either the server's share
	 * object, when that object has an image, or one assembled from the article's share fields.
	 */
	ShareModle shareModel;
	/**
	 * Parent comment id sent as "parentid" with a new comment. Writing a top-level comment sets it
	 * to "", setReplyTarget sets it to the comment being answered, and in reply-thread mode
	 * onCreate sets it to the thread's root comment.
	 */
	String replyTargetId;
	public static String TAG = QuanYouHuiDetailActivity.class.getName();
	/**
	 * Request codes given to openActivity or skipToDetail and matched in onActivityResult. Codes 1
	 * to 3 mark which action a login was needed for, so that action can be retried once login
	 * returns RESULT_OK.
	 */
	private final static int REQUEST_FAVOUR_LOGIN = 1;
	private final static int REQUEST_COMMENT_LOGIN = 2;

	private final static int REQUEST_COUPON_LOGIN = 3;
	private final static int REQUEST_CODE_FOUR = 4;

	private final static int REQUEST_COMMENT_DETAIL = 5;
	final static int MSG_VERIFY_CODE = 7;
	/**
	 * Used as the message code of the coupon request rather than as an activity request.
	 * handleOtherMessage handles its failure with a dialog and its success with handleCouponType.
	 */
	private final static int REQUEST_COUPON_VERIFY = 8; // 优惠券获取
	/**
	 * Message code of the comment rating request. In handleOtherMessage it is only seen by the
	 * shared failure branch.
	 */
	private final static int REQUEST_COMMENT_RATING = 9;

	/**
	 * Message codes ("what") passed to DetailRequest. The same number reaches
	 * DetailJsonAnalyzer.analyzeResult, whose switch uses the bare numbers, and then
	 * handleOtherMessage.
	 */
	private final static int MSG_DETAIL_LOADED = 1;
	private final static int MSG_FAVOUR_DONE = 2;
	/**
	 * Has the same value 3 as MSG_COMMENT_COUNT, so a message with what 3 is parsed by the
	 * analyzer's case 3 and handled by the MSG_COMMENT_COUNT case.
	 */
	private final static int MSG_SORT_LOADED = 3;

	/**
	 * Share-reward request code. handleOtherMessage exempts it from the generic requset_ok check
	 * because analyzer case 10 never sets that flag.
	 */
	private final static int MSG_MONEY = 10;

	private final static int MSG_COMMENT_COUNT = 3;

	private final static int MSG_COMMENT_SENT = 5;
	/**
	 * Also exempt from the generic success check, because its Bundle carries a "model" and
	 * possibly a bitmap in msg.obj rather than a parsed server reply.
	 */
	final static int MSG_SHARE_READY = 6;

	/**
	 * Code for one page of a reply thread. The response carries "hotcmt" for the header list and
	 * "rows" for the main list.
	 */
	private final static int MSG_HOT_COMMENTS = 11;


	/**
	 * Extra that carries the text just posted when opening the all-comments screen. That screen
	 * turns it into a local comment, so the post is visible before the server lists it.
	 */
	private final static String COMMENT_CONTENT_KEY = "user_comment_content";
	/**
	 * Shared by the fullscreen video container and the video view inside it, so both fill the
	 * content frame.
	 */
	protected static final FrameLayout.LayoutParams FULL_LAYOUT_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	/**
	 * Each field holds the most recent request of its kind and is replaced on every send.
	 */
	private HttpRequest detailRequest, commentRequest, zanRequest, actionRequest, submitRequest, couponRequest, ratingRequest, childRequest;

	/**
	 * Written by analyzer case 7 from the server's "msg" for the verify-code request.
	 */
	private String verifyCodeMsg;

	/**
	 * Set only when MSG_DETAIL_LOADED carries a non-null model. The coupon, link and page-action
	 * code dereferences it, so those paths assume the detail has loaded, and analyzer case 8
	 * writes the received coupon code into it.
	 */
	YouHuiListModle detailModel;
	private RelativeLayout progressLayout;
	private Button retryButton;
	private View errorPageView;

	LoadingFrameAnimator loadingAnimation;
	LinearLayout emojiContainer;

	/**
	 * Tracks whether the worthy/unworthy popup is open, for toggleMenu.
	 */
	boolean menuShowing;
	MyListView hotCommentList;
	private LinearLayout hotCommentContainer;
	/**
	 * In reply-thread mode, the root comment from the "childCommentModle" extra. Its article id
	 * replaces "postSysNo", and its comment id is sent as "cmtsysno".
	 */
	CommentModle childComment;

	PopupWindow sortPopup;
	EditText commentInput;
	String articleId;
	SuperSwipeRefreshLayout swipeRefresh;

	Dialog shareRuleDialog;
	private Dialog confirmDialog;
	Dialog rpResultDialog;
	Dialog commentDialog;
	Dialog verifyDialog;
	Dialog errorDialog;
	ImageView verifyCodeImage;
	Dialog commentMenuDialog;
	private Dialog loadingDialog;
	Dialog tipDialog;
	private Dialog shareDialog;

	private TextView saveButton;
	private TextView zanTextView;
	private RelativeLayout zanLayout;
	private TextView linkButton;
	private TextView commentCountView;
	private TextView zhiCountView;
	TextView sendButton;
	private ImageView emojiButton;
	private ViewPager faceViewPager;
	private LinearLayout faceDotsContainer;
	TextView sortButton;

	/**
	 * Renders the article HTML inside the list header. bindHeader assigns it, and onDestroy
	 * destroys it and sets it to null.
	 */
	WebView webView;
	ImageView animImageView;

	/**
	 * Non-null while a web video is shown fullscreen. onKeyDown checks it so that Back leaves
	 * fullscreen before closing the screen.
	 */
	private View fullscreenView;
	private FrameLayout fullscreenContainer;
	private IX5WebChromeClient.CustomViewCallback customViewCallback;

	@Override
	public void onADLoaded(List<NativeExpressADView> list) {
		if (nativeAdView != null) {
			nativeAdView.destroy();
		}
		nativeAdView = list.get(0);
		// 广告数据加载成功，在广告容器中添加ADView
		nativeAdView.render();
		if (bannerAdContainer.getChildCount() > 0) {
			bannerAdContainer.removeAllViews();
		}
		bannerAdContainer.addView(nativeAdView);
	}

	@Override
	public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onRenderFail(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADExposure(NativeExpressADView nativeExpressADView) {
		// An empty click sign makes trackAdExposure record a display event, while onADClicked
		// passes "1" to record a click.
		trackAdExposure("");
	}

	@Override
	public void onADClicked(NativeExpressADView nativeExpressADView) {
		//点击了广告
		trackAdExposure("1");
	}

	@Override
	public void onADClosed(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

	}

	@Override
	public void onNoAD(AdError adError) {
	}

	private void loadNativeAd(){
		// Full width with automatic height. The position id comes from App, and this activity
		// receives all ad callbacks.
		nativeExpressAD = new NativeExpressAD(this, new ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), App.NativeExpressPosID, this);
		nativeExpressAD.loadAD(1);
	}

	/**
	 * Binds the loading overlay, the retry button (handled by onClick as bt_try_again, which calls
	 * loadData) and the network error page.
	 */
	private void initProgressViews() {
		progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
		retryButton = (Button) findViewById(R.id.bt_try_again);
		retryButton.setOnClickListener(this);
		errorPageView = findViewById(R.id.include_net_error_page);
	}

	/**
	 * Set by updateData and onSortSelected. When the next MSG_COMMENT_COUNT arrives, the adapter
	 * and the comment list are cleared before the new rows are shown, so the list is replaced
	 * rather than appended.
	 */
	private boolean needRefresh = false;

	/**
	 * One-based page index sent as "pageindex". onSortSelected resets it to 0 because
	 * loadMoreComments increments before requesting, so the first sorted request asks for page 1.
	 */
	public int currentPage = 1;

	/**
	 * Stops loadMoreComments from sending more requests once a page came back empty or null. A new
	 * sort clears it.
	 */
	private boolean noMoreData = false;
	List<CommentModle> comments;


	private NativeExpressAD nativeExpressAD;
	private NativeExpressADView nativeAdView;

	private void loadShareInfo() {
		// Asks the server for a share reward. Analyzer case 10 stores "money" only when it is
		// non-empty and not "0", and the MSG_MONEY case shows the reward dialog when error_code is
		// "0".
		HttpRequest request = new DetailRequest(this, buildShareZhuanUrl(), messageHandler, MSG_MONEY);
		request.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		request.setRefresh(false);
		request.getHttpRequest();
	}

	private void loadEmojiList() {
		// Reads assets/emoji/emoji.txt and drops its first 58 entries, so the emoji panel and
		// emojiPrefixLength only see entries from index 58 on. If the file is missing the list
		// stays empty. If subList throws because there are fewer than 58 entries, the catch keeps
		// the full parsed list.
		try {
			emojiList = new ArrayList<EmojiModle>();
			String json = CommonUtils.getFileFromAssets(QuanYouHuiDetailActivity.this, "emoji/emoji.txt");
			if (json != null) {
				emojiList = JsonUtil.jsonArrayToBeanList(new JSONArray(json), emojiList, EmojiModle.class);
				emojiList = emojiList.subList(58, emojiList.size());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void initLocalComment() {
		// Builds a comment for the current user with the date text "刚刚" so a post can be shown at
		// once. IsUser "0" makes openChildComments ignore it and makes showCommentMenu offer only
		// copy.
		localComment = new CommentModle();
		localComment.setComment_author(UserInfoModle.getNickName(this));
		localComment.setHead(UserInfoModle.getHeadUrl(this));
		localComment.setFormat_date_client("刚刚");
		localComment.setIsUser("0");
	}

	View headView, headerView;
	private LinearLayout noCommentLayout;
	private boolean isAllComment = false;
	boolean isChildComment = false;

	/**
	 * Request code for opening a reply thread from this screen. It is also handed to the adapter
	 * through setSkipChildSign and matched by the childSkipSign case in onActivityResult.
	 */
	private final int childSkipSign = 6;

	private TextView commentTitleView, replyNumView;
	private void initViews() {
		// The order matters. In reply-thread mode initChildHeader builds headerView before
		// initSwipeRefresh adds it to the list, and the comment dialog is created here. In the
		// other modes the header is added by bindHeader and the dialog by onDetailLoaded, both
		// after the detail arrives.
		initProgressViews();
		initHeadTitle();
		if (isChildComment) {
			initChildHeader();
		} else {
			initDynamicHeader();
		}
		initSwipeRefresh();
		initCommentList();
		// 创建评论对话框
		if (isChildComment) {
			commentDialog = creatSendCommonDialog(this);
			initChildBottom();
		} else {
			initBottomBar();
		}
	}

	private void bindClickListeners() {
		// Called from onDetailLoaded once the bottom-bar views exist. In all-comments mode it also
		// switches to the plain title bar and hides the favourite button.
		findViewById(R.id.rl_save).setOnClickListener(this);
		findViewById(R.id.rl_zan).setOnClickListener(this);
		findViewById(R.id.rl_comment).setOnClickListener(this);
		findViewById(R.id.iv_quan_head_share).setOnClickListener(this);
		findViewById(R.id.rl_write_comment).setOnClickListener(this);
		linkButton.setOnClickListener(this);
		if (isAllComment) {
			headView.setVisibility(View.VISIBLE);
			findViewById(R.id.include_dynamic_detail_head).setVisibility(View.GONE);
			((TextView) findViewById(R.id.tv_title_recent)).setText("所有评论");
			findViewById(R.id.rl_save).setVisibility(View.GONE);
		}
	}

	/**
	 * Screen position of headerView, refreshed by dispatchTouchEvent to tell whether the reply
	 * list is scrolled to its top.
	 */
	final int[] headLocation = new int[2];
	/**
	 * Drag state for pull-down-to-close in reply-thread mode. The down position is kept, and
	 * shouldDismiss records whether the last move passed the close threshold.
	 */
	private boolean shouldDismiss = false;
	private boolean dragging = false;
	private float touchDownX = 0F, touchDownY = 0F, touchMoveX = 0F, touchMoveY = 0F;

	private void createVerifyDialog() {
		// Builds a new dialog each time MSG_VERIFY_CODE arrives while no verify dialog is showing.
		// It cannot be cancelled by touching outside, so the user must pick cancel or confirm.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(createVerifyView());
		verifyDialog = builder.create();
		verifyDialog.setCanceledOnTouchOutside(false);
	}

	private View createVerifyView() {
		// Tapping the code image fetches a new code, and the confirm listener gets the input field
		// so it can read the typed code.
		View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_item_check_cold, null);
		verifyCodeImage = (ImageView) dialogView.findViewById(R.id.iv_code);
		verifyCodeImage.setOnClickListener(new VerifyCodeRefreshListener(this));
		EditText verifyInput = (EditText) dialogView.findViewById(R.id.et_code);
		dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new VerifyCancelListener(this));
		dialogView.findViewById(R.id.tv_sure).setOnClickListener(new VerifySureListener(this, verifyInput));
		return dialogView;
	}

	private void createMorePopup() {
		// Rebuilt on every showMorePopup call. Each menu entry gets its own listener object, and
		// v_space closes the popup.
		View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_menu_detail, null);
		menuPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		menuPopup.setOutsideTouchable(true);
		menuPopup.setFocusable(true);
		contentView.findViewById(R.id.v_space).setOnClickListener(new YouHuiDetailCloseListener(this));
		contentView.findViewById(R.id.tv_one).setOnClickListener(new YouHuiSearchClickListener(this));
		contentView.findViewById(R.id.tv_two).setOnClickListener(new MainClickListener(this));
		contentView.findViewById(R.id.v_4).setVisibility(View.VISIBLE);
		contentView.findViewById(R.id.tv_three).setOnClickListener(new ShareListener(this));
		contentView.findViewById(R.id.tv_five).setOnClickListener(new YouHuiDetailSkipListener(this));
	}

	/**
	 * Favourite state. It starts from the article's "article_isfav", and onFavourClick flips it
	 * before buildUserActionUrl chooses the action code from it.
	 */
	private boolean favourited = false;
	/**
	 * True when the article's link type value is 3. The tv_link click passes !externalLink as
	 * isYouHui, so these articles go through the coupon flow instead of opening the buy link.
	 */
	boolean externalLink = false;
	private final int zanSuccessCode = 0;
	/**
	 * Starts true and is set by updateForumFlag from the article type. It selects the preference
	 * switch for the native ad and the page label in ad tracking.
	 */
	private boolean isForum = true;

	private void onBuyLinkClick(boolean isYouHui) {
		// Buy branch: a page action can take over the click, and then the method returns before
		// any tracking. Otherwise the article link opens. Coupon branch: onCouponClick runs the
		// coupon flow. Both branches that continue send the article's click_track to the
		// ClickEvent tracker and to Umeng.
		if (isYouHui) {
			if (handleArticleAction()) {
				return;
			}
			skipToWebPage(detailModel.getArticle_link(), null);
			dealWithTrack(this, "ClickEvent", "详情值得买链接", detailModel.getClick_track());
		} else {
			onCouponClick();
			dealWithTrack(this, "ClickEvent", "详情领取优惠", detailModel.getClick_track());
		}
		BannerModle bannerModle = new BannerModle();
		bannerModle.setClick_track(detailModel.getClick_track());
		setUmengTrack(bannerModle, extras, true);
	}

	private void onLinkClick(boolean isYouHui) {
		// A non-empty "expend_tip" is shown in a confirm dialog first, and dialogClickListener
		// decides what follows. Without a tip the link is handled at once.
		String tips = detailModel.getExpend_tip();
		if (StringUtils.isEmpty(tips)) {
			// 处理链接跳转
			onBuyLinkClick(isYouHui);
		} else {
			tipDialog = DialogUtils.createSureDialog(this, tips, "取消", "确定", dialogClickListener);
			DialogUtils.showDialog(tipDialog);
		}
	}

	private boolean checkLogin(int requestCode) {
		// A loginFlag of 0 means not logged in. LoginActivity is opened with the caller's request
		// code and false is returned. The matching onActivityResult case sets loginFlag to 1 and
		// repeats the action.
		if (loginFlag == 0) {
			openActivity(LoginActivity.class, null, requestCode);
			return false;
		}
		return true;
	}

	private void openQuanGetPage() {
		// Writes into the shared extras Bundle from the Intent, so "skip_from" and "quanMode" stay
		// in it for later calls that pass extras on.
		extras.putInt("skip_from", 2);
		extras.putSerializable("quanMode", detailModel);
		openActivity(QuanGetActivity.class, extras, 0);
	}

	private void onQuanGetted(String orderID, String value) {
		// Closes a verify dialog that is still open and marks the link button as received and no
		// longer clickable.
		if (verifyDialog != null && verifyDialog.isShowing()) {
			DialogUtils.closeDialog(verifyDialog);
		}
		linkButton.setText(getString(R.string.quan_geted));
		linkButton.setClickable(false);
	}

	public void replyChildAction(CommentModle cModle) {
		// Replies can only be targeted in reply-thread mode. Elsewhere the call does nothing.
		if (isChildComment) {
			setReplyTarget(cModle.getComment_author(), cModle.getComment_id());
		}
	}

	public void initImageLongClickAction(ShareModle shareModle) {
		// loadShareImage does nothing when the share model has no image URL.
		loadShareImage(shareModle);
	}

	public void setUserActionFromWeb(JSONObject jsonObject) {
		// Handles a JSON action from the web page. A failed conversion or an empty type is
		// reported back through setH5CallBack with -1. Type "1" likes the article unless the id is
		// already cached under "dynamic_CacheZan", and type "2" toggles the favourite. Any other
		// type gets no callback.
		SearchUrlModle searchModel = JsonUtil.jsonObjectToBean(jsonObject, SearchUrlModle.class);
		if (null == searchModel) {
			setH5CallBack(-1, "转换对象失败", new JSONObject());
		} else {
			String actionType = searchModel.getType();
			if (StringUtils.isEmpty(actionType)) {
				setH5CallBack(-1, "转换对象失败1", new JSONObject());
				return;
			}
			if ("1".equals(actionType)) {
				if (CacheUtils.isSaved(this, "dynamic_CacheZan", articleId)) {
					showShortToast("亲，已评价哦");
				} else {
					submitZan("1");
				}
			} else if ("2".equals(actionType)) {
				onFavourClick();
			}
		}
	}

	private int getEmojiPageCount() {
		// Ceiling of size / 27, because each page holds 27 emoji plus a delete key (7 columns by 4
		// rows makes 28 cells). For example, 100 emoji give 3 full pages (81) and 19 left over, so
		// 4 pages.
		int size = emojiList.size();
		if (size % 27 == 0) {
			return size / 27;
		}
		return (size / 27) + 1;
	}

	@SuppressLint("NewApi")
	private void copyToClipboard(String content) {
		// Below Honeycomb, or for empty content, nothing is copied. Otherwise the text goes to
		// android.content.ClipboardManager.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			return;
		}
		if (!StringUtils.isEmpty(content)) {
			ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(content);
		}
	}

	/**
	 * Extra holding the ids of comments liked on a child screen. The same key returns this
	 * screen's liked ids to its caller.
	 */
	private final String CLICKED_KEY = "clickedStr";
	private Intent resultIntent;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// UMShareAPI must see every result so share callbacks complete. The switch below runs only
		// for RESULT_OK.
		super.onActivityResult(requestCode, resultCode, data);
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_FAVOUR_LOGIN:
					loginFlag = 1;
					onFavourClick();
					break;
				case REQUEST_COMMENT_LOGIN:
					loginFlag = 1;
					sendComment();
					break;
				case REQUEST_COUPON_LOGIN:
					loginFlag = 1;
					onCouponClick();
					break;
				// For each returned id, the matching comment's support count goes up by one and
				// the comment is marked liked. An empty count counts as "0", so "12" becomes "13".
				// If no comments are loaded, the method returns without refreshing.
				case childSkipSign:
					if (data.hasExtra(CLICKED_KEY)) {
						clickedIds = data.getStringArrayListExtra(CLICKED_KEY);
						if (comments == null) {
							return;
						}
						for (String id : clickedIds) {
							for (CommentModle model : comments) {
								if (id.equals(model.getComment_id())) {
									if (StringUtils.isEmpty(model.getSupport_count())) {
										model.setSupport_count("0");
									}
									int currentCount = Integer.valueOf(model.getSupport_count());
									model.setSupport_count("" + (++currentCount));
									model.setZaned(true);
								}
							}
						}
						commentAdapter.notifyDataSetChanged();
					}
					break;
				case REQUEST_COMMENT_DETAIL:
					// The all-comments screen sends back its login state so a login made there
					// carries over to this screen.
					if (data.hasExtra(LOGIN_EXTRA_KEY)) {
						loginFlag = data.getIntExtra(LOGIN_EXTRA_KEY, loginFlag);
					}
					if (data.hasExtra(CLICKED_KEY)) {
						clickedIds = data.getStringArrayListExtra(CLICKED_KEY);
						if (comments == null) {
							return;
						}
						for (String id : clickedIds) {
							for (CommentModle model : comments) {
								if (id.equals(model.getComment_id())) {
									if (StringUtils.isEmpty(model.getSupport_count())) {
										model.setSupport_count("0");
									}
									int currentCount = Integer.valueOf(model.getSupport_count());
									model.setSupport_count("" + (++currentCount));
									model.setZaned(true);
								}
							}
						}
						commentAdapter.notifyDataSetChanged();
					}
					// A like made on the all-comments screen is cached under the article id, so
					// the bottom bar switches to the liked icon.
					if (CacheUtils.isSaved(this, "dynamic_CacheZan", articleId)) {
						Drawable drawable = getResources().getDrawable(R.drawable.tab_btn_zan);
						drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
						zanTextView.setCompoundDrawables(null, drawable, null, null);
					}
					break;
				// Request code 2020 is treated as a completed login.
				case 2020:
					loginFlag = 1;
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Extra carrying loginFlag back from the all-comments screen. finish writes it into the
	 * result.
	 */
	private final String LOGIN_EXTRA_KEY = "isLogin";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The login flag comes from preferences. Without extras the screen shows E_MSG_05 and
		// builds no views or requests, though a result Intent is still set.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a_dynamic_detail);
		loginFlag = PreferenceUtils.getInt(this, "uer_login_flaSg", 0);
		PreferenceUtils.getString(this, "login_type", "0");
		clickedIds = new ArrayList<String>();
		extras = getIntent().getExtras();
		openTime = new Date();
		if (extras != null) {
			hasDetail = true;
			articleId = extras.getString("postSysNo");
			isAllComment = extras.getBoolean("is_all_comment", false);
			isChildComment = extras.getBoolean("is_child_comment", false);
			headView = findViewById(R.id.include_quan_head);

			// 所有评论
			if (isAllComment) {
				if (extras.containsKey(COMMENT_CONTENT_KEY)) {
					initLocalComment();
					localComment.setComment_content(extras.getString(COMMENT_CONTENT_KEY));
				}
				setImmerseLayout(headView, headView.findViewById(R.id.rl_head_content));
			} else if (isChildComment) {// 评论回复
				setImmerseLayoutDefault();
				headView.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_child_comment_title));
				// In reply-thread mode the article id and the default reply target both come from
				// the root comment passed in.
				childComment = (CommentModle) extras.getSerializable("childCommentModle");
				articleId = childComment.getArticle_id();
				replyTargetId = childComment.getComment_id();
				RelativeLayout.LayoutParams layoutParams;
				// On Lollipop and later, the head bar's top margin is set to the status bar
				// height. dispatchTouchEvent moves this margin while dragging and restores the
				// same value.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					layoutParams = (RelativeLayout.LayoutParams) headView.getLayoutParams();
					layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
					headView.setLayoutParams(layoutParams);
				}
			} else {
				View dynamicHead = findViewById(R.id.include_dynamic_detail_head);
				setImmerseLayout(dynamicHead, dynamicHead.findViewById(R.id.rl_head_content));
			}
			initViews();
			loadData();
		} else {
			showShortToast(getString(R.string.E_MSG_05));
		}
		resultIntent = new Intent();
		// In all-comments mode the login flag is returned too. finish refreshes it because login
		// can change while the screen is open.
		if (isAllComment) {
			resultIntent.putStringArrayListExtra(CLICKED_KEY, (ArrayList<String>) clickedIds);
			resultIntent.putExtra(LOGIN_EXTRA_KEY, loginFlag);
		}
		// The result holds the clickedIds list, so the caller can update like counts for comments
		// liked here.
		resultIntent.putStringArrayListExtra(CLICKED_KEY, (ArrayList<String>) clickedIds);
		setResult(RESULT_OK, resultIntent);
	}

	private void toggleMenu() {
		// The else branch calls showZhiPopup, which needs zhiPopup from initZanInfo, so this
		// assumes the detail has loaded.
		if (zhiPopup != null && menuShowing) {
			DialogUtils.closePopUpWindow(zhiPopup);
			menuShowing = false;
		} else {
			showZhiPopup(zanLayout);
			menuShowing = true;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Hides the emoji panel so it is not left open when the user returns. The page-end name
		// matches the one onResume starts: the "currentpage" extra, or the class's simple name.
		if (emojiContainer != null && emojiContainer.isShown()) {
			emojiContainer.setVisibility(View.GONE);
		}
		if (extras != null) {
			MobclickAgent.onPageEnd(extras.getString("currentpage", QuanYouHuiDetailActivity.class.getSimpleName()));
		} else {
			MobclickAgent.onPageEnd(QuanYouHuiDetailActivity.class.getSimpleName());
		}
	}

	private void onCouponClick() {
		// Any earlier coupon error dialog is closed first. Nothing happens without a loaded detail
		// that has a coupon type, and a page action takes priority. Type "1" opens the link. Other
		// types need login and then either fetch a verify code (when "article_has_verifycode" is
		// "1") or request the coupon with an empty code. The reply arrives as
		// REQUEST_COUPON_VERIFY and is handled by handleCouponType.
		if (errorDialog != null) {
			DialogUtils.closeDialog(errorDialog);
		}
		if (detailModel == null || detailModel.getArticle_coupontype() == null) {
			return;
		}
		if (handleArticleAction()) {
			return;
		}
		if (detailModel.getArticle_coupontype().equals("1")) {
			// 直接打开页面
			skipToWebPage(detailModel.getArticle_link(), null);
		} else {
			// 自动领券或者卡券领取
			if (loginFlag == 0) {
				openActivity(LoginActivity.class, null, REQUEST_COUPON_LOGIN);
			} else {
				if ("1".equals(detailModel.getArticle_has_verifycode())) {
					fetchVerifyCode();
				} else {
					requestCoupon("");
				}
			}
		}
	}

	private void handleCouponType() {
		// Runs after a successful coupon request. Type 1 opens the link. Types 4 and 5 mark the
		// coupon as received and open QuanGetActivity with the article. Other types change
		// nothing, and a non-numeric type makes Integer.valueOf throw.
		int couponType = Integer.valueOf(detailModel.getArticle_coupontype()).intValue();
		switch (couponType) {
		case 1:
			skipToWebPage(detailModel.getArticle_link(), null);
			break;
		case 4:
		case 5:
			onQuanGetted(detailModel.getArticle_id(), detailModel.getArticle_coupon_code());
			openQuanGetPage();
			break;
		default:
			break;
		}
	}

	private void onSendCommentClick() {
		if(checkLogin(REQUEST_COMMENT_LOGIN)){
			sendComment();
		}
	}

	/**
	 * Delete key of the emoji grid. A selection is deleted as a whole. Otherwise, if the text
	 * before the cursor ends with a known emoji token, the whole token is removed; for example,
	 * with "hi[x]" and the cursor at 5, where "[x]" is in emojiList, the text becomes "hi".
	 * Otherwise one character is removed, and with the cursor at 0 nothing changes.
	 */
	final void deleteLastChar(){
		Editable editable = commentInput.getText();
		int length = editable.length();
		if (length == 0) {
			return;
		}
		int selectionEnd = Selection.getSelectionEnd(editable);
		int selectionStart = Selection.getSelectionStart(editable);
		if (selectionEnd > 0) {
			if (selectionEnd != selectionStart) {
				editable.delete(selectionStart, selectionEnd);
			} else {
				int num = emojiPrefixLength(selectionEnd);
				if (num > 0) {
					editable.delete(selectionEnd - num, selectionEnd);
				} else {
					editable.delete(selectionEnd - 1, selectionEnd);
				}
			}
		}
	}

	@Override
	public void onResume() {
		// Starts the same Umeng page name that onPause ends.
		super.onResume();
		if (extras != null) {
			MobclickAgent.onPageStart(extras.getString("currentpage",QuanYouHuiDetailActivity.class.getSimpleName()));
		}else{
			MobclickAgent.onPageStart(QuanYouHuiDetailActivity.class.getSimpleName());
		}
	}


	@Override
	public void onDestroy() {
		// Every dialog and popup is closed so none outlives the activity.
		DialogUtils.closeDialog(commentDialog);
		DialogUtils.closeDialog(confirmDialog);
		DialogUtils.closeDialog(errorDialog);
		DialogUtils.closeDialog(commentMenuDialog);
		DialogUtils.closeDialog(loadingDialog);
		DialogUtils.closeDialog(tipDialog);
		DialogUtils.closePopUpWindow(zhiPopup);
		DialogUtils.closePopUpWindow(sortPopup);
		DialogUtils.closeDialog(shareRuleDialog);
		DialogUtils.closeDialog(rpResultDialog);
		DialogUtils.closeDialog(shareDialog);
		DialogUtils.closePopUpWindow(menuPopup);
		DialogUtils.closeDialog(verifyDialog);
		if (webView != null) {
			webView.destroy();
		}
		webView = null;
		if (loadingAnimation != null) {
			loadingAnimation.removeCallBacks();
		}
		// A close event is sent on a background task only when the user is logged in, the page
		// stayed open longer than 4000 ms and an article id exists. For example, a visit of 3.5 s
		// sends nothing.
		long openDur = System.currentTimeMillis() - openTime.getTime();
		if (1 == loginFlag && openDur > 4000 && !StringUtils.isEmpty(articleId)) {
			TaskExecutor.execute(new CloseTrackRunnable(this));
		}
		if (nativeAdView != null) {
			nativeAdView.destroy();
		}
		if (commentAdapter != null) {
			commentAdapter.destoryAction();
		}
		// UMShareAPI is released after super.onDestroy has run.
		super.onDestroy();
		UMShareAPI.get(this).release();
	}

	@Override
	public void finish() {
		// Refreshes the returned login flag, since it may have changed after onCreate set the
		// result. Reply threads close with a slide-out-to-top animation.
		if (isAllComment && resultIntent != null) {
			resultIntent.putExtra(LOGIN_EXTRA_KEY, loginFlag);
			setResult(RESULT_OK, resultIntent);
		}
		super.finish();
		if (isChildComment) {
			overridePendingTransition(0, R.anim.f_push_top_out);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first leaves fullscreen video and otherwise closes the screen. Other keys return
		// false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (fullscreenView != null) {
				exitFullscreen();
			} else {
				finish();
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Pull-down-to-close for reply threads. It is active only in reply-thread mode, with the
		// emoji panel hidden and the list header at or below the title bar plus status bar, which
		// means the list is at its top. A downward move of more than 50 px starts a drag, and the
		// head bar's top margin follows the finger. Exceptions, for example from views not yet
		// created, are swallowed so normal dispatch continues.
		try {
			headerView.getLocationOnScreen(headLocation);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headView.getLayoutParams();
			if (isChildComment && emojiContainer.getVisibility() == View.GONE && headLocation[1] >= getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(this)) {
				touchMoveX = 0F;
				touchMoveY = 0F;
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					dragging = false;
					touchDownX = event.getX();
					touchDownY = event.getY();
				}
				if (event.getAction() == MotionEvent.ACTION_MOVE) {
					touchMoveX = event.getX();
					touchMoveY = event.getY();
					if (touchMoveY - touchDownY > 50 || dragging) {
						dragging = true;
						if (touchMoveY - touchDownY >= 0) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
								layoutParams.setMargins(0, (int) (touchMoveY - touchDownY + ScreenUtils.getStatusHeight(this)), 0, 0);
							} else {
								layoutParams.setMargins(0, (int) (touchMoveY - touchDownY), 0, 0);
							}
						}
						headView.setLayoutParams(layoutParams);
						// Release closes the screen once the drag passed a sixth of the screen
						// height. For example, on a 1920 px screen a 400 px drag closes it and a
						// 300 px drag springs back.
						shouldDismiss = touchMoveY - touchDownY > (ScreenUtils.getScreenHeight(this) / 6);
					}
				}
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dragging = false;
					if (shouldDismiss) {
						finish();
					} else {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
						} else {
							layoutParams.setMargins(0, 0, 0, 0);
						}
						headView.setLayoutParams(layoutParams);
					}
				}
				headerView.getLocationOnScreen(headLocation);
				// While dragging, the event is consumed so the list does not scroll along with the
				// finger.
				if (dragging) {
					return true;
				}
			}
		} catch (Exception e) {

		}
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_save:
			// Set so updateFavourView animates the button once for this tap.
			animateSave = true;
			onFavourClick();
			break;
		case R.id.rl_zan:
			toggleMenu();
			break;
		case R.id.rl_comment:
			animateView(findViewById(R.id.rl_comment));
			// Outside all-comments mode, a tap while the list already shows its last item opens
			// the all-comments screen; otherwise the list scrolls to the first comment, 58 dp
			// below the top. The flag is written into the shared extras Bundle.
			if (!isAllComment && commentListView.getLastVisiblePosition() == (commentListView.getCount() - 1)) {
				extras.putBoolean("is_all_comment", true);
				skipToDetail(articleId, extras, REQUEST_COMMENT_DETAIL, false);
			} else {
				commentListView.setSelectionFromTop(1, CommonUtils.dip2px(QuanYouHuiDetailActivity.this, 58));
			}
			break;

		case R.id.iv_quan_head_share:
			showMorePopup(findViewById(R.id.iv_quan_head_share));
			break;
		case R.id.bt_try_again:
			loadData();
			break;
		case R.id.rl_write_comment:

			// Writing a new comment clears the reply target and hint, so the post is top-level.
			commentListView.setSelectionFromTop(1, CommonUtils.dip2px(QuanYouHuiDetailActivity.this, 58));
			DialogUtils.showDialog(commentDialog);
			CommonUtils.showSoftInput(commentInput, this.commentDialog);
			emojiContainer.setVisibility(View.GONE);
			replyTargetId = "";
			commentInput.setHint("");
			break;
		case R.id.tv_send_comment:
				onSendCommentClick();
			break;

		case R.id.iv_send_emoji:
			toggleEmojiPanel();
			break;
		case R.id.et_comment:
			emojiContainer.setVisibility(View.GONE);
			break;
		case R.id.tv_link:
				// Articles whose link type is external take the coupon branch of onBuyLinkClick,
				// and other articles take the buy-link branch.
				onLinkClick(!externalLink);
			break;

		default:
			break;
		}
	}

	private void toggleEmojiPanel() {
		// The soft keyboard and the emoji panel are swapped, so only one of them covers the input
		// at a time.
		if (emojiContainer.getVisibility() == View.GONE) {
			CommonUtils.hideSoftInput(commentInput, this);
			emojiContainer.setVisibility(View.VISIBLE);
		} else {
			emojiContainer.setVisibility(View.GONE);
			CommonUtils.showSoftInput(QuanYouHuiDetailActivity.this);
		}
	}

	private boolean handleArticleAction() {
		// Returns true when the page action handled the click. An action model goes to
		// hotCategoryClickAction. An empty action, "lingquan", "redirect" or empty Android params
		// return false, so the caller runs its own link or coupon flow. "banner" opens a
		// "taoKeCategory" banner, and any other action goes to handlePageAction. With no page
		// action the result is false.
		ArticlePageActionModle actionModle = detailModel.getArticle_pageaction();
		if (actionModle != null) {
			if (actionModle.getActionModel() != null) {
				hotCategoryClickAction(actionModle.getActionModel(), extras);
				return true;
			}
			String action = actionModle.getAction();
			if (StringUtils.isEmpty(action) || "lingquan".equals(action) || "redirect".equals(action) || StringUtils.isEmpty(actionModle.getActionParamsForAndroid())) {
				return false;
			}
			if ("banner".equals(action)) {
				BannerModle bannerModel = new BannerModle();
				bannerModel.setSub_type("taoKeCategory");
				bannerModel.setBanner_params(actionModle.getActionParamsForAndroid());
				hotCategoryClickAction(bannerModel);
				return true;
			}
			handlePageAction(actionModle);
			return true;
		}
		return false;
	}

	private void showZhiPopup(View anchor) {
		// Places the popup directly above the anchor: its top is the anchor's top minus the
		// popup's fixed height.
		int[] loc = new int[2];
		anchor.getLocationOnScreen(loc);
		zhiPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, loc[0], loc[1] - zhiPopup.getHeight());
	}

	private void createZhiPopup() {
		// The popup size comes from dimension resources, which showZhiPopup relies on to place it.
		// The two count views are kept in fields so updateZanCount can fill them.
		View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_zhi_buzhi, null);
		zhiPopup = new PopupWindow(contentView, (int) getResources().getDimension(R.dimen.zhi_window_width), (int) getResources().getDimension(R.dimen.zhi_window_height));
		zhiPopup.setBackgroundDrawable(new BitmapDrawable());
		zhiPopup.setOutsideTouchable(true);
		zhiCountView = (TextView) contentView.findViewById(R.id.tv_zhi_num);
		contentView.findViewById(R.id.ll_zhi).setOnClickListener(new QuanZanClickListener(this));
		buzhiCountView = (TextView) contentView.findViewById(R.id.tv_buzhi_num);
		contentView.findViewById(R.id.ll_bu_zhi).setOnClickListener(new QuanYouHuiPraiseClickListener(this));
	}

	private Dialog creatSendCommonDialog(Context context) {
		// Bottom-anchored comment dialog. For a BaseActivity context its width is set to the
		// window width. initCommentBottom binds emojiContainer, commentInput and the send and
		// emoji buttons to fields, so each call points those fields at the new dialog's views.
		View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_comment, null);
		Dialog commentDialog = new Dialog(context, R.style.rp_dialog_tran);
		commentDialog.setCanceledOnTouchOutside(true);
		commentDialog.setContentView(dialogView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		initCommentBottom(dialogView);
		Window window = commentDialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.dialogShareAnim);
		if (context instanceof BaseActivity) {
			WindowManager.LayoutParams lps = window.getAttributes();
			lps.width = ScreenUtils.getWindowsWidth((BaseActivity) context);
			window.setAttributes(lps);
		}
		commentDialog.setOnDismissListener(new CommentDialogDismissListener(this));
		commentDialog.setOnKeyListener(new CommentDialogKeyListener(this, commentDialog));
		return commentDialog;
	}

	private void initCommentBottom(View view) {
		// The input listens for clicks, focus and text changes, and the emoji pages are built once
		// emojiList has been read.
		emojiContainer = (LinearLayout) view.findViewById(R.id.chat_face_container);
		faceViewPager = (ViewPager) view.findViewById(R.id.face_viewpager);
		faceViewPager.setOnPageChangeListener(new PageChangeListener());
		faceDotsContainer = (LinearLayout) view.findViewById(R.id.face_dots_container);
		sendButton = (TextView) view.findViewById(R.id.tv_send_comment);
		sendButton.setOnClickListener(this);
		emojiButton = (ImageView) view.findViewById(R.id.iv_send_emoji);
		emojiButton.setOnClickListener(this);
		commentInput = (EditText) view.findViewById(R.id.et_comment);
		commentInput.setOnClickListener(this);
		commentInput.setOnFocusChangeListener(new CommentFocusChangeListener(this));
		commentInput.addTextChangedListener(new CommentTextWatcher(this));
		loadEmojiList();
		initFacePages();
	}

	private final List<View> facePageViews = new ArrayList<View>();
	/**
	 * The 7 by 4 grid is 28 cells: 27 emoji plus a delete key. createFaceGridView uses these same
	 * numbers as literals.
	 */
	private final int faceColumns = 7;
	private final int faceRows = 4;

	private void initFacePages() {
		// One grid and one indicator dot per page. The adapter is set and the first dot selected
		// only when at least one page exists, so an empty emoji list leaves the pager empty.
		for (int i = 0; i < getEmojiPageCount(); i++) {
			facePageViews.add(createFaceGridView(i));
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(20, 20);
			faceDotsContainer.addView(createDot(i), params);
		}
		if (facePageViews.size() > 0) {
			FaceVPAdapter adapter = new FaceVPAdapter(facePageViews);
			faceViewPager.setAdapter(adapter);
			faceDotsContainer.getChildAt(0).setSelected(true);
		}
	}

	private View createFaceGridView(int page) {
		GridView gridView = (GridView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_face_gridview, null).findViewById(R.id.chart_face_gv);
		List<EmojiModle> list = new ArrayList<EmojiModle>();
		int size = emojiList.size();
		// Page p shows entries from 27p up to min(27p + 27, size). For example, with 60 emoji page
		// 2 covers 54 to 60, which is 6 emoji plus the delete key with key "000".
		int end = (page + 1) * 27;
		list.addAll(emojiList.subList(page * 27, end > size ? size : end));
		list.add(new EmojiModle("000", "删除"));
		gridView.setAdapter(new FaceGridAdapter(list, this));
		gridView.setNumColumns(7);
		gridView.setOnItemClickListener(new FaceItemClickListener(this));
		return gridView;
	}

	private ImageView createDot(int id) {
		ImageView dot = (ImageView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dot_image, null).findViewById(R.id.face_dot);
		// The dot's id is its page index, matching the indexes PageChangeListener uses.
		dot.setId(id);
		return dot;
	}

	final void fetchVerifyCode() {
		// Loads the code image on a background task. If scheduling throws, MSG_VERIFY_CODE is
		// still posted with a null bitmap, so the dialog opens without an image.
		try {
			TaskExecutor.execute(new VerifyCodeLoader(this));
		} catch (Exception e) {
			Message message = messageHandler.obtainMessage(MSG_VERIFY_CODE);
			message.obj = null;
			message.setData(null);
			messageHandler.sendMessage(message);
		}
	}

	final String buildVerifyCodeUrl() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		return ApiUrls.getGetUrl(this, ApiUrls.VERIFICATION_CODE_GET_URL, params);
	}

	/**
	 * 处理消息返回
	 */
	@Override
	protected void handleOtherMessage(Message msg) {
		// Shared failure gate. For every code except share-ready, verify-code and money, a missing
		// requset_ok flag or an error_code other than "0" hides the loading views and reports the
		// error. Coupon errors 404 and 405 are shown as a toast, and other coupon errors open a
		// dialog with a "查看券包" button. A 404 also shows the error page.
		super.handleOtherMessage(msg);
		Bundle bundle = msg.getData();
		if ((msg.what != MSG_SHARE_READY && msg.what != MSG_VERIFY_CODE && msg.what != MSG_MONEY) && (!bundle.getBoolean("requset_ok") || !bundle.getString("error_code").equals("0"))) {
			hideLoading();
			if (msg.what == REQUEST_COUPON_VERIFY) {
				if (verifyDialog != null) {
					DialogUtils.closeDialog(verifyDialog);
				}
				if (msg.arg1 == 404 || msg.arg1 == 405) {
					showShortToast(bundle.getString("error_msg"));
				} else {
					errorDialog = DialogUtils.createSureAndCancelDialog(this, bundle.getString("error_msg"), "确定", "查看券包", new ErrorDialogSureListener(this), new CardPackageClickListener(this));
					if (!isFinishing()) {
						DialogUtils.showDialog(errorDialog);
					}
				}
			} else {
				showShortToast(bundle.getString("error_msg"));
			}
			if (msg.arg1 == 404) {
				errorPageView.setVisibility(View.VISIBLE);
			}
			return;
		}
		switch (msg.what) {
		// The first step of the load chain: it stores the model, does the one-time setup in
		// onDetailLoaded, adds the header, requests comments and sends read tracking. hasDetail
		// becomes false, so later refreshes skip the one-time setup.
		case MSG_DETAIL_LOADED: {
			YouHuiListModle model = (YouHuiListModle) bundle.getSerializable("data");
			if (model == null) {
				errorPageView.setVisibility(View.VISIBLE);
				break;
			} else {
				detailModel = model;
				errorPageView.setVisibility(View.GONE);
				onDetailLoaded(model);
				bindHeader(model);
				requestComments();
				hasDetail = false;
				dealWithTrack(this, "ReadEvent", "详情阅读", model.getRead_track());
				BannerModle bannerModle = new BannerModle();
				bannerModle.setClick_track(detailModel.getRead_track());
				setUmengTrack(bannerModle, bundle, false);
			}
			break;
		}
		case MSG_FAVOUR_DONE:
			if (!StringUtils.isEmpty(bundle.getString("msg")) && callback != null) {
				setH5CallBack(0, "收藏成功", new JSONObject());
			}
			break;
		case MSG_COMMENT_COUNT:
			// After a refresh or a sort change the old rows are dropped before the new page
			// arrives. bindSort only acts on the first response.
			if (needRefresh) {
				commentAdapter.clear();
				if (comments != null) {
					comments.clear();
				}
				needRefresh = false;
			}
			bindSort((OrderModel) bundle.getSerializable("selectsort"), (List<OrderModel>) bundle.getSerializable("allsort"));
			showComments((List<CommentModle>) bundle.getSerializable("rows"));
			break;
		case 4: {
			// Like succeeded. The counts are updated and the article id is cached under
			// "dynamic_CacheZan", so further likes are refused by setUserActionFromWeb.
			String zanMsg = bundle.getString("msg");
			if (!StringUtils.isEmpty(zanMsg)) {
				showShortToast(zanMsg);
			}
			onZanSuccess(bundle.getString("worthy_num"), bundle.getString("unworthy_num"));
			CacheUtils.addCollection(this, "dynamic_CacheZan", articleId);
			if (callback != null) {
				setH5CallBack(0, "点赞成功", new JSONObject());
			}
			break;
		}
		case MSG_COMMENT_SENT: {
			String commentMsg = bundle.getString("msg");
			if (!StringUtils.isEmpty(commentMsg)) {
				showShortToast(commentMsg);
			}
			sendCommentSuccess();
			break;
		}
		case MSG_SHARE_READY: {
			// Tries to read a QR code from the bitmap in msg.obj. If one is found, its URL becomes
			// the share URL and noCache is "1". With no bitmap, no code or an exception, the model
			// gets ShowMedia "1" and noCache stays "2".
			ShareModle shareModel = (ShareModle) bundle.getSerializable("model");
			if (shareModel != null) {
				String noCache = "2";
				try {
					if (msg.obj != null) {
						String url = BarcodeDecoder.deCode((Bitmap) msg.obj);
						if (!StringUtils.isEmpty(url)) {
							noCache = "1";
							shareModel.setUrl(url);
						} else {
							shareModel.setShowMedia("1");
						}
					}else{
						shareModel.setShowMedia("1");
					}
				} catch (Exception e) {
					shareModel.setShowMedia("1");
				}
				shareDialog = DialogUtils.createShareCommonDialog(this, shareModel, noCache);
				if (!isFinishing()) {
					DialogUtils.showDialog(shareDialog);
				}
			}
			break;
		}
		case MSG_MONEY: {
			// Analyzer case 10 stores "money" only when it is neither empty nor "0". The dialog
			// depends only on error_code being "0".
			String errorCode = bundle.getString("error_code");
			if ("0".equals(errorCode)) {
				rpResultDialog = DialogUtils.createRpResultDialog(this, null, bundle.getString("money"), new RpResultCloseListener(this), false);
				DialogUtils.showDialog(rpResultDialog);
			}
			break;
		}
		case MSG_VERIFY_CODE:
			// If the dialog is already open this is a refresh, so only the image changes.
			// Otherwise a new dialog is built and shown, unless the activity is already destroyed.
			if (verifyDialog != null && verifyDialog.isShowing() && verifyCodeImage != null) {
				if (msg.obj != null) {
					verifyCodeImage.setImageBitmap((Bitmap) msg.obj);
				}
				return;
			}
			createVerifyDialog();
			if (!isActivityDestroyed(this) && verifyDialog != null) {
				DialogUtils.showDialog(verifyDialog);
			}
			if (msg.obj != null) {
				verifyCodeImage.setImageBitmap((Bitmap) msg.obj);
			}
			break;
		case REQUEST_COUPON_VERIFY:
			handleCouponType();
			break;

		case MSG_HOT_COMMENTS:
			// Hot replies are filled in only for the first page, and the hot section is hidden
			// when there are none. The rows are appended on every page.
			progressLayout.setVisibility(View.GONE);
			commentListView.onBottomComplete();
			if (currentPage == 1) {
				List<CommentModle> hotComments = (List<CommentModle>) bundle.getSerializable("hotcmt");
				if (hotComments != null && hotComments.size() > 0) {
					hotCommentAdapter.appendList(hotComments);
				} else {
					hotCommentContainer.setVisibility(View.GONE);
				}
			}
			appendComments((List<CommentModle>) bundle.getSerializable("rows"));
			break;
		default:
			break;
		}
	}

	private void initBottomBar() {
		// Main-mode bottom bar. These views must exist before bindDetail and updateFavourView use
		// them.
		findViewById(R.id.include_detail_bottom).setVisibility(View.VISIBLE);
		saveButton = (TextView) findViewById(R.id.tv_save);
		zanTextView = (TextView) findViewById(R.id.tv_zan);
		zanLayout = (RelativeLayout) findViewById(R.id.rl_zan);
		linkButton = (TextView) findViewById(R.id.tv_link);
		commentCountView = (TextView) findViewById(R.id.tv_comment_count);
	}

	private void initChildBottom() {
		// Reply-thread bottom bar with its own comment and emoji entry points instead of the main
		// bar.
		findViewById(R.id.ll_child_bottom).setVisibility(View.VISIBLE);
		findViewById(R.id.tv_child_comment).setOnClickListener(new ChildCommentClickListener(this));
		findViewById(R.id.iv_face).setOnClickListener(new FaceClickListener(this));
	}

	CommentAdapter2 hotCommentAdapter;

	private void initChildHeader() {
		// Builds the reply-thread header from the root comment: avatar, author, level badge,
		// content with emoji images, date, reward flag and like state.
		headerView = LayoutInflater.from(QuanYouHuiDetailActivity.this).inflate(R.layout.head_child_comment, commentListView, false);
		if (!StringUtils.isEmpty(childComment.getHead())) {
			((ImageNetView) headerView.findViewById(R.id.iv_comment_head)).setImageNetUrlWithDefaultHold(childComment.getHead());
		}
		((TextView) headerView.findViewById(R.id.tv_comment_author)).setText(childComment.getComment_author());

		ImageView vipImageView = (ImageView) headerView.findViewById(R.id.iv_user_level);
		String userLevel = childComment.getUserlevel();
		int[] userLevelSign = CommentAdapter2.getUserLevelImgs();
		if (StringUtils.isEmpty(userLevel)) {
			vipImageView.setVisibility(View.INVISIBLE);
		} else {
			vipImageView.setVisibility(View.VISIBLE);
			try {
				int level = Integer.parseInt(userLevel);
				// The level indexes the badge images and is capped at the last one; with 6 images,
				// level 10 uses index 5. A negative or non-numeric level throws, and the catch
				// hides the badge.
				vipImageView.setImageResource(userLevelSign[level > userLevelSign.length - 1 ? userLevelSign.length - 1 : level]);
			} catch (Exception e) {
				vipImageView.setVisibility(View.INVISIBLE);
			}
		}

		((TextView) headerView.findViewById(R.id.tv_comment_content)).setText(buildEmojiText(childComment.getComment_content()));
		((TextView) headerView.findViewById(R.id.tv_format_date)).setText(childComment.getFormat_date_client());
		headerView.findViewById(R.id.tv_reply).setVisibility(View.GONE);

		RelativeLayout rlDS = (RelativeLayout) headerView.findViewById(R.id.rl_ds);
		RotateTextView rtvDashang = (RotateTextView) headerView.findViewById(R.id.rtv_dashang);
		if (StringUtils.isEmpty(childComment.getFlag())) {
			rlDS.setVisibility(View.GONE);
		} else {
			rtvDashang.setText(childComment.getFlag());
			rtvDashang.setDegrees(-11);
			rlDS.setVisibility(View.VISIBLE);
		}
		ImageView zanImage = (ImageView) headerView.findViewById(R.id.iv_zan);
		TextView zanCountView = (TextView) headerView.findViewById(R.id.tv_zan);
		String total = childComment.getSupport_count();
		// Shows the support count when it is above 0, and "赞" otherwise.
		if (!StringUtils.isEmpty(total) && Integer.valueOf(total) > 0) {
			zanCountView.setText(total);
		} else {
			zanCountView.setText("赞");
		}
		// Likes are cached per article id plus comment id. An already-liked root comment gets no
		// click listener.
		if (CacheUtils.isSaved(this, "comment_CacheZan", childComment.getArticle_id() + childComment.getComment_id())) {
			zanImage.setImageResource(R.drawable.comment_zaned);
			zanCountView.setTextColor(getResources().getColor(R.color.main_color));
		} else {
			zanImage.setImageResource(R.drawable.comment_zan);
			zanCountView.setTextColor(getResources().getColor(R.color.gray));
			RelativeLayout zanLayout = (RelativeLayout) headerView.findViewById(R.id.rl_comment_zan);
			zanLayout.setOnClickListener(new QuanYouHuiCommentZanListener(this,zanCountView, zanImage, zanLayout));
		}
		// The hot-reply section inside the header has its own adapter instance with the same like
		// callback.
		hotCommentContainer = (LinearLayout) headerView.findViewById(R.id.ll_hot_comment);
		hotCommentList = (MyListView) headerView.findViewById(R.id.lv_hot_comment);
		hotCommentAdapter = CommentAdapter2.getInstance(this);
		hotCommentAdapter.setChildComment(isChildComment);
		hotCommentAdapter.setZanAction(zanAction);
		hotCommentList.setAdapter(hotCommentAdapter);
		noCommentLayout = (LinearLayout) headerView.findViewById(R.id.ll_no_comment);
		hotCommentList.setOnTouchListener(new HotCommentTouchListener(this));
		hotCommentList.setOnItemLongClickListener(new HotCommentLongClickListener(this));
	}

	/**
	 * Like callback given to both comment adapters, so a like in either list goes to
	 * CommentZanCallback.
	 */
	CommentAdapter2.ZanListener zanAction = new CommentZanCallback(this);

	private TextView allCommentButton;

	private void initDynamicHeader() {
		// Main and all-comments header. It holds the sort button, the section title and the reply
		// count, which bindDetail fills in.
		headerView = LayoutInflater.from(this).inflate(R.layout.item_head_dynamic_detail, null);
		noCommentLayout = (LinearLayout) headerView.findViewById(R.id.ll_no_comment);
		sortButton = (TextView) headerView.findViewById(R.id.tv_comment_sort);
		sortButton.setOnClickListener(new ShareOrderListener(this));
		commentTitleView = (TextView) headerView.findViewById(R.id.tv_comment);
		if (isAllComment) {
			commentTitleView.setText("所有评论");
		} else {
			commentTitleView.setText("热门评论");
		}
		replyNumView = (TextView) headerView.findViewById(R.id.tv_reply_num);
	}

	private void initHeadTitle() {
		// All-comments mode shows a plain title bar with a repost button. Reply-thread mode shows
		// a close icon and either "N条回复" or "暂无评论" when the count is empty or "0".
		if (isAllComment) {
			findViewById(R.id.include_dynamic_detail_head).setVisibility(View.GONE);
			headView.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.tv_title_recent)).setText("所有评论");
			ImageView repostImage = (ImageView) findViewById(R.id.iv_collection_head_del);
			repostImage.setVisibility(View.VISIBLE);
			repostImage.setImageResource(R.drawable.ic_action_repost_pressed);
			repostImage.setOnClickListener(new RepostClickListener(this));
		} else if (isChildComment) {
			findViewById(R.id.include_dynamic_detail_head).setVisibility(View.GONE);
			headView.setVisibility(View.VISIBLE);
			((ImageView) findViewById(R.id.iv_quan_head_back)).setImageResource(R.drawable.webview_close);
			TextView titleView = (TextView) findViewById(R.id.tv_title_recent);
			if (!StringUtils.isEmpty(childComment.getReplyNum()) && !"0".equals(childComment.getReplyNum())) {
				titleView.setText(childComment.getReplyNum() + "条回复");
			} else {
				titleView.setText("暂无评论");
			}
		}
	}

	private void addFooter() {
		// Replaces the list's default footer with a link to all comments. Only the hot-comment
		// view adds it.
		commentListView.removeFooterView(commentListView.getFooterLayout());
		View view = LayoutInflater.from(this).inflate(R.layout.item_hot_comment_footer, null);
		commentListView.addFooterView(view);
		allCommentButton = (TextView) view.findViewById(R.id.tv_all_comment);
		allCommentButton.setOnClickListener(new AllCommentClickListener(this));
	}

	private void initSwipeRefresh() {
		swipeRefresh = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnSwipeRefreshListener(this);
		LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefresh);
		// Pull-to-refresh is enabled only on the main detail view.
		swipeRefresh.setEnabled(!(isChildComment || isAllComment));
		commentListView = (SwipeListView) findViewById(R.id.listview);
		LayoutConfigurator.instance().initListView(commentListView, this);
		// The adapter is told the mode and the reply-thread request code before the list is bound
		// to it in initCommentList.
		commentAdapter = CommentAdapter2.getInstance(this);
		commentAdapter.setChildComment(isChildComment);
		commentAdapter.setAllComment(isAllComment);
		commentAdapter.setZanAction(zanAction);
		commentAdapter.setSkipChildSign(childSkipSign);
		if (!(isAllComment || isChildComment)) {
			addFooter();
		}
		if (isChildComment) {
			// Only reply threads add their header here. The main header is added in bindHeader
			// after the detail loads.
			commentListView.addHeaderView(headerView);
		} else {
			swipeRefresh.setOnSwipeRefreshListener(this);
		}
	}

	private void sendComment() {
		// Empty text is refused with a toast. The reply target chosen earlier goes along as the
		// parent id, and exceptions are swallowed.
		try {
			String content = commentInput.getText().toString();
			if (StringUtils.isEmpty(content)) {
				showShortToast("评论为空，不能起飞");
				return;
			}
			submitComment(content, replyTargetId);
		} catch (Exception e) {

		}
	}

	private void sendCommentSuccess() {
		// The text is read before the input is cleared. In the list modes the post is inserted at
		// the top as a local comment. In the main view the all-comments screen is opened with the
		// text, so it appears there.
		String localContent = commentInput.getText().toString();
		commentInput.setText("");
		CommonUtils.hideSoftInput(commentInput, this);
		DialogUtils.closeDialog(commentDialog);
		if (isAllComment || isChildComment) {
			// 回复
			initLocalComment();
			localComment.setComment_content(localContent);

			if (comments == null) {
				comments = new ArrayList<CommentModle>();
				comments.add(0, localComment);
				commentAdapter.appendList(comments);
				noCommentLayout.setVisibility(View.GONE);
			} else {
				comments.add(0, localComment);
				commentAdapter.notifyDataSetChanged();
			}
		} else {
			// 跳转到所有评论
			Bundle bundle = new Bundle();
			bundle.putBoolean("is_all_comment", true);
			bundle.putString(COMMENT_CONTENT_KEY, localContent);
			skipToDetail(articleId, bundle, REQUEST_COMMENT_DETAIL, false);
		}
	}

	private TextView buzhiCountView;

	final void submitZan(String actionType) {
		// Sends the article action with message code 4, which analyzer case 4 and the like case of
		// handleOtherMessage handle.
		submitAction(articleId, actionType);
	}

	private boolean animateSave = false;

	private void trackAdExposure(String clickSign){
		// Reports the ad seller, the ad type, the page (forum or worthy-buy detail, from isForum)
		// and whether the event was a click or a display.
		HashMap<String, Object> tracks = new HashMap<String, Object>();
		tracks.put("广告投放商家", "广点通");
		tracks.put("广告投放类型", "广点通详情页原生广告");
		if(isForum){
			tracks.put("广告投放页面", "论坛详情页");
		}else{
			tracks.put("广告投放页面", "值得买详情页");
		}
		tracks.put("广告投放动作", "1".equals(clickSign)?"点击":"展示成功");
		addDplusEventTrack(this, "广告联盟变现", tracks);
	}

	private void animateView(View view) {
		// Two scale pulses, 1 to 1.2 to 1 twice, over 800 ms on both axes.
		AnimatorSet mAnimatorSet = new AnimatorSet();
		ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f, 1.2f, 1f);
		ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f, 1.2f, 1f);
		mAnimatorSet.setDuration(800);
		mAnimatorSet.play(animator1).with(animator2);
		mAnimatorSet.start();
	}

	private void hideCommentViews() {
		findViewById(R.id.tv_comment).setVisibility(View.GONE);
		findViewById(R.id.ll_no_comment).setVisibility(View.GONE);
		findViewById(R.id.rl_comment).setVisibility(View.GONE);
		findViewById(R.id.rl_write_comment).setVisibility(View.GONE);
	}

	private void onFavourClick() {
		// The state is flipped and the UI updated before the request is sent. The request's action
		// code comes from the new state.
		if (checkLogin(REQUEST_FAVOUR_LOGIN)) {
			favourited = !favourited;
			updateFavourView(null);
			requestUserAction();
		}
	}

	List<String> clickedIds;

	private void openChildComments(CommentModle cModle) {
		// The user's own local comment has no thread on the server, so it does not open one.
		if ("0".equals(cModle.getIsUser())) { // 用户评论不跳转
			return;
		}
		Bundle b = new Bundle();
		b.putSerializable("childCommentModle", cModle);
		b.putBoolean("is_child_comment", true);
		skipToDetail(articleId, b, childSkipSign, true);
	}

	private CommentModle localComment;

	private CommentAdapter2 commentAdapter;

	SwipeListView commentListView;

	private int loginFlag = 0;

	private void initCommentList() {
		// The adapter is wrapped for item animations before the list is bound to it. Paging, item
		// taps and long presses are handled by the listener classes.
		if (commentListView != null) {
			new ListAnimationAdapter(commentAdapter).setAbsListView(commentListView);
			commentListView.setAdapter(commentAdapter);
			commentListView.setOnBottomListener(new LoadMoreCommentListener(this));
			commentListView.setOnItemClickListener(new QuanYouHuiCommentItemClickListener(this));
			commentListView
					.setOnItemLongClickListener(new QuanYouHuiCommentLongClickListener(this));
		}
	}

	private OrderModel sortOrder;

	private List<EmojiModle> emojiList;

	private void submitComment(String content, String parentID) {

		String url = buildCommentUrl(content, parentID);
		if (StringUtils.isEmpty(url)) {
			showShortToast("亲，评论包含非法字符，不能起飞");
			return;
		}
		submitRequest = new DetailRequest(this, url, messageHandler, MSG_COMMENT_SENT);
		submitRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		submitRequest.getHttpRequest();
	}

	private void submitAction(String postId, String actionType) {
		String url = buildActionUrl(postId, actionType);
		zanRequest = new DetailRequest(this, url, messageHandler, 4);
		zanRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		zanRequest.setRefresh(false);
		zanRequest.getHttpRequest();
	}

	private String buildCommentUrl(String content, String parentID) {
		// The content is URL-encoded as UTF-8. Reply threads also send the root comment id as
		// "cmtsysno". Any exception returns null, which submitComment reports as an
		// illegal-character error.
		try {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("postSysNo", articleId);
			if (isChildComment) {
				params.put("cmtsysno", childComment.getComment_id());
			}
			params.put("parentid", parentID);
			params.put("content", URLEncoder.encode(content, "UTF-8"));
			return ApiUrls.getGetUrl(this, ApiUrls.COMMENT_SUBMIT_URL, params);
		} catch (Exception e) {
			return null;
		}
	}

	private String buildActionUrl(String postId, String actionType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("actiontype", actionType);
		params.put("postSysNo", postId);
		return ApiUrls.getGetUrl(this, ApiUrls.DETAIL_USER_ACTION_URL, params);
	}

	private void handlePageAction(ArticlePageActionModle actionModle) {
		// With dialog text from the article, a confirm dialog, stored in verifyDialog, asks first.
		// Without it the action's Android params open at once.
		String mDialogContent = detailModel.getArticle_AppDialogContent();
		if (StringUtils.isEmpty(mDialogContent)) {
			openLink(actionModle.getActionParamsForAndroid());
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View dialogView = createActionDialogView(mDialogContent, actionModle);
			builder.setView(dialogView);
			verifyDialog = builder.create();
			verifyDialog.setCanceledOnTouchOutside(true);
			DialogUtils.showDialog(verifyDialog);
		}
	}

	private View createActionDialogView(String content, ArticlePageActionModle actionModle) {
		View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_item_detail_page_action, null);
		((TextView) view.findViewById(R.id.tv_dialog_content)).setText(content);
		((TextView) view.findViewById(R.id.tv_sure)).setText(actionModle.getActionName());
		view.findViewById(R.id.tv_cancel).setOnClickListener(new ActionDialogCancelListener(this));
		view.findViewById(R.id.tv_sure).setOnClickListener(new ActionDialogSureListener(this, actionModle));
		return view;
	}

	private void openLink(String link) {
		// A value without "://" is a package name and the app is opened. A value with a scheme
		// opens in the web page. An empty value does nothing.
		if (isAppLink(link)) {
			DeviceInfoUtils.openAppByPackageName(QuanYouHuiDetailActivity.this, link, getActionNameLabel());
		} else if (link.contains("://")) {
			skipToWebPage(link, null);
		}
	}

	final String getActionNameLabel() {
		// Strips a leading "打开" from the action name; for example, "打开ABC" gives "ABC". Names
		// without the prefix give "".
		String label = "";
		String actionName = detailModel.getArticle_pageaction().getActionName();
		try {
			if (StringUtils.isEmpty(actionName)) {
				return "";
			}
			if (actionName.startsWith("打开")) {
				label = actionName.substring(2);
			}
		} catch (Exception e) {
		}
		return label;
	}

	final boolean isAppLink(String link) {
		return !StringUtils.isEmpty(link) && !link.contains("://");
	}

	private void showCommentMenu(CommentModle comment) {
		// Builds the menu without showing it. "回复" is offered only in reply-thread mode and not
		// for the user's own local comment. The item index is the "which" that onCommentMenuSelect
		// switches on.
		String[] items = isChildComment && !"0".equals(comment.getIsUser()) ? new String[] { "复制", "回复" } : new String[] { "复制" };
		commentMenuDialog = new AlertDialog.Builder(this).setItems(items, new QuanYouHuiCommentDialogListener(this, comment)).create();
		commentMenuDialog.setCanceledOnTouchOutside(true);
	}

	private void onCommentMenuSelect(int which, CommentModle comment) {
		switch (which) {
		case 0:
			copyToClipboard(comment.getComment_content());
			Toast.makeText(this, "已复制", Toast.LENGTH_LONG).show();
			break;
		case 1:
			setReplyTarget(comment.getComment_author(), comment.getComment_id());
			break;

		default:
			break;
		}
	}

	private void setReplyTarget(String author, String replyId) {
		// Opens the comment dialog with an empty input and the reply hint. The keyboard is raised
		// only in reply-thread mode.
		DialogUtils.showDialog(commentDialog);
		commentInput.setText("");
		emojiContainer.setVisibility(View.GONE);
		replyTargetId = replyId;
		commentInput.setHint("回复:   " + author);
		if (isChildComment) {
			CommonUtils.showSoftInput(commentInput, QuanYouHuiDetailActivity.this.commentDialog);
		}
	}

	private String buildChildCommentUrl() {
		// Pages of 20 replies to the root comment, indexed by currentPage.
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("postSysNo", childComment.getArticle_id());
		params.put("cmtsysno", childComment.getComment_id());
		params.put("pagesize", "20");
		params.put("pageindex", "" + currentPage);
		return ApiUrls.getGetUrl(this, ApiUrls.CHILD_COMMENT_URL, params);
	}

	final void loadMoreComments() {
		// The hot-comment view has no paging. When there is no more data or no network, the list's
		// loading footer is stopped and nothing is sent. The page is incremented before
		// requesting, so the request asks for the next page.
		if (!isAllComment && !isChildComment) {
			return;
		}
		if (noMoreData) {
			commentListView.onBottomComplete();
			return;
		}
		if (!hasNetWork()) {
			showShortToast("亲，网络好像走丢了(T＿T)");
			commentListView.onBottomComplete();
			return;
		}
		currentPage++;
		if (isChildComment) {
			requestChildComments();
			return;
		}
		requestComments();
	}

	private String buildCommentsUrl() {
		// The hot view sends only the article and type "hot". The all view pages by 20 and adds
		// the sort key and URL-encoded name only once a sort with a name is chosen.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("postSysNo", articleId);
		if (!isAllComment) {
			params.put("type", "hot");
			return ApiUrls.getGetUrl(this, ApiUrls.DETAIL_COMMENT_URL, params);
		}
		params.put("type", "all");
		params.put("pagesize", "20");
		params.put("pageindex", String.valueOf(currentPage));
		try {
			if (sortOrder != null && !StringUtils.isEmpty(sortOrder.getName())) {
				params.put("sort", sortOrder.getSort());
				params.put("name", URLEncoder.encode(sortOrder.getName(), "UTF-8"));
			}
		} catch (Exception e) {
		}
		return ApiUrls.getGetUrl(this, ApiUrls.DETAIL_COMMENT_URL, params);
	}

	private String buildDetailUrl() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("postSysNo", articleId);
		return ApiUrls.getGetUrl(this, ApiUrls.QUAN_YOUHUI_DETAIL_URL, params);
	}

	private String buildUserActionUrl() {
		// Runs after onFavourClick has flipped the flag: a favourited article sends "100" and an
		// unfavourited one sends "101". updateFavourView passes the same codes to the page's
		// script.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("postSysNo", articleId);
		if (!favourited) {
			params.put("actiontype", "101");
		} else {
			params.put("actiontype", "100");
		}
		return ApiUrls.getGetUrl(this, ApiUrls.DETAIL_USER_ACTION_URL, params);
	}

	private String buildShareZhuanUrl() {
		return ApiUrls.getGetUrl(this, ApiUrls.SHARE_ZHUAN_URL, new HashMap<String, String>());
	}

	private String buildCouponSign() {
		// Passes the first 20 characters of the user token, the article id and a fixed string to
		// CommonUtils.md5. With no token, or a token shorter than 20 characters, it returns null,
		// and requestCoupon then reports "券已领完...".
		String token = PreferenceUtils.getString(this, "usertoken", "");
		if (!StringUtils.isEmpty(token) && token.length() >= 20) {
			LinkedList<String> parts = new LinkedList<String>();
			parts.add(token.substring(0, 20));
			parts.add(articleId);
			parts.add("SIGN_SALT_PLACEHOLDER");
			return CommonUtils.md5(parts);
		}
		return null;
	}

	private String buildCouponUrl(String verifycode) {
		String sign = buildCouponSign();
		if (StringUtils.isEmpty(sign)) {
			return null;
		}
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("postSysNo", articleId);
		params.put("verifycode", verifycode);
		params.put("sign", sign);
		return ApiUrls.getGetUrl(this, ApiUrls.QUAN_GET_URL, params);
	}

	private void requestCoupon(String verifycode) {
		// verifycode is "" when the article needs no code.
		String url = buildCouponUrl(verifycode);
		if (StringUtils.isEmpty(url)) {
			showShortToast("券已领完...");
			return;
		}
		couponRequest = new DetailRequest(this, url, messageHandler, REQUEST_COUPON_VERIFY);
		couponRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		couponRequest.getHttpRequest();
	}

	private String buildRatingUrl(String commentId, boolean support) {
		// "ratingtype" is "1" for support and "0" otherwise.
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("postSysNo", articleId);
		if (support) {
			params.put("ratingtype", "1");
		} else {
			params.put("ratingtype", "0");
		}
		params.put("commentid", commentId);
		return ApiUrls.getGetUrl(this, ApiUrls.COMMENT_DING_URL, params);
	}

	private void rateComment(String commentId, boolean support) {
		// A comment already rated for this article is refused locally with a toast.
		if (CacheUtils.isSaved(this, "comment_CacheZan", articleId + commentId)) {
			showShortToast("已操作");
			return;
		}
		ratingRequest = new DetailRequest(this, buildRatingUrl(commentId, support), messageHandler, REQUEST_COMMENT_RATING);
		ratingRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		ratingRequest.getHttpRequest();
	}

	private void bindSort(OrderModel model, List<OrderModel> list) {
		// Runs for every comment page, but once the popup exists it returns at once, so the sort
		// options come from the first response that had them.
		if (sortPopup != null) {
			return;
		}
		if (model != null && !StringUtils.isEmpty(model.getName())) {
			sortButton.setVisibility(View.VISIBLE);
			sortButton.setText(model.getName());
			createSortPopup(list);
			return;
		}
		sortButton.setVisibility(View.GONE);
	}

	protected void createSortPopup(List<OrderModel> list) {
		if (list != null && list.size() > 0) {
			View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_menu_comment_sort, null);
			sortPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			sortPopup.setBackgroundDrawable(new BitmapDrawable());
			sortPopup.setOutsideTouchable(true);
			sortPopup.setFocusable(true);
			LinearLayout menuLayout = (LinearLayout) contentView.findViewById(R.id.ll_menu);
			int size = list.size();
			int padding = CommonUtils.dip2px(this, 5);
			int lineHeight = CommonUtils.dip2px(this, 1);
			// Every item except the last is followed by a 1 dp white divider and gets bottom
			// padding.
			for (int i = 0; i < size; i++) {
				OrderModel model = list.get(i);
				TextView itemView = new TextView(menuLayout.getContext());
				itemView.setBackgroundColor(getResources().getColor(R.color.transparent));
				itemView.setTextColor(getResources().getColor(R.color.white));
				itemView.setGravity(Gravity.CENTER);
				itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				itemView.setText(model.getName());
				itemView.setOnClickListener(new SortItemClickListener(this, model));
				if (i == size - 1) {
					itemView.setPadding(padding, 0, padding, 0);
					menuLayout.addView(itemView);
				} else {
					itemView.setPadding(padding, 0, padding, padding);
					View line = new View(menuLayout.getContext());
					line.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, lineHeight));
					line.setBackgroundColor(getResources().getColor(R.color.white));
					menuLayout.addView(itemView);
					menuLayout.addView(line);
				}
			}
			contentView.findViewById(R.id.v_space).setOnClickListener(new SortSpaceClickListener(this));
		}
	}

	private void onSortSelected(OrderModel model) {
		// currentPage is set to 0 so the increment in loadMoreComments requests page 1.
		// needRefresh replaces the old rows when that page arrives.
		sortButton.setText(model.getName());
		sortOrder = model;
		currentPage = 0;
		noMoreData = false;
		needRefresh = true;
		loadMoreComments();
		commentListView.setSelectionFromTop(1, CommonUtils.dip2px(this, 58));
	}

	protected void showSortMenuAt(View view) {
		if (sortPopup == null) {
			return;
		}
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		// Opens the sort menu directly below the view.
		sortPopup.showAtLocation(view, Gravity.NO_GRAVITY, loc[0], loc[1] + view.getHeight());
	}

	PopupWindow zhiPopup, menuPopup;

	private void showMorePopup(View view) {
		// A new popup is built per tap and placed 13 dp above the bottom edge of the share icon.
		createMorePopup();
		int[] loc = new int[2];
		view.getLocationOnScreen(loc);
		menuPopup.showAtLocation(view, Gravity.NO_GRAVITY, loc[0], loc[1] + view.getHeight() - CommonUtils.dip2px(this, 13));
	}

	private void bindHeader(YouHuiListModle model) {
		// The header is removed and re-added so a refresh does not add it twice. It is added as
		// not selectable. The image and title block shows only when "article_show_head_img" is "1"
		// and the main view is active.
		if (headerView == null) {
			return;
		}
		commentListView.removeHeaderView(headerView);
		View mainHead = headerView.findViewById(R.id.include_detail_main);
		if ("1".equals(model.getArticle_show_head_img()) && !isChildComment && !isAllComment) {
			mainHead.setVisibility(View.VISIBLE);
			View feeBackView = headerView.findViewById(R.id.rl_fee);
			((ImageNetView) headerView.findViewById(R.id.inv_web_pic)).setImageNetUrl(model.getArticle_pic());
			((TextView) headerView.findViewById(R.id.tv_article_mall)).setText(model.getArticle_mall());
			((TextView) headerView.findViewById(R.id.tv_date)).setText(model.getArticle_format_date());
			((TextView) headerView.findViewById(R.id.tv_read_count)).setText(model.getArticle_read_count_str());
			((TextView) headerView.findViewById(R.id.tv_type)).setText(model.getArticle_link_type());
			((TextView) headerView.findViewById(R.id.tv_title)).setText(model.getArticle_title());
			((TextView) headerView.findViewById(R.id.tv_vicetitle)).setText(model.getArticle_vicetitle());

			if (StringUtils.isEmpty(model.getArticle_costPoint())) {
				feeBackView.setVisibility(View.GONE);
			} else {
				feeBackView.setVisibility(View.VISIBLE);
				((TextView) headerView.findViewById(R.id.tv_fee)).setText(model.getArticle_costPoint());
			}
		} else {
			mainHead.setVisibility(View.GONE);
		}
		webView = (WebView) headerView.findViewById(R.id.wv_dynatic_detail);
		animImageView = (ImageView) headerView.findViewById(R.id.iv_anim);
		bannerAdContainer = (FrameLayout) headerView.findViewById(R.id.fl_banner_ad);
		if (!isAllComment) {
			// When the head image is off, the web view is moved below the status bar on Lollipop
			// and later. If the flag is missing, this happens only for article type 19.
			if (model!=null&&!"1".equals(model.getArticle_show_head_img())) {
				if (model.getArticle_show_head_img() == null) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && 19 == model.getArticle_youhuitype1()) {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
						layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
						webView.setLayoutParams(layoutParams);
					}
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webView.getLayoutParams();
						layoutParams.setMargins(0, ScreenUtils.getStatusHeight(this), 0, 0);
						webView.setLayoutParams(layoutParams);
					}
				}
			}

			animImageView.setVisibility(View.VISIBLE);
			bannerAdContainer.setVisibility(View.GONE);

			// Frame animation shown while the web view loads. updateData and onDestroy stop its
			// callbacks.
			loadingAnimation = new LoadingFrameAnimator(animImageView, 80, 80L);
			setupWebView(webView);
			// 按值得买或论坛详情页的开关决定是否显示广告
			if(!isForum && "1".equals(PreferenceUtils.getString(this,"tencentAD_zdm_detail_show","0"))){
				loadNativeAd();
			}else if(isForum &&"1".equals(PreferenceUtils.getString(this,"tencentAD_forums_detail_show","0"))){
				loadNativeAd();
			}
			// The asset base URL lets relative references in the article HTML resolve to bundled
			// assets.
			webView.loadDataWithBaseURL("file:///android_asset", (model.getArticle_filter_content()), "text/html", "utf-8", null);

		} else {
			webView.setVisibility(View.GONE);
			animImageView.setVisibility(View.GONE);
			bannerAdContainer.setVisibility(View.GONE);
			headerView.findViewById(R.id.v_line).setVisibility(View.GONE);
		}
		commentListView.addHeaderView(headerView, null, false);
	}

	FrameLayout bannerAdContainer;

	private void loadData() {
		// Hides the error page, then loads the reply thread or the article detail depending on the
		// mode.
		errorPageView.setVisibility(View.GONE);
		if (isChildComment) {
			requestChildComments();
		} else {
			requestDetail();
		}
	}

	private void requestDetail() {
		detailRequest = new DetailRequest(this, buildDetailUrl(), messageHandler, MSG_DETAIL_LOADED);
		detailRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		detailRequest.setRefresh(false);
		// The URL doubles as the cache key, with a save time of 5 * 60.
		detailRequest.setCacheKey(buildDetailUrl());
		detailRequest.setSaveTime(5 * 60);
		detailRequest.getHttpRequest();
	}

	private void requestChildComments() {
		// Shares the MSG_HOT_COMMENTS code with every reply page, and appendComments adds each
		// page.
		childRequest = new DetailRequest(this, buildChildCommentUrl(), messageHandler, MSG_HOT_COMMENTS);
		childRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		childRequest.setRefresh(false);
		childRequest.getHttpRequest();
	}

	private void requestUserAction() {
		actionRequest = new DetailRequest(this, buildUserActionUrl(), messageHandler, MSG_FAVOUR_DONE);
		actionRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		actionRequest.getHttpRequest();
	}

	private void initShareRuleDialog() {
		// The dialog is 3/4 of the window width; a 1080 px window gives 810 px. The invite text is
		// followed by a clickable link span.
		View contentView = LayoutInflater.from(QuanYouHuiDetailActivity.this).inflate(R.layout.dialog_share_rule, null);
		((ImageView) contentView.findViewById(R.id.iv_close)).setOnClickListener(new ShareRuleCloseListener(this));
		((TextView) contentView.findViewById(R.id.tv_share_now)).setOnClickListener(new ShareNowClickListener(this));
		TextView textView = (TextView) contentView.findViewById(R.id.tv_invite);
		String content = getResources().getString(R.string.share_invite_content);
		String linkText = getResources().getString(R.string.share_invite_click);
		SpannableString spanableInfo = new SpannableString(Html.fromHtml(linkText));
		spanableInfo.setSpan(new InviteLinkSpan(QuanYouHuiDetailActivity.this), 0, spanableInfo.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE); // 设置监听
		textView.setText(content);
		textView.append(spanableInfo);
		textView.setMovementMethod(LinkMovementMethod.getInstance()); // 需要执行这个方法事件才有效
		shareRuleDialog = new Dialog(QuanYouHuiDetailActivity.this, R.style.loading_dialog_tran);
		shareRuleDialog.setContentView(contentView, new RelativeLayout.LayoutParams(ScreenUtils.getWindowsWidth(QuanYouHuiDetailActivity.this) * 3 / 4, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Opens the invite page and closes the share-rule dialog. It draws in the main color without
	 * an underline.
	 */
	public class InviteLinkSpan extends ClickableSpan {
		private final Context context;

		public InviteLinkSpan(Context context) {
			this.context = context;
		}

		@Override
		public void onClick(View widget) {
			QuanYouHuiDetailActivity.this.skipToWebPage(ApiUrls.SHARE_INVATE_URL, null);
			DialogUtils.closeDialog(QuanYouHuiDetailActivity.this.shareRuleDialog);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			ds.setColor(context.getResources().getColor(R.color.main_color));
			ds.setUnderlineText(false);
		}
	}

	/**
	 * True when extras were present. It is cleared after the first MSG_DETAIL_LOADED so
	 * onDetailLoaded's setup runs only once.
	 */
	private boolean hasDetail = false;

	View.OnClickListener dialogClickListener = new TipConfirmClickListener(this);

	/**
	 * Used by onDestroy to measure how long the page stayed open.
	 */
	private Date openTime;

	private void onDetailLoaded(YouHuiListModle model) {
		// One-time setup after the first detail load: flags, bottom bar, listeners, coupon state
		// for external links, the share-rule dialog, share data and the comment dialog.
		if (hasDetail) {
			updateForumFlag(model);
			updateExternalFlag(model);
			bindDetail(model);
			bindClickListeners();
			if (externalLink) {
				updateCouponState(model);
			}
			initShareRuleDialog();
			shareModel = buildShareModel(model);
			commentDialog = creatSendCommonDialog(this);
		}
	}

	private void updateForumFlag(YouHuiListModle model) {
		// Type 19 marks a forum post. Every other type is treated as a worthy-buy page.
		if (19 == model.getArticle_youhuitype1()) {
			isForum = true;
			return;
		}
		isForum = false;
	}

	private void updateExternalFlag(YouHuiListModle model) {
		// A non-numeric link type value makes Integer.valueOf throw.
		externalLink = 3 == Integer.valueOf(model.getArticle_link_type_value()).intValue();
	}

	private void updateCouponState(YouHuiListModle model) {
		// Expiry takes priority. Otherwise a remaining count of 0 or less disables the button, and
		// a non-numeric count leaves it unchanged.
		if ("1".equals(model.getArticle_is_timeout())) {
			linkButton.setText(getString(R.string.quan_time_out));
			linkButton.setBackgroundResource(R.drawable.join_btn_disable);
			linkButton.setClickable(false);
		} else {
			String remainCount = model.getArticle_remaincount();
			if (!StringUtils.isEmpty(remainCount)) {
				try {
					if (Integer.valueOf(remainCount).intValue() <= 0) {
						linkButton.setText(getString(R.string.surplus_nums_zoro));
						linkButton.setBackgroundResource(R.drawable.join_btn_disable);
						linkButton.setClickable(false);
					}
				} catch (Exception e) {
				}
			}
		}
	}

	private ShareModle buildShareModel(YouHuiListModle model) {
		// Fallbacks when the server share object has no image: the local icon for a missing
		// picture, the article link for a missing share URL, the app name for a missing title and
		// the article title for a missing subtitle.
		ShareModle serverShare = model.getShareModle();
		if (serverShare != null && !StringUtils.isEmpty(serverShare.getImg())) {
			return serverShare;
		}
		ShareModle share = new ShareModle();
		if (StringUtils.isEmpty(model.getArticle_share_pic())) {
			share.setLocalImg(R.drawable.share_icon);
		} else {
			share.setImg(model.getArticle_share_pic());
		}
		String url = StringUtils.isEmpty(model.getArticle_share_url()) ? model.getArticle_link() : model.getArticle_share_url();
		share.setTitle(StringUtils.isEmpty(model.getArticle_share_title()) ? getString(R.string.app_name) : model.getArticle_share_title());
		share.setText(StringUtils.isEmpty(model.getArticle_share_vicetitle()) ? model.getArticle_title() : model.getArticle_share_vicetitle());
		share.setUrl(url);
		return share;
	}

	private void bindDetail(YouHuiListModle model) {

		applyFavourite(model);

		initZanInfo(model);

		// The formatted comment count is shown in both the bottom bar and the header, and only
		// when it is non-empty and not "0".
		String commCount = BannerFlagUtils.getScannedCount(model.getArticle_comment(), false);
		if (!StringUtils.isEmpty(commCount) && !"0".equals(commCount)) {
			commentCountView.setVisibility(View.VISIBLE);
			commentCountView.setText(commCount);
			replyNumView.setVisibility(View.VISIBLE);
			replyNumView.setText(commCount);
		}
		bindAction(model);
	}

	private void bindAction(YouHuiListModle model) {
		// The link button shows the page action's name only when that name is non-empty.
		if (model.getArticle_pageaction() != null) {
			String actionName = model.getArticle_pageaction().getActionName();
			if (!StringUtils.isEmpty(actionName)) {
				linkButton.setVisibility(View.VISIBLE);
				linkButton.setText(actionName);
			}
		}
	}

	private void applyFavourite(YouHuiListModle model) {
		if (model != null) {
			// Can only set the flag to true. A refresh with "article_isfav" other than "1" keeps
			// the current state.
			if ("1".equals(model.getArticle_isfav())) {
				favourited = true;
			}
			updateFavourView(model);
		}
	}

	private void updateFavourView(YouHuiListModle model) {
		Drawable drawable;
		if (favourited) {
			// From KitKat on, the web page is told the new state through its submitFavourAction
			// script with the same "100"/"101" codes.
			if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.loadUrl("JavaScript:submitFavourAction('100')");
			}
			drawable = getResources().getDrawable(R.drawable.tab_btn_faved);
		} else {
			if (webView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				webView.loadUrl("JavaScript:submitFavourAction('101')");
			}
			drawable = getResources().getDrawable(R.drawable.tab_btn_fav);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		saveButton.setCompoundDrawables(null, drawable, null, null);
		if (animateSave) {
			animateView(saveButton);
			animateSave = false;
		}
	}

	private void initZanInfo(YouHuiListModle model) {
		// Builds the worthy/unworthy popup before updateZanCount writes into its count views. A
		// cached like shows the liked icon.
		createZhiPopup();
		updateZanCount(model.getArticle_worthy(), model.getArticle_unworthy());
		if (CacheUtils.isSaved(this, "dynamic_CacheZan", articleId)) {
			Drawable drawable = getResources().getDrawable(R.drawable.tab_btn_zan);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			zanTextView.setCompoundDrawables(null, drawable, null, null);
		}
	}

	private void onZanSuccess(String worthy, String unworthy) {
		// Switches to the liked icon and shows the counts returned by the server.
		Drawable drawable = getResources().getDrawable(R.drawable.tab_btn_zan);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		zanTextView.setCompoundDrawables(null, drawable, null, null);
		updateZanCount(worthy, unworthy);
	}

	private void updateZanCount(String worthy, String unworthy) {
		// Nothing changes unless both counts are present. Each count is capped at "999+". With no
		// votes the text is " 100%", and a percent of 0 shows a bare "0".
		if (StringUtils.isEmpty(worthy) || StringUtils.isEmpty(unworthy)) {
			return;
		}
		int worthyCount = Integer.valueOf(worthy);
		int unworthyCount = Integer.valueOf(unworthy);
		zhiCountView.setText(worthyCount > 999 ? "999+" : "" + worthyCount);
		buzhiCountView.setText(unworthyCount <= 999 ? "" + unworthyCount : "999+");
		int total = unworthyCount + worthyCount;
		if (total == 0) {
			zanTextView.setText(" 100%");
		} else {
			int percent = CommonUtils.getPercent(worthyCount, total);
			if (percent == 0) {
				zanTextView.setText("0");
			} else {
				zanTextView.setText(" " + percent + "%");
			}
		}
	}

	private void requestComments() {
		// Uses buildCommentsUrl, so the hot view gets hot comments and the all view gets the
		// current page and sort.
		commentRequest = new DetailRequest(this, buildCommentsUrl(), messageHandler, MSG_COMMENT_COUNT);
		commentRequest.setBaseJsonAnalyze(new DetailJsonAnalyzer());
		commentRequest.setRefresh(false);
		commentRequest.getHttpRequest();
	}

	private void showComments(List<CommentModle> list) {
		// A null list stops paging and shows the placeholder on page 1. On page 1, a non-empty
		// list gets the local comment prepended only when it differs from the first server comment
		// in both content and author. An empty first page shows the local comment alone when there
		// is one.
		if (list == null) {
			if (1 == currentPage) {
				noCommentLayout.setVisibility(View.VISIBLE);
			}
			noMoreData = true;
		} else if (list.size() > 0) {
			noCommentLayout.setVisibility(View.GONE);
			if (localComment != null && 1 == currentPage
					&& !localComment.getComment_content().equals(list.get(0).getComment_content())
					&& !localComment.getComment_author().equals(list.get(0).getComment_author())) {
				list.add(0, localComment);
			}
			commentAdapter.appendList(list);
			comments = commentAdapter.lists;
			if (!isAllComment) {
				allCommentButton.setVisibility(View.VISIBLE);
			}
		} else {
			if (currentPage <= 1) {
				noCommentLayout.setVisibility(View.VISIBLE);
				sortButton.setVisibility(View.GONE);
				if (localComment != null) {
					list.add(0, localComment);
					commentAdapter.appendList(list);
					noCommentLayout.setVisibility(View.GONE);
				}
			}
			noMoreData = true;
		}
		hideLoading();
	}

	private void appendComments(List<CommentModle> list) {
		// Used for reply-thread pages. A non-empty page allows more paging, an empty later page
		// shows E_MSG_04 and an empty first page shows the placeholder.
		noCommentLayout.setVisibility(View.GONE);
		if (list != null && list.size() > 0) {
			noMoreData = false;
			commentAdapter.appendList(list);
			comments = commentAdapter.lists;
		} else if (currentPage > 1) {
			noMoreData = true;
			showShortToast(getString(R.string.E_MSG_04));
		} else {
			noMoreData = true;
			noCommentLayout.setVisibility(View.VISIBLE);
		}
	}

	private void hideLoading() {
		// Clears every loading indicator: the overlay, the list's loading footer and the refresh
		// spinner.
		progressLayout.setVisibility(View.GONE);
		commentListView.onBottomComplete();
		swipeRefresh.setRefreshing(false);
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView(WebView view) {
		// The settings helper receives JsBridge and this activity. Network images are blocked on
		// the settings, and the page's events go to DetailWebViewClient and DetailWebChromeClient.
		WebSettingsUtils.getSettingInstance(view, JsBridge.class, this);
		view.getSettings().setCacheMode(2);
		view.getSettings().setBlockNetworkImage(true);
		view.setWebViewClient(new DetailWebViewClient(this, view));
		view.setWebChromeClient(new DetailWebChromeClient(this));
	}

	private void showFullscreen(View view, IX5WebChromeClient.CustomViewCallback callback) {

		// While a video is already fullscreen, a second request is refused through its callback at
		// once.
		if (fullscreenView != null) {
			callback.onCustomViewHidden();
			return;
		}

		// The video fills a container over the content frame with a 40 dp back button at 20 dp
		// margins. Window fullscreen is turned on, and the callback is kept for exitFullscreen.
		FrameLayout decor = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);

		fullscreenContainer = new WebActivity.VideoFrameLayout(this);
		fullscreenContainer.addView(view, FULL_LAYOUT_PARAMS);
		ImageView backImage = new ImageView(this);
		backImage.setImageResource(R.mipmap.head_arrow_back_gray);
		backImage.setOnClickListener(new FullscreenBackListener(this));
		FrameLayout.LayoutParams backParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		backParams.setMargins(CommonUtils.dip2px(this, 20), CommonUtils.dip2px(this, 20), 0, 0);
		backParams.width = CommonUtils.dip2px(this, 40);
		backParams.height = CommonUtils.dip2px(this, 40);
		backImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		fullscreenContainer.addView(backImage, backParams);
		decor.addView(fullscreenContainer, FULL_LAYOUT_PARAMS);
		fullscreenView = view;
		setFullscreenFlag(false);
		customViewCallback = callback;
	}

	final void exitFullscreen() {
		// Clears the fullscreen flag and removes the container. The fields are cleared before the
		// stored callback tells the web view its custom view is gone.
		if (fullscreenView == null) {
			return;
		}
		setFullscreenFlag(true);
		FrameLayout decor = (FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content);
		decor.removeView(fullscreenContainer);
		fullscreenContainer = null;
		fullscreenView = null;
		customViewCallback.onCustomViewHidden();
		webView.setVisibility(View.VISIBLE);
	}

	private void setFullscreenFlag(boolean clearFullscreen) {
		// The mask limits the change to FLAG_FULLSCREEN: passing 0 clears it and passing the flag
		// sets it.
		int flags = clearFullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
		getWindow().setFlags(flags, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void loadShareImage(ShareModle shareModle) {
		if (!StringUtils.isEmpty(shareModle.getImg())) {
			// The image is fetched on a background task.
			TaskExecutor.execute(new ShareImageLoader(this, shareModle));
		}
	}

	private void insertEmoji(CharSequence emoji) {
		// A selection is replaced by the emoji, and otherwise the emoji is inserted at the cursor.
		Editable editable = commentInput.getText();
		int selectionStart = Selection.getSelectionStart(editable);
		int selectionEnd = Selection.getSelectionEnd(editable);
		if (selectionStart != selectionEnd) {
			editable.replace(selectionStart, selectionEnd, "");
		}
		editable.insert(Selection.getSelectionEnd(editable), emoji);
	}

	// 光标前若是完整的表情文字，返回其长度，否则返回0
	private int emojiPrefixLength(int end) {
		// Needs end of at least 1, which deleteLastChar ensures. It finds the last "[" before the
		// cursor and checks the token against emojiList, so tokens among the 58 dropped entries
		// are deleted one character at a time.
		String before = commentInput.getText().toString().substring(0, end);
		if (before.substring(before.length() - 1).equals("]")) {
			int start = before.lastIndexOf("[");
			if (start < 0) {
				return 0;
			}
			String emoji = before.substring(start);
			for (int i = 0; i < emojiList.size(); i++) {
				if (emojiList.get(i).getValue().equals(emoji)) {
					return emoji.length();
				}
			}
		}
		return 0;
	}

	private SpannableStringBuilder buildEmojiSpan(String key, String value) {
		// The bitmap from emoji/png/f<key>.png covers the whole appended text. If loading fails,
		// the plain text is returned.
		SpannableStringBuilder builder = new SpannableStringBuilder();
		try {
			builder.append(value);
			builder.setSpan(new ImageSpan(this, decodeAsset("emoji/png/f" + key + ".png")), builder.length() - value.length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder;
	}

	private Bitmap decodeAsset(String path) throws IOException {
		// The stream is closed in finally, even when decoding throws.
		InputStream in = getAssets().open(path);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			in.close();
		}
	}

	private SpannableStringBuilder buildEmojiText(String content) {
		// Each bracketed token is looked up with getEmojiPath, which reads and parses emoji.txt
		// again for every match. Unknown tokens stay as text.
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		Matcher matcher = Pattern.compile("\\[[^\\]]+\\]").matcher(content);
		while (matcher.find()) {
			String emoji = matcher.group();
			try {
				String path = getEmojiPath(emoji);
				if (path != null) {
					builder.setSpan(new ImageSpan(this, decodeAsset(path)), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return builder;
	}

	private String getEmojiPath(String emoji) {
		// Searches the full file, including the first 58 entries that loadEmojiList drops, so
		// displayed text can show every listed emoji.
		List<EmojiModle> list = new ArrayList<EmojiModle>();
		try {
			String json = CommonUtils.getFileFromAssets(this, "emoji/emoji.txt");
			if (json != null) {
				list = JsonUtil.jsonArrayToBeanList(new JSONArray(json), list, EmojiModle.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		int size = list.size();
		for (int i = 0; i < size; i++) {
			if (list.get(i).getValue().equals(emoji)) {
				return new StringBuilder().append("emoji/png/f").append(list.get(i).getKey()).append(".png").toString();
			}
		}
		return null;
	}

	private void parseTrack(YouHuiListModle model, JSONObject jsonObject) {
		// Each entry of the "track" array may set the read or click track. When several entries
		// carry the same key, the last one wins.
		try {
			if (jsonObject.has("track")) {
				JSONArray tracks = jsonObject.getJSONArray("track");
				for (int i = 0; i < tracks.length(); i++) {
					JSONObject track = tracks.getJSONObject(i);
					if (track.has("ReadEvent")) {
						model.setRead_track(track.getString("ReadEvent"));
					}
					if (track.has("ClickEvent")) {
						model.setClick_track(track.getString("ClickEvent"));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Static forwarders that let the listener and helper classes reach this activity's private
	 * methods.
	 */
	static void showFullscreen(QuanYouHuiDetailActivity activity, View view, IX5WebChromeClient.CustomViewCallback callback) {
		activity.showFullscreen(view, callback);
	}

	static void showCommentMenu(QuanYouHuiDetailActivity activity, CommentModle model) {
		activity.showCommentMenu(model);
	}

	static void copyToClipboard(QuanYouHuiDetailActivity activity, String content) {
		activity.copyToClipboard(content);
	}

	static void requestCoupon(QuanYouHuiDetailActivity activity, String verifycode) {
		activity.requestCoupon(verifycode);
	}

	static void rateComment(QuanYouHuiDetailActivity activity, String commentId, boolean support) {
		activity.rateComment(commentId, support);
	}

	static void openChildComments(QuanYouHuiDetailActivity activity, CommentModle model) {
		activity.openChildComments(model);
	}

	static void onBuyLinkClick(QuanYouHuiDetailActivity activity, boolean isYouHui) {
		activity.onBuyLinkClick(isYouHui);
	}

	static SpannableStringBuilder buildEmojiSpan(QuanYouHuiDetailActivity activity, String key, String value) {
		return activity.buildEmojiSpan(key, value);
	}

	static void insertEmoji(QuanYouHuiDetailActivity activity, CharSequence emoji) {
		activity.insertEmoji(emoji);
	}

	static void onCommentMenuSelect(QuanYouHuiDetailActivity activity, int which, CommentModle model) {
		activity.onCommentMenuSelect(which, model);
	}

	static void onSortSelected(QuanYouHuiDetailActivity activity, OrderModel model) {
		activity.onSortSelected(model);
	}

	class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Selects the dot whose index equals the page position.
			for (int i = 0; i < faceDotsContainer.getChildCount(); i++) {
				faceDotsContainer.getChildAt(i).setSelected(false);
			}
			faceDotsContainer.getChildAt(position).setSelected(true);
		}
	}

	@Override
	public void onSwipeRefresh() {
		// Closes the share menu and runs RefreshRunnable after 2000 ms.
		DialogUtils.closePopUpWindow(menuPopup);
		swipeRefresh.postDelayed(new RefreshRunnable(this), 2000);
	}

	@Override
	public void onPullEnableMoreAction(boolean enable) {
	}

	@Override
	public void onPushDistanceMoreAction(int distance) {
	}

	@Override
	public void updateData() {
		// Stops the loading animation and hides the web view, then reloads with needRefresh set so
		// the comment list is replaced.
		super.updateData();
		if (loadingAnimation != null) {
			loadingAnimation.removeCallBacks();
		}
		if (webView!=null){
			webView.setVisibility(View.GONE);
		}
		needRefresh = true;
		loadData();
	}

	/**
	 * Black container that consumes every touch, so nothing behind it reacts.
	 */
	static class BlockingFrameLayout extends FrameLayout {
		@SuppressWarnings("deprecation")
		public BlockingFrameLayout(Context context) {
			super(context);
			setBackgroundColor(context.getResources().getColor(android.R.color.black));
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			return true;
		}

	}

	/**
	 * The share is reported to the server, and its red packet asked for, only when it succeeded
	 * and the user is logged in.
	 */
	@Override
	public void shareAction(SHARE_MEDIA platform, boolean share_media, String errorMsg) {
		super.shareAction(platform, share_media, errorMsg);
		if (share_media && 1 == loginFlag) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("postSysNo", articleId);
			map.put("isSuperCoupon", "0");
			// Reports share action "403" with "isSuperCoupon" "0" through the inherited helper,
			// then asks for the reward, which arrives as MSG_MONEY.
			initUserActionHttpHelper(map, "403");
			loadShareInfo();
		}
	}

	/**
	 * Fills the Bundle for each message code. Parse failures in most cases break out to the shared
	 * "数据解析异常" message, and the default case returns without setting a flag.
	 */
	class DetailJsonAnalyzer extends BaseRequestHandler {
		@Override
		public void analyzeResult(JSONObject object, Bundle bundle, int what) {
			switch (what) {
				// Detail: the first element of "rows" becomes the model with its track values.
				// Without "rows" requset_ok is never set, so handleOtherMessage takes the failure
				// path.
				case 1:
					try {
						if (object != null && object.has("rows")) {
							String rows = object.getString("rows");
							JSONObject jsonObject = new JSONArray(rows).getJSONObject(0);
							YouHuiListModle model = JsonUtil.jsonObjectToBean(jsonObject, YouHuiListModle.class);
							QuanYouHuiDetailActivity.this.parseTrack(model, jsonObject);
							bundle.putSerializable("data", model);
							bundle.putBoolean("requset_ok", true);
						}
						return;
					} catch (Exception e) {
						bundle.putBoolean("requset_ok", false);
						bundle.putString("error_msg", "数据解析异常");
						return;
					}
				case 2:
					try {
						if (object.has("msg")) {
							bundle.putString("msg", object.getString("msg"));
						} else {
							bundle.putString("msg", null);
						}
						bundle.putBoolean("requset_ok", true);
						return;
					} catch (Exception e) {
						break;
					}
				// "rows" is required. "selectsort" and "allsort" are optional and are parsed only
				// when present.
				case 3:
					try {
						String rows = object.getString("rows");
						if (rows != null) {
							bundle.putSerializable("rows", (Serializable) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), CommentModle.class));
							bundle.putBoolean("requset_ok", true);
						} else {
							bundle.putString("error_msg", "数据解析异常");
						}
						if (object.has("selectsort")) {
							String selectSort = object.getString("selectsort");
							if (selectSort != null) {
								bundle.putSerializable("selectsort", (OrderModel) JsonUtil.jsonObjectToBean(new JSONObject(selectSort), OrderModel.class));
								bundle.putBoolean("requset_ok", true);
							} else {
								bundle.putString("error_msg", "数据解析异常");
							}
						}
						if (object.has("allsort")) {
							String allSort = object.getString("allsort");
							if (allSort != null) {
								bundle.putSerializable("allsort", (Serializable) JsonUtil.jsonArrayToBeanList(new JSONArray(allSort), OrderModel.class));
								bundle.putBoolean("requset_ok", true);
								return;
							}
							bundle.putString("error_msg", "数据解析异常");
						}
						return;
					} catch (Exception e) {
						break;
					}
				case 4:
					try {
						if (object.has("msg")) {
							bundle.putString("msg", object.getString("msg"));
							if (object.has("worthy_num")) {
								bundle.putString("worthy_num", object.getString("worthy_num"));
							}
							if (object.has("unworthy_num")) {
								bundle.putString("unworthy_num", object.getString("unworthy_num"));
							}
						} else {
							bundle.putString("msg", null);
						}
						bundle.putBoolean("requset_ok", true);
						return;
					} catch (Exception e) {
						break;
					}
				case 5:
					try {
						if (object.has("msg")) {
							bundle.putString("msg", object.getString("msg"));
						} else {
							bundle.putString("msg", null);
						}
						bundle.putBoolean("requset_ok", true);
						return;
					} catch (Exception e) {
						break;
					}
				// requset_ok is set only for a non-empty message. handleOtherMessage skips its
				// check for this code anyway.
				case 7:
					try {
						if (object.has("msg")) {
							QuanYouHuiDetailActivity.this.verifyCodeMsg = object.getString("msg");
							if (!StringUtils.isEmpty(QuanYouHuiDetailActivity.this.verifyCodeMsg)) {
								bundle.putBoolean("requset_ok", true);
								return;
							}
						}
						return;
					} catch (Exception e) {
						break;
					}
				// The returned coupon code is stored in detailModel for handleCouponType. A reply
				// without a code leaves requset_ok unset, which leads to the coupon error dialog.
				case 8:
					try {
						if (object.has("msg")) {
							String code = object.getString("msg");
							if (!StringUtils.isEmpty(code)) {
								QuanYouHuiDetailActivity.this.detailModel.setArticle_coupon_code(code);
								bundle.putBoolean("requset_ok", true);
								return;
							}
						}
						return;
					} catch (Exception e) {
						break;
					}
				case 9:
					try {
						if (object.has("msg")) {
							bundle.putString("msg", object.getString("msg"));
						} else {
							bundle.putString("msg", null);
						}
						bundle.putBoolean("requset_ok", true);
						return;
					} catch (Exception e) {
						break;
					}
				// requset_ok is never set here, which is why MSG_MONEY is exempt from the shared
				// check.
				case 10:
					try {
						String money = object.getString("money");
						if (!StringUtils.isEmpty(money) && !"0".equals(money)) {
							bundle.putString("money", money);
						}
						return;
					} catch (Exception e) {
						break;
					}
				// getString throws when "hotcmt" or "rows" is missing, so such a reply breaks to
				// the parse error and fails the shared check.
				case 11:
					try {
						String hotComments = object.getString("hotcmt");
						if (hotComments != null) {
							bundle.putSerializable("hotcmt", (Serializable) JsonUtil.jsonArrayToBeanList(new JSONArray(hotComments), CommentModle.class));
						}
						String rows = object.getString("rows");
						if (rows != null) {
							bundle.putSerializable("rows", (Serializable) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), CommentModle.class));
							bundle.putBoolean("requset_ok", true);
							return;
						}
						bundle.putString("error_msg", "数据解析异常");
						return;
					} catch (Exception e) {
						break;
					}
				default:
					return;
			}
			bundle.putString("error_msg", "数据解析异常");
		}
	}

	/**
	 * Adds nothing to HttpRequest. It gives all of this screen's requests one type that takes the
	 * activity, URL, handler and message code.
	 */
	class DetailRequest extends HttpRequest {
		public DetailRequest(BaseActivity activity, String url, Handler handler, int what) {
			super(activity, url, handler, what);
		}
	}

}

/*
 * Shows one product's detail page and drives the user from it to a purchase link. onCreate reads
 * postSysNo from the intent extras and, once the stored login flag allows, posts a detail request.
 * Each network call is a DetailRequest tagged with a MSG_* code. DetailResultAnalyzer turns the
 * JSON into Bundle entries ("requset_ok", "data", "dynamicUrl"), and handleOtherMessage branches
 * on the same code on the main thread. A successful MSG_DETAIL response becomes detailModel and is
 * handed to a fixed sequence of apply* methods that fill the RecyclerView header, the slider, the
 * coupon, shop, recommendation and bottom bar. Those methods share the running pixel estimate
 * contentHeight, which onScrollChanged then uses to pick the highlighted tab. Buying goes through
 * handleBuyClick, which can show a reminder dialog, then requests a link according to gotoType and
 * opens it; this arms orderCheckReady so that onStart can offer the order-check prompt when the
 * user comes back.
 */
package com.android.app.quanmama.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.executor.TaskExecutor;

import cn.weli.analytics.AnalyticsDataAPI;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.HomeTimeToBuyAdapter;
import com.android.app.quanmama.adapter.TaoKaGlideAdapter;
import com.android.app.quanmama.adapter.TaoKaListAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.CountTimerModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.SkipToOtherAppModel;
import com.android.app.quanmama.bean.TaoKeDetailActionModel;
import com.android.app.quanmama.bean.TaoKeDetailImgModel;
import com.android.app.quanmama.bean.TaoKeDetailModel;
import com.android.app.quanmama.bean.TaoKeShopModel;
import com.android.app.quanmama.bean.TaoKeTicketModel;
import com.android.app.quanmama.bean.TaokeShareModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CalendarHelper;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.EqualityUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.LogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.utils.animation.LoadingFrameAnimator;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.CountTimerView;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.slider.types.BaseSlider;
import com.android.app.quanmama.wedget.slider.types.ImageSlider;
import com.android.app.quanmama.wedget.viewimage.Animations.SlideAnimation;
import com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout;
import com.android.app.quanmama.wedget.viewimage.Indicators.PagerIndicator;
import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 淘客商品详情
 */
public class TaoKeDetailActivity extends SwipeBackActivity
        implements SuperSwipeRefreshLayout.OnSwipeRefreshListener, CountTimerView.TimeOverListener {

    /**
     * Request code for the calendar permission; onRequestPermissionsResult only calls
     * saveCalendarRemind when this code comes back with its first result granted.
     */
    static final int REQUEST_CALENDAR_PERMISSION = 13;
    /**
     * MSG_* values are used both as the msgWhat of each DetailRequest and as Message.what in
     * handleOtherMessage, so every network code must stay distinct from the other MSG codes.
     */
    private static final int MSG_DETAIL = 1;
    /**
     * Response to the coupon-error feedback GET; its Bundle carries the server's "msg" text, which
     * is shown as a toast when present.
     */
    private static final int MSG_FEEDBACK = 3; //优惠券错误反馈
    /**
     * Response to the favorite toggle; the error filter in handleOtherMessage lets this code
     * through, and the success switch has no branch for it, so its reply is not shown to the user.
     */
    private static final int MSG_ACTION_STATUS = 4; //收藏状态提交
    /**
     * Code for the drawcoupon request sent from requestDetailTrack; the analyzer marks it ok and
     * the handler has no case for it, so the reply is ignored.
     */
    private static final int MSG_SILENT_REFRESH = 7; //静默请求
    /**
     * Request code for the login screen opened from toggleFavorite; a RESULT_OK return replays
     * toggleFavorite.
     */
    private static final int REQUEST_FAVORITE = 5;
    /**
     * Request code for the login screen opened from onCreate; a RESULT_OK return replays
     * requestDetailData.
     */
    private static final int REQUEST_LOGIN = 2;
    /**
     * One-second tick of the order-check countdown; its handler branch decrements
     * orderCheckCountdown and re-posts itself until the count reaches zero.
     */
    static final int MSG_ORDER_CHECK_TICK = 14; //订单检测倒计时
    /**
     * Reply to requestOrderCheck; on success it ends the countdown and hides the order-check
     * prompt.
     */
    private static final int MSG_ORDER_CHECK_TIMEOUT = 15; //订单检测请求返回
    /**
     * Each arrival advances the buy-tip carousel by calling showNextBuyTip.
     */
    static final int MSG_SLIDE_BUY_TIP = 6; //用户购买提示轮播
    /**
     * Reply to requestShareInfo; success opens the share screen with the parsed TaokeShareModle,
     * otherwise the share dialog is shown.
     */
    private static final int MSG_SHARE = 8; //分享接口
    /**
     * Link reply used for limited-sale buys; unless limitType is "4", it opens the returned
     * dynamicUrl or, failing that, the detail URL.
     */
    private static final int MSG_LIMIT_ACTION = 9;
    /**
     * Link reply used for coupon buys; it opens the dynamicUrl or falls back to the ticket URL,
     * marking the page as a ticket page.
     */
    private static final int MSG_DYNAMIC_URL = 10;
    /**
     * Link reply that leaves this screen for a web detail page; it is also the path taken when the
     * model has no article id.
     */
    static final int MSG_DETAIL_LINK = 11;
    /**
     * Reply to the paged favorites list request that feeds listAdapter.
     */
    private static final int MSG_SIMILAR_GOODS = 12;
    /**
     * Posted 4 seconds after each onResume to stop the cover slider's auto-cycling. Its value 2
     * equals REQUEST_LOGIN, but request codes and message codes are kept apart.
     */
    private static final int MSG_SLIDER_STOP = 2;

    private TextView searchText;
    private TextView titleText;
    private TextView goodsDescribeText;
    Dialog calendarPermissionDialog;
    private RelativeLayout goodsTab;
    private LinearLayout monthSalesLayout;
    private TextView shopServiceText;
    private TextView goodsTabText;
    private TextView fastMailText;
    private TextView shopMoreText;
    private View goodsSelectedLine;
    private TextView monthSalesText;
    private TextView bannerMoreText;
    private RelativeLayout detailTab;
    private TextView shopLocText;
    private TextView goodsDistributionText;
    private TextView detailTabText;
    private LinearLayout fanliShowLayout;
    private View detailSelectedLine;
    private TextView priceTypeText;
    private LinearLayout shopEvaluateLayout;
    private RelativeLayout recommendTab;
    private TextView fanliShowText;
    private LinearLayout similarGoodsLayout;
    private TextView recommendTabText;
    private RelativeLayout priceLayout;
    private RecyclerView similarGoodsList;
    private View recommendSelectedLine;
    private TextView goodsPriceText;
    /**
     * Spacer shown only when there are no description images, keeping a bottom gap under the
     * header.
     */
    private View similarGoodsBottom; //无推荐商品时 底部间距
    private TextView saveSuccessText;
    private TextView discountRateText;
    private LinearLayout goodsDetailLayout;
    private View bottomBar;
    private LinearLayout quanCountTimerLayout;
    Dialog shareDialog;
    private TextView oldPriceBottomText; //原价
    private TextView quanCountTimerNameText;
    private ShareModle shareModel;
    private TextView oldPriceTipText; //原价tip
    private TextView countDayText;
    Dialog couponErrorDialog;
    private TextView newPriceBottomText; //底部新价格
    private TextView countDayLabelText;
    private LinearLayout buyTipLayout;
    private TextView newPriceTipText;
    private TextView countHourText;
    private ImageNetView buyTipPhoto;
    private ImageView saveImage;
    private TextView countMinuteText;
    private TextView buyTipText;
    private TextView rightBottomTipText;
    private TextView countSecondText;
    private RelativeLayout addFavoritesLayout;
    private TextView countMillText;
    private TextView addFavoritesText;
    /**
     * Countdown for the coupon expiry row, ticking every 100 ms. It is replaced on every detail
     * render and cancelled in onDestroy.
     */
    private TaoKeDetailActivity.DetailCountDown countDownTimer;
    private RelativeLayout buyNowLayout;
    private TextView quanRemainText;
    /**
     * Tips shown one by one above the page; buyTipIndex walks this list.
     */
    private List<SearchUrlModle> buyTips; //购买提示数组
    private TextView buyNowText;
    private BannerThreeImages section1Banner; //导购 模块1
    /**
     * Timer created by startAutoCycle on every resume and cancelled by cancelTimers. A cancelled
     * Timer cannot be rescheduled, so a new one is built each time.
     */
    private Timer autoCycleTimer;
    private LinearLayout advancePayLayout;
    private LinearLayout ticketLayout;
    /**
     * Task scheduled on autoCycleTimer; cancelled together with the timer.
     */
    private TimerTask autoCycleTask;
    private TextView advancePayText;
    private RelativeLayout fanStrLayout;
    /**
     * Built in applyBuyTips only when tips exist, so it is null when the list is empty;
     * showNextBuyTip checks for null before starting it.
     */
    private AnimatorSet buyTipShowAnimator; //进入时动画
    private TextView advancePayMoneyText;
    private TextView fanStrText;
    private AnimatorSet buyTipHideAnimator; //消失时动画
    private View timeToBuyDetailBottom;
    private TextView fanPriceText;
    /**
     * Screen width in pixels, read once in initAllViews. It sets the square slider height, the
     * description image scale and the width of the similar-goods items.
     */
    private int screenWidth;
    private RelativeLayout alarmClockTipLayout;
    private RelativeLayout xinUserTipLayout;
    /**
     * Set by updateData so that the next detail request skips the cache and the list returns to
     * the top. It is cleared once the reply, good or bad, has been handled.
     */
    private boolean needRefresh;
    private TextView buyTimeTipText;
    private TextView xinUserTipText;
    /**
     * Time the page was created; onDestroy subtracts it from the current time to decide whether a
     * stay report is sent.
     */
    private Date pageOpenTime;
    private TextView buyCalendarText;
    private TextView xinUserPriceText;
    PopupWindow moreMenuPopup; //更多弹出框
    /**
     * Model used by saveCalendarRemind when the permission result arrives; addEventsToCalendar
     * works on a local of the same name.
     */
    CalendarModel calendarModel;
    private LinearLayout couponLayout;
    /**
     * Latest parsed detail reply; null until the first MSG_DETAIL succeeds. Many click paths and
     * link handlers read it.
     */
    TaoKeDetailModel detailModel;
    private HttpRequest detailRequest;
    private TextView noQuanText;
    private HttpRequest feedbackRequest;
    private TextView couponNameText;
    Dialog checkCodeDialog;
    private HttpRequest actionStatusRequest;
    private TextView couponPriceText;
    /**
     * Local favorite state; applyBottomBar seeds it from is_collect, and toggleFavorite flips it
     * before reporting it.
     */
    private boolean favorited;
    private TextView manjianPriceText;
    Dialog timeToBuyDialog;
    /**
     * Slider height, set equal to screenWidth in requestDetailData; onScrollChanged divides the
     * scroll offset by it to get the title-bar alpha.
     */
    private int sliderHeight;
    private TextView ticketActionNameText;
    /**
     * Running estimate, in pixels, of the header height above the description images.
     * requestDetailData resets it and each apply step adds or removes the height of the sections
     * it shows or hides.
     */
    int contentHeight;
    private View fanliCheckLayout;
    /**
     * Banner returned with a link reply. The next onStart shows it as a dialog and clears it, so
     * it appears at most once.
     */
    private BannerModle callbackBanner;
    RelativeLayout rootLayout;
    /**
     * Scroll offset at which the recommendation tab becomes selected; applyDescPics computes it
     * from contentHeight plus the scaled height of the description images.
     */
    int similarThreshold;
    TextView fanliStrText;
    PopupWindow backPopup;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    private SliderLayout bannerSlider;
    ImageView fanliCheckLeftImage;
    RecyclerView goodsRecyclerView;
    private RecyclerView mainRecyclerView;
    PagerIndicator sliderIndicator;
    ImageNetView fanliCheckRightImage;
    TaoKaListAdapter listAdapter;
    private RelativeLayout sliderLayout;
    View loadingView;
    private ImageView goUpImage;
    TextView pageIndexText; //当前页 总页数
    /**
     * True once the user has been sent out to buy. onStart then shows the order-check prompt once
     * and resets it; while it is true, ticks and check replies do nothing.
     */
    private boolean orderCheckReady; //已跳转下单，可以进行追单
    LoadingFrameAnimator pendingCallbacks;
    private BaseRecyclerAdapter goodsAdapter;
    private View timeToBuyView;
    /**
     * Set when an order-check reply arrives, stopping the countdown ticks; reset each time the
     * prompt is shown again.
     */
    private boolean orderCheckFinished;
    TextView noDataText;
    LinearLayoutManager layoutManager;
    private RelativeLayout countTimerLayout;
    private LinearLayout fanliTipLayout;
    View transparentBg;
    private String postSysNo;
    private CountTimerView countTimerView;
    private TextView fanliTipHeadText;
    /**
     * Server id of the coupon detail, taken from the detail reply. Favorites, feedback, share
     * reports and the stay report are skipped while it is empty.
     */
    String couponDetailSysNo;
    private TextView timeEndTipText;
    private TextView fanliTipContentText;
    private RelativeLayout progressLayout;
    private ImageNetView actionLogoImage;
    private TextView fanliTipFootText;
    private Button tryAgainButton;
    private TextView actionTipText;
    private BannerThreeImages section2Banner; //导购 模块2
    private View netErrorPage;
    /**
     * Cover URLs currently in the slider, kept so that a refresh with the same list does not
     * rebuild it.
     */
    private String[] coverPics;
    private TextView recommendReasonText;
    private LinearLayout footerLoadingLayout;
    private LinearLayout firstPriceLayout;
    private View shopSpaceView;
    private RelativeLayout noDataLayout;
    private ImageView headBackImage;
    private TextView platformPriceText;
    private RelativeLayout shopLayout;
    private RelativeLayout noMoreDataLayout;
    private ImageView headRightImage;
    ImageNetView detailLabelImage;
    private ImageNetView shopLogoImage;
    private ImageView headFavoritesImage;
    private TextView advancePayTipText;
    private TextView shopNameText;
    Dialog skipAppDialog; //跳转其他app弹窗
    private LinearLayout headMiddleLayout;
    private TextView payTimeText;
    private ImageView platformLogoImage;
    /**
     * msgWhat saved by handleBuyClick while authorization runs for gotoType "2";
     * getTbAtSuccessAction replays requestBuyUrl with it.
     */
    private int pendingActionType;
    int scrollOffset = 0;
    /**
     * 0 means not logged in for checkLoginThen; it becomes 1 after a successful login result. The
     * stay and share reports require 1.
     */
    private int loginState = 0;
    /**
     * Seconds left in the order check. Ticks count down from 20 and send a check each time the
     * value is a multiple of 5.
     */
    int orderCheckCountdown = 20;
    /**
     * Three level icons matched by index to the three parts of the shop score: description,
     * service and delivery.
     */
    private ImageView[] shopLevelImages = new ImageView[3];
    private long autoCycleInterval = 4000L;
    /**
     * Next tip to show; -1 means no tips, and showNextBuyTip then only cancels the timers.
     */
    private int buyTipIndex = 0; //购买提示下标
    private boolean buyTipsActive = false; //购买提示动画播放中
    private boolean isNeedRefreshUnused = false;
    /**
     * Sent as the "at" parameter when gotoType is "2".
     */
    private String relationAt = "";
    private boolean isSpecialProduct = false;
    /**
     * False while a limited sale has not started; buy taps then add a calendar reminder instead of
     * requesting a link.
     */
    private boolean limitActive = true;
    /**
     * Page of the favorites list to request next; incremented before each load and decremented
     * back when a later page fails.
     */
    int pageIndex = 1;
    int footprintLastVisiblePosition;
    /**
     * Blocks a second load while a favorites page is in flight; reset when its reply arrives.
     */
    boolean canLoadMore = true;
    /**
     * Set when a favorites page comes back empty or fails, stopping loadMoreData until a non-empty
     * page clears it.
     */
    boolean noMoreLoaded = false;
    /**
     * True when platform_id is "3". applyPriceInfo sets it, and it switches the share endpoint and
     * parameters and hides the favorites controls and one menu item.
     */
    boolean isPddPlatform = false;

    /**
     * Offers to add a calendar reminder for a sale that has not started. If a reminder was already
     * saved for this article within the last day, it only repeats the alarm title as a toast.
     */
    public void addEventsToCalendar(TaoKeDetailModel model) {
        CalendarModel calendarModel = model.getCalendarModel();
        if (calendarModel == null) {
            return;
        }
        // The article id is copied into the calendar model because saveCalendarRemind needs it to
        // record the one-day marker.
        calendarModel.setArticle_id(model.getArticle_id());
        if (TimedRecordUtils.isContainValueForOneDay(this, "save_taoka_remind", model.getArticle_id())) {
            if (!StringUtils.isEmpty(calendarModel.getActionAlarmTitle())) {
                showShortToast(calendarModel.getActionAlarmTitle());
            }
            return;
        }
        // Action type "1" marks an add (not a delete); saveCalendarRemind records the one-day
        // marker only for this type.
        calendarModel.setDelStr("");
        calendarModel.setActionType("1");
        // The permission tip's confirm listener receives this model. The dialog is kept in a field
        // so that onDestroy can close it.
        calendarPermissionDialog = DialogUtils.createPermissionTip(this,
                getString(R.string.request_calendar_permission_message),
                "权限申请", "取消", "设置",
                new TaoKeDetailDialogCloseClickListener(this),
                new TaoKeDetailCalendarClickListener(this, calendarModel));
        calendarPermissionDialog.show();
    }

    public void dismissProgressBar() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Authorization failure only needs to clear the spinner that handleBuyClick showed before
     * starting it.
     */
    @Override
    public void getTbAtFailAction() {
        super.getTbAtFailAction();
        dismissProgressBar();
    }

    @Override
    public void getTbAtSuccessAction(String token) {
        super.getTbAtSuccessAction(token);
        // Authorization succeeded, so the link request deferred by handleBuyClick for gotoType "2"
        // is sent with the msgWhat it saved.
        requestBuyUrl(detailModel, pendingActionType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns are ignored. The page then stays empty after a login prompt opened
        // from onCreate.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) { //未登录进入页面
                // Setting the flag directly lets the replayed call pass checkLoginThen without
                // opening the login screen again.
                loginState = 1;
                requestDetailData();
            } else if (requestCode == REQUEST_FAVORITE) { //未登录选择收藏
                loginState = 1;
                toggleFavorite();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tao_ke_detail);
        extras = getIntent().getExtras();
        pageOpenTime = new Date();
        // Stored login flag; the default 0 makes checkLoginThen send the user to log in first.
        loginState = PreferenceUtils.getInt(this, "uer_login_flaSg", 0);
        if (extras != null) {
            postSysNo = extras.getString("postSysNo");
            if (!StringUtils.isEmpty(postSysNo)) {
                initAllViews();
                // When the user is not logged in, checkLoginThen opens the login screen and
                // returns false; the request is then sent from onActivityResult.
                if (checkLoginThen(REQUEST_LOGIN)) {
                    requestDetailData();
                }
            } else {
                showShortToast(getString(R.string.E_MSG_05));
            }
        } else {
            showShortToast(getString(R.string.E_MSG_05));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.closeDialog(shareDialog);
        DialogUtils.closeDialog(couponErrorDialog);
        DialogUtils.closePopUpWindow(moreMenuPopup);
        DialogUtils.closeDialog(checkCodeDialog);
        DialogUtils.closeDialog(timeToBuyDialog);
        DialogUtils.closePopUpWindow(backPopup);
        DialogUtils.closeDialog(skipAppDialog);
        DialogUtils.closeDialog(calendarPermissionDialog);
        if (buyTipShowAnimator != null) {
            buyTipShowAnimator.end();
            buyTipShowAnimator = null;
        }
        if (buyTipHideAnimator != null) {
            buyTipHideAnimator.end();
            buyTipHideAnimator = null;
        }
        if (pendingCallbacks != null) {
            pendingCallbacks.removeCallBacks();
        }
        //登录状态下停留超过4s才提交
        long stayTime = System.currentTimeMillis() - pageOpenTime.getTime();
        if (1 == loginState && stayTime > 4000L && !StringUtils.isEmpty(couponDetailSysNo)) {
            TaskExecutor.execute(new TaoKeDetailStayRunnable(this));
        }
        // Releases the share API's hold on this activity.
        UMShareAPI.get(this).release();
        if (countTimerView != null) {
            countTimerView.cancelCountTimer();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPopup != null && backPopup.isShowing()) {
                DialogUtils.closePopUpWindow(backPopup);
            } else {
                finish();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerSlider != null) {
            bannerSlider.stopAutoCycle();
        }
        cancelTimers();
        if (extras != null) {
            MobclickAgent.onPageEnd(extras.getString("currentpage", TaoKeDetailActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(TaoKeDetailActivity.class.getSimpleName());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked; an empty result array does nothing.
        if (requestCode == REQUEST_CALENDAR_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            saveCalendarRemind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        messageHandler.sendEmptyMessageDelayed(MSG_SLIDER_STOP, 4000L);
        startAutoCycle(500L, autoCycleInterval);
        if (extras != null) {
            MobclickAgent.onPageStart(extras.getString("currentpage", TaoKeDetailActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(TaoKeDetailActivity.class.getSimpleName());
        }
    }

    @Override
    protected void onStart() {
        if (isTBAuthorize) {
            dismissProgressBar();
        }
        super.onStart();
        try {
            if (callbackBanner != null) {
                Dialog dialog = DialogUtils.createHolidayActionDialog(this, screenWidth, callbackBanner, extras);
                // Cleared before showing, so a later onStart cannot show the same banner again.
                callbackBanner = null;
                if (dialog != null) {
                    DialogUtils.showDialog(dialog);
                }
            }
            showOrderCheckTip();
        } catch (Exception e) {}
    }

    @Override
    public void onSwipeRefresh() {
        DialogUtils.closePopUpWindow(moreMenuPopup);
        swipeRefreshLayout.postDelayed(new TaoKeDetailRefreshRunnable(this), 2000L);
    }

    public void setImgPageIndex(int position) {
        // Writes "position/total", for example 2/5 with five covers; nothing changes when there
        // are no covers.
        if (detailModel != null && detailModel.getCover_pics() != null && detailModel.getCover_pics().length != 0) {
            pageIndexText.setText(position + "/" + detailModel.getCover_pics().length);
        }
    }

    @Override
    public void shareAction(SHARE_MEDIA media, boolean success, String platform) {
        super.shareAction(media, success, platform);
        if (success && 1 == loginState) {
            HashMap<String, String> params = new HashMap<>();
            params.put("postSysNo", couponDetailSysNo);
            params.put("isSuperCoupon", "1");
            initUserActionHttpHelper(params, "403");
        }
    }

    @Override
    public void timeOverCallBack() {
        handleTimeOver();
    }

    @Override
    public void updateData() {
        super.updateData();
        progressLayout.setBackgroundResource(R.color.transparent);
        needRefresh = true;
        cancelTimers();
        if (buyTipLayout.isShown()) {
            buyTipLayout.setVisibility(View.GONE);
        }
        requestDetailData();
    }

    /**
     * Sends the drawcoupon variant of the detail parameters when the user leaves to buy. The
     * MSG_SILENT_REFRESH reply is only marked ok and has no branch in handleOtherMessage.
     */
    private void requestDetailTrack() {
        HttpRequest request = new TaoKeDetailActivity.DetailRequest(this, true, buildRequestParams(false),
                MSG_SILENT_REFRESH, ApiUrls.TAO_KE_DETAIL_URL, messageHandler);
        request.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        request.setRefresh(false);
        request.getHttpRequest();
    }

    private void initListViews() {
        // Sets up the two-column list whose header view holds every detail section. The bind*
        // calls look up views inside that header, so they must run after it is inflated.
        swipeRefreshLayout = (SuperSwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
        mainRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new GridLayoutManager(this, 2);
        mainRecyclerView.setLayoutManager(layoutManager);
        mainRecyclerView.addOnScrollListener(new TaoKeDetailScrollListener(this, this, extras));
        mainRecyclerView.setHasFixedSize(false);
        // Items fill the full width with 5 px padding; the adapter is given the screen width.
        goodsAdapter = TaoKaGlideAdapter.getInstance(this);
        ((TaoKaGlideAdapter) goodsAdapter).setNeadPaddingForRightAndLeft(false); //左右两边不留空
        ((TaoKaGlideAdapter) goodsAdapter).setPadding(5);
        ((TaoKaGlideAdapter) goodsAdapter).setWinWidth(screenWidth);
        //头信息
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_head_taoke_detail, null);
        goodsAdapter.setHeaderView(headerView);
        mainRecyclerView.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new TaoKeDetailItemClickListener(this));
        bindSliderViews(headerView);
        bindPriceViews(headerView);
        bindAdvancePayViews(headerView);
        bindBannerViews(headerView);
        bindTicketViews(headerView);
        bindFanliCheckViews(headerView);
        bindFanliTipViews(headerView);
        bindShopViews(headerView);
        bindRecommendViews(headerView);
        bindSimilarGoodsViews(headerView);
        bindGoodsDetailLayout(headerView);
    }

    /**
     * Asks the share endpoint matching the platform for share data. The GET form of the same
     * parameters serves as the cache key, with saveTime 300, and setRefresh(false) allows a cached
     * reply.
     */
    final void requestShareInfo() {
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        String url = buildShareUrl(detailModel);
        HttpRequest request;
        if (isPddPlatform) {
            request = new TaoKeDetailActivity.DetailRequest(this, true, buildShareParams(detailModel), MSG_SHARE,
                    ApiUrls.PDD_DETAIL_URL, messageHandler);
        } else {
            request = new TaoKeDetailActivity.DetailRequest(this, true, buildShareParams(detailModel), MSG_SHARE,
                    ApiUrls.TAO_KE_DETAIL_URL, messageHandler);
        }
        request.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        request.setCacheKey(url);
        request.setSaveTime(300);
        request.setRefresh(false);
        request.getHttpRequest();
    }

    private void initAllViews() {
        // screenWidth must be set first, because bindSliderViews sizes the slider from it and
        // initListViews hands it to the adapter.
        screenWidth = CommonUtils.getWinWidth(this);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_parent);
        bindProgressViews();
        bindHeadViews();
        initListViews();
        bindBottomViews();
        goUpImage = (ImageView) findViewById(R.id.iv_go_up);
        goUpImage.setOnClickListener(new TaoKeDetailGoUpClickListener(this));
        bindBuyTipViews();
        transparentBg = findViewById(R.id.v_tran_bg);
        transparentBg.setVisibility(View.GONE);
    }

    final void scrollToTop() {
        // Stops any fling before jumping, otherwise the list would keep moving. It then resets
        // scrollOffset and reapplies the tab and title state for offset 0.
        if (layoutManager != null) {
            if (mainRecyclerView != null) {
                mainRecyclerView.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
                scrollOffset = 0;
                onScrollChanged(scrollOffset);
            }
        }
    }

    private void createCouponErrorDialog() {
        // The listener receives the same labels; the fourth entry is the cancel choice.
        String[] items = {"优惠券无法使用", "优惠券已失效", "优惠券信息错误", "取消"};
        couponErrorDialog = new AlertDialog.Builder(this)
                .setItems(items, new TaoKeDetailDialogClickListener(this, items)).create();
        couponErrorDialog.setCanceledOnTouchOutside(true);
    }

    private void cancelTimers() {
        // Cancels both the task and the timer; startAutoCycle builds new ones, since cancelled
        // ones cannot be reused.
        if (autoCycleTask != null) {
            autoCycleTask.cancel();
        }
        if (autoCycleTimer != null) {
            autoCycleTimer.cancel();
        }
    }

    /**
     * Runs when the CountTimerView reaches zero. A sale that had not started (limitType "1" or
     * "2") is moved to type "3" and redrawn, so applyEndLimit takes over; any other state just
     * hides the timer.
     */
    private void handleTimeOver() {
        if (detailModel == null) {
            showCountTimer(false);
            return;
        }
        TaoKeDetailActionModel limitModel = detailModel.getLimitModel();
        if (limitModel == null) {
            showCountTimer(false);
            return;
        }
        //limitType为1或2时更新为3 重新处理抢购状态
        switch (limitModel.getLimitType()) {
            case "1":
            case "2":
                detailModel.getLimitModel().setLimitType("3");
                applyLimitAction(detailModel);
                break;
            default:
                showCountTimer(false);
                break;
        }
    }

    private void bindSliderViews(View containerView) {
        // The slider container is made square: its height equals screenWidth.
        bannerSlider = (SliderLayout) containerView.findViewById(R.id.slider);
        sliderIndicator = (PagerIndicator) containerView.findViewById(R.id.custom_indicator);
        sliderLayout = (RelativeLayout) containerView.findViewById(R.id.rl_slider);
        ViewGroup.LayoutParams layoutParams = sliderLayout.getLayoutParams();
        layoutParams.height = screenWidth;
        sliderLayout.setLayoutParams(layoutParams);
        pageIndexText = (TextView) containerView.findViewById(R.id.tv_page_index);
        timeToBuyView = containerView.findViewById(R.id.include_time_to_buy);
        countTimerLayout = (RelativeLayout) containerView.findViewById(R.id.rl_count_timer);
        countTimerView = (CountTimerView) containerView.findViewById(R.id.ctv_time);
        countTimerView.setTimeOverCallBack(this);
        timeEndTipText = (TextView) containerView.findViewById(R.id.tv_time_end_tip);
        actionLogoImage = (ImageNetView) containerView.findViewById(R.id.inv_time_to_buy_logo);
        actionTipText = (TextView) containerView.findViewById(R.id.tv_action_tip);
    }

    /**
     * 详情页新增提示语
     */
    private void applyFanliTip(TaoKeDetailModel model) {
        String head = model.getArticle_fanli_tip_new_head();
        String content = model.getArticle_fanli_tip_new_content();
        String foot = model.getArticle_fanli_tip_new_foot();
        if (!StringUtils.isEmpty(head)) {
            fanliTipHeadText.setVisibility(View.VISIBLE);
            fanliTipHeadText.setText(head);
        } else {
            fanliTipHeadText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(content)) {
            fanliTipContentText.setVisibility(View.VISIBLE);
            fanliTipContentText.setText(content);
        } else {
            fanliTipContentText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(foot)) {
            fanliTipFootText.setVisibility(View.VISIBLE);
            fanliTipFootText.setText(foot);
        } else {
            fanliTipFootText.setVisibility(View.GONE);
        }
        // The layout's height is included in the baseline from requestDetailData, so hiding all
        // three lines removes 30 dp from contentHeight.
        if (fanliTipHeadText.getVisibility() != View.VISIBLE && fanliTipContentText.getVisibility() != View.VISIBLE
                && fanliTipFootText.getVisibility() != View.VISIBLE) {
            fanliTipLayout.setVisibility(View.GONE);
            contentHeight -= CommonUtils.dip2px(this, 30.0F);
        } else {
            fanliTipLayout.setVisibility(View.VISIBLE);
            fanliTipLayout.setOnClickListener(new TaoKeFanliTipClickListener(this, model));
        }
    }

    private void bindShopViews(View containerView) {
        // Level icons are stored in score order, so applyShopInfo can index them with the split
        // score parts.
        shopLogoImage = (ImageNetView) containerView.findViewById(R.id.inv_shop_logo);
        shopNameText = (TextView) containerView.findViewById(R.id.tv_shop_name);
        platformLogoImage = (ImageView) containerView.findViewById(R.id.iv_platform_logo);
        goodsDescribeText = (TextView) containerView.findViewById(R.id.tv_goods_describe);
        shopServiceText = (TextView) containerView.findViewById(R.id.tv_shop_service);
        shopMoreText = (TextView) containerView.findViewById(R.id.tv_shop_more);
        bannerMoreText = (TextView) containerView.findViewById(R.id.tv_banner_more);
        goodsDistributionText = (TextView) containerView.findViewById(R.id.tv_goods_distribution);
        shopEvaluateLayout = (LinearLayout) containerView.findViewById(R.id.ll_shop_evaluate);
        shopLayout = (RelativeLayout) containerView.findViewById(R.id.rl_shop);
        shopSpaceView = containerView.findViewById(R.id.v_shop_space);
        shopLevelImages[0] = (ImageView) containerView.findViewById(R.id.iv_goods_describe_level);
        shopLevelImages[1] = (ImageView) containerView.findViewById(R.id.iv_shop_service_level);
        shopLevelImages[2] = (ImageView) containerView.findViewById(R.id.iv_goods_distribution_level);
    }

    /**
     * Shows the reason text and adds its measured height. Example: 3 lines of 40 px with 10 px
     * padding at top and bottom add 140 px to contentHeight.
     */
    private void applyRecommendReason(TaoKeDetailModel model) {
        String recommendReason = model.getRecommend_reason();
        if (!StringUtils.isEmpty(recommendReason)) {
            recommendReasonText.setText(recommendReason);
            recommendReasonText.setVisibility(View.VISIBLE);
            contentHeight += recommendReasonText.getLineHeight() * recommendReasonText.getLineCount()
                    + recommendReasonText.getPaddingTop() + recommendReasonText.getPaddingBottom();
        } else {
            recommendReasonText.setVisibility(View.GONE);
        }
    }

    private void bindTicketViews(View containerView) {
        ticketLayout = (LinearLayout) containerView.findViewById(R.id.ll_ticket);
        fanStrLayout = (RelativeLayout) containerView.findViewById(R.id.rl_fan_str);
        fanStrText = (TextView) containerView.findViewById(R.id.tv_fan_str);
        fanPriceText = (TextView) containerView.findViewById(R.id.tv_fan_price);
        xinUserTipLayout = (RelativeLayout) containerView.findViewById(R.id.rl_xin_user_tip);
        xinUserTipText = (TextView) containerView.findViewById(R.id.tv_xin_user_tip);
        xinUserPriceText = (TextView) containerView.findViewById(R.id.tv_xin_user_price);
        couponLayout = (LinearLayout) containerView.findViewById(R.id.ll_coupon);
        couponNameText = (TextView) containerView.findViewById(R.id.tv_coupon_name);
        couponPriceText = (TextView) containerView.findViewById(R.id.tv_coupon_price);
        manjianPriceText = (TextView) containerView.findViewById(R.id.tv_manjian_price);
        ticketActionNameText = (TextView) containerView.findViewById(R.id.tv_ticket_action_name);
        noQuanText = (TextView) containerView.findViewById(R.id.tv_no_quan);
    }

    private void bindBottomViews() {
        bottomBar = findViewById(R.id.include_detail_bottom);
        bottomBar.setVisibility(View.VISIBLE);
        oldPriceBottomText = (TextView) findViewById(R.id.tv_old_price_bottom);
        oldPriceTipText = (TextView) findViewById(R.id.tv_old_price_tip);
        newPriceBottomText = (TextView) findViewById(R.id.tv_new_price_bottom);
        newPriceTipText = (TextView) findViewById(R.id.tv_new_price_tip);
        rightBottomTipText = (TextView) findViewById(R.id.tv_right_bottom_tip);
        saveImage = (ImageView) findViewById(R.id.iv_save);
        timeToBuyDetailBottom = findViewById(R.id.include_time_to_buy_detail_bottom);
        timeToBuyDetailBottom.setVisibility(View.GONE);
        alarmClockTipLayout = (RelativeLayout) findViewById(R.id.rl_alarm_clock_tip);
        buyTimeTipText = (TextView) findViewById(R.id.tv_buy_time_tip);
        buyCalendarText = (TextView) findViewById(R.id.tv_buy_calendar);
        addFavoritesLayout = (RelativeLayout) findViewById(R.id.rl_add_favorites);
        addFavoritesText = (TextView) findViewById(R.id.tv_add_favorites);
        buyNowLayout = (RelativeLayout) findViewById(R.id.rl_buy_now);
        buyNowText = (TextView) findViewById(R.id.tv_buy_now);
        advancePayLayout = (LinearLayout) findViewById(R.id.ll_advance_pay);
        advancePayLayout.setVisibility(View.GONE);
        advancePayText = (TextView) findViewById(R.id.tv_advance_pay_text);
        advancePayMoneyText = (TextView) findViewById(R.id.tv_advance_pay_money);
    }

    /**
     * 优惠券信息
     */
    private void applyTicket(TaoKeDetailModel model) {
        // The new-user block shows only when its amount is present; the tip text is set together
        // with it.
        if (StringUtils.isEmpty(model.getXin_user_tip_num_new())) {
            xinUserTipLayout.setVisibility(View.GONE);
        } else {
            xinUserTipLayout.setVisibility(View.VISIBLE);
            xinUserTipText.setText(model.getXin_user_tip());
            xinUserPriceText.setText(model.getXin_user_tip_num_new());
        }
        if (StringUtils.isEmpty(model.getArticle_fan_str())) {
            fanStrLayout.setVisibility(View.GONE);
        } else {
            fanStrLayout.setVisibility(View.VISIBLE);
            fanStrText.setText(model.getArticle_fan_str_name_new());
            fanPriceText.setText(model.getArticle_fan_str());
            // The commission row keeps a 10 dp right padding when the new-user tip sits beside it
            // and widens it to 35 dp when it stands alone.
            if (xinUserTipLayout.getVisibility() == View.VISIBLE) {
                fanStrLayout.setPadding(CommonUtils.dip2px(this, 10.0F), CommonUtils.dip2px(this, 10.0F),
                        CommonUtils.dip2px(this, 10.0F), CommonUtils.dip2px(this, 10.0F));
            } else {
                fanStrLayout.setPadding(CommonUtils.dip2px(this, 10.0F), CommonUtils.dip2px(this, 10.0F),
                        CommonUtils.dip2px(this, 35.0F), CommonUtils.dip2px(this, 10.0F));
            }
        }
        // Reset first so that a refresh showing a real coupon does not keep an old "no coupon"
        // label.
        noQuanText.setVisibility(View.GONE);
        TaoKeTicketModel ticketModel = model.getTicket();
        if (ticketModel == null) {
            couponLayout.setVisibility(View.GONE);
        } else if (StringUtils.isEmpty(ticketModel.getCoupon_price())
                && !StringUtils.isEmpty(ticketModel.getCoupon_price_name_new())) {
            noQuanText.setText(ticketModel.getCoupon_price_name_new()); //无券
            couponLayout.setVisibility(View.GONE);
            noQuanText.setVisibility(View.VISIBLE);
        } else {
            couponNameText.setText(ticketModel.getCoupon_price_name_new());
            couponPriceText.setText(ticketModel.getCoupon_price());
            if (!StringUtils.isEmpty(ticketModel.getCoupon_discountX_new())) {
                manjianPriceText.setVisibility(View.VISIBLE);
                manjianPriceText.setText(ticketModel.getCoupon_discountX_new());
            } else {
                manjianPriceText.setVisibility(View.GONE);
            }
            // Without ticket_url_text, the action label keeps whatever text it already had.
            if (!StringUtils.isEmpty(ticketModel.getTicket_url_text())) {
                ticketActionNameText.setText(ticketModel.getTicket_url_text());
            }
            couponLayout.setVisibility(View.VISIBLE);
            couponLayout.setOnClickListener(new TaoKeDetailTicketClickListener(this, model));
        }
        // The new-user tip, commission row and coupon block are part of the 376 dp baseline; when
        // none is visible the whole ticket layout is hidden and 90 dp is removed.
        if (fanStrLayout.getVisibility() != View.VISIBLE && xinUserTipLayout.getVisibility() != View.VISIBLE
                && couponLayout.getVisibility() != View.VISIBLE) {
            ticketLayout.setVisibility(View.GONE);
            contentHeight -= CommonUtils.dip2px(this, 90.0F);
        } else {
            ticketLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A model with no article id is not rendered. The user goes straight to the link request with
     * MSG_DETAIL_LINK, and the caller skips the apply steps when this returns true.
     */
    private boolean handleMissingArticleId(TaoKeDetailModel model) {
        if (StringUtils.isEmpty(model.getArticle_id())) {
            handleBuyClick(model, MSG_DETAIL_LINK);
            return true;
        }
        return false;
    }

    private void bindBuyTipViews() {
        buyTipLayout = (LinearLayout) findViewById(R.id.ll_buy_tip);
        // Hidden until showNextBuyTip shows the first tip.
        buyTipLayout.setVisibility(View.GONE);
        buyTipPhoto = (ImageNetView) findViewById(R.id.inv_user_photo);
        buyTipText = (TextView) findViewById(R.id.tv_buy_tip);
    }

    /**
     * Example with three tips: the first three calls show tips 0, 1 and 2, and the fourth plays
     * the hide animation, marks the tips inactive and cancels the timers. An index of -1 cancels
     * at once.
     */
    private void showNextBuyTip() {
        int index = buyTipIndex;
        if (index >= 0) {
            if (buyTipsActive) {
                if (index < buyTips.size()) {
                    if (!buyTipLayout.isShown()) {
                        buyTipLayout.setVisibility(View.VISIBLE);
                    }
                    SearchUrlModle tip = buyTips.get(buyTipIndex);
                    buyTipPhoto.setCircleImage(tip.getPic());
                    buyTipText.setText(tip.getName());
                    if (buyTipShowAnimator != null) {
                        buyTipShowAnimator.start();
                    }
                    buyTipIndex++;
                } else {
                    if (buyTipHideAnimator != null) {
                        buyTipHideAnimator.start();
                        // buyTipsActive is cleared only when a hide animator exists; that animator
                        // is created together with the list.
                        buyTipsActive = false;
                    }
                    cancelTimers();
                }
            }
        } else {
            cancelTimers();
        }
    }

    /**
     * Reports the current favorited state; nothing is sent when couponDetailSysNo is empty.
     */
    private void requestActionStatus() {
        String url = buildActionStatusUrl();
        if (StringUtils.isEmpty(url)) {
            return;
        }
        actionStatusRequest = new TaoKeDetailActivity.DetailRequest(this, url, messageHandler, MSG_ACTION_STATUS);
        actionStatusRequest.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        actionStatusRequest.getHttpRequest();
    }

    private void requestDetailData() {
        // Resets the height estimate before each reload, because the apply steps adjust it
        // relative to this baseline. Example: screenWidth 1080 at density 3 gives 1080 + 1128 =
        // 2208 px.
        sliderHeight = screenWidth;
        contentHeight = sliderHeight + CommonUtils.dip2px(this, 376.0F);
        requestDetailWithCache();
    }

    final void requestDetailWithCache() {
        // A retry clears the error page and covers the screen with the spinner until the reply
        // arrives.
        netErrorPage.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        String url = buildDetailUrl(true);
        // The GET form of the parameters also serves as the cache key below, so equal parameters
        // share one cached reply for the 300 saveTime.
        LogUtils.e("devuser", url);
        detailRequest = new TaoKeDetailActivity.DetailRequest(this, true, buildRequestParams(true), MSG_DETAIL,
                ApiUrls.TAO_KE_DETAIL_URL, messageHandler);
        detailRequest.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        detailRequest.setRefresh(needRefresh);
        detailRequest.setCacheKey(url);
        detailRequest.setSaveTime(300);
        detailRequest.getHttpRequest();
    }

    /**
     * 已跳转下单后展示追单入口
     */
    private void showOrderCheckTip() {
        // Shows the prompt only when the model has an order-check URL, the user has been sent out
        // to buy, and the prompt is not already visible. Clearing orderCheckReady makes this a
        // one-time offer per purchase trip.
        if (detailModel != null && !StringUtils.isEmpty(detailModel.getOrder_check_url()) && orderCheckReady
                && !fanliCheckLeftImage.isShown()) {
            orderCheckFinished = false;
            orderCheckReady = false;
            // Pending ticks or replies from an earlier check are dropped so they cannot hide the
            // new prompt.
            messageHandler.removeMessages(MSG_ORDER_CHECK_TICK);
            messageHandler.removeMessages(MSG_ORDER_CHECK_TIMEOUT);
            fanliCheckRightImage.setImageNetUrl(
                    "http://img.example/AdminImageUpload/2020/4/9/514179detail_order_check_tip2_ORIGIN_0gDO.gif");
            fanliCheckLayout.setVisibility(View.VISIBLE);
            fanliCheckLeftImage.setVisibility(View.VISIBLE);
            fanliCheckRightImage.setVisibility(View.VISIBLE);
            fanliStrText.setText("已下单?点我追单拿返现");
            fanliCheckLayout.setOnClickListener(new TaoKeOrderConfirmClickListener(this));
            // The prompt is not in the baseline, so it adds 50 dp; the tick and reply handlers
            // subtract it again when they hide the prompt.
            contentHeight += CommonUtils.dip2px(this, 50.0F);
        }
    }

    final void requestOrderCheck() {
        // Posts to the model's order-check URL with no retries and no cache, so each check hits
        // the server; the reply comes back as MSG_ORDER_CHECK_TIMEOUT.
        HttpRequest request = new TaoKeDetailActivity.DetailRequest(this, true,
                ApiUrls.getRequestParams(this, null), MSG_ORDER_CHECK_TIMEOUT,
                detailModel.getOrder_check_url(), messageHandler);
        request.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        request.setRefresh(true);
        request.setRetryCount(0);
        request.getHttpRequest();
    }

    private void bindHeadViews() {
        headBackImage = (ImageView) findViewById(R.id.iv_quan_head_back);
        headRightImage = (ImageView) findViewById(R.id.iv_head_right);
        headFavoritesImage = (ImageView) findViewById(R.id.iv_head_favorites);
        searchText = (TextView) findViewById(R.id.tv_search);
        headFavoritesImage.setVisibility(View.VISIBLE);
        headMiddleLayout = (LinearLayout) findViewById(R.id.ll_head_middle);
        goodsTab = (RelativeLayout) findViewById(R.id.rl_goods);
        detailTab = (RelativeLayout) findViewById(R.id.rl_detail);
        recommendTab = (RelativeLayout) findViewById(R.id.rl_recommend);
        goodsTabText = (TextView) findViewById(R.id.tv_goods);
        detailTabText = (TextView) findViewById(R.id.tv_detail);
        recommendTabText = (TextView) findViewById(R.id.tv_recommend);
        goodsSelectedLine = findViewById(R.id.v_goods_selected);
        detailSelectedLine = findViewById(R.id.v_detail_selected);
        recommendSelectedLine = findViewById(R.id.v_recommend_selected);
        saveSuccessText = (TextView) findViewById(R.id.tv_save_success);
    }

    //头部功能点击事件绑定
    private void bindHeadClicks() {
        goodsTab.setOnClickListener(new TaoKeDetailScrollTopListener(this));
        detailTab.setOnClickListener(new TaoKeDetailScrollBackListener(this));
        recommendTab.setOnClickListener(new TaoKeScrollTopClickListener(this));
        headRightImage.setOnClickListener(new TaoKeViewClickListener(this));
        headFavoritesImage.setOnClickListener(new TaoKeFavouriteClickListener(this));
        if (detailModel != null && !StringUtils.isEmpty(detailModel.getSearch_key())) {
            EqualityUtils.setTextViewHintStr(searchText, detailModel.getSearch_key(), 14);
        }
        searchText.setOnClickListener(new SearchHintClickListener(this));
    }

    /**
     * Built on the first showMoreMenu call and reused afterwards; it reads detailModel, which must
     * already be loaded. Share flag "1" hides item three, and the platform "3" branch hides item
     * four; both hide the shared v_4 divider.
     */
    private void createMoreMenu() {
        View menuView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_menu_taoke_detail, null);
        moreMenuPopup = new PopupWindow(menuView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // An empty BitmapDrawable background, together with the outside-touchable and focusable
        // settings, lets a tap outside close the popup.
        moreMenuPopup.setBackgroundDrawable(new BitmapDrawable());
        moreMenuPopup.setOutsideTouchable(true);
        moreMenuPopup.setFocusable(true);
        menuView.findViewById(R.id.v_space).setOnClickListener(new TaoKeDetailPopupCloseListener(this));
        menuView.findViewById(R.id.tv_one).setOnClickListener(new TaoKeDetailSearchClickListener(this));
        menuView.findViewById(R.id.tv_two).setOnClickListener(new TaoKeDetailMainClickListener(this));
        if ("1".equals(detailModel.getArticle_share_flag())) {
            menuView.findViewById(R.id.tv_three).setVisibility(View.GONE);
            menuView.findViewById(R.id.v_4).setVisibility(View.GONE);
        } else {
            menuView.findViewById(R.id.tv_three).setOnClickListener(new TaoKeDetailShareClickListener2(this));
        }
        if (isPddPlatform) {
            menuView.findViewById(R.id.tv_four).setVisibility(View.GONE);
            menuView.findViewById(R.id.v_4).setVisibility(View.GONE);
        }
        menuView.findViewById(R.id.tv_four).setOnClickListener(new TaoKeDetailCloseClickListener(this));
        menuView.findViewById(R.id.tv_five).setOnClickListener(new TaoKeDetailSkipMainClickListener(this));
    }

    final void requestFavoriteList() {
        // Fetches favorites page pageIndex in pages of 20 for youhuitype 33. canLoadMore stays
        // false until the MSG_SIMILAR_GOODS reply resets it.
        canLoadMore = false;
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(pageIndex));
        params.put("youhuitype", "33");
        String url = ApiUrls.getGetUrl(this, ApiUrls.MY_FAV_URL, params);
        HttpRequest request = new TaoKeDetailActivity.DetailRequest(this, url, messageHandler, MSG_SIMILAR_GOODS);
        request.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        request.setRefresh(false);
        request.getHttpRequest();
    }

    private void bindProgressViews() {
        progressLayout = (RelativeLayout) findViewById(R.id.rl_progressBar);
        // First load uses an opaque white cover; updateData switches it to transparent for
        // reloads.
        progressLayout.setBackgroundResource(R.color.white);
        tryAgainButton = (Button) findViewById(R.id.bt_try_again);
        tryAgainButton.setOnClickListener(new TaoKeDetailClickListener2(this));
        netErrorPage = findViewById(R.id.include_net_error_page);
    }

    private void bindFanliCheckViews(View containerView) {
        fanliCheckLayout = containerView.findViewById(R.id.rl_fanli_check);
        fanliStrText = (TextView) containerView.findViewById(R.id.tv_fanli_str);
        fanliCheckLeftImage = (ImageView) containerView.findViewById(R.id.iv_left);
        fanliCheckRightImage = (ImageNetView) containerView.findViewById(R.id.inv_right);
        // Hidden until showOrderCheckTip reveals it after a purchase trip.
        fanliCheckLayout.setVisibility(View.GONE);
    }

    private void bindFanliTipViews(View containerView) {
        fanliTipLayout = (LinearLayout) containerView.findViewById(R.id.ll_fanli_tip);
        fanliTipHeadText = (TextView) containerView.findViewById(R.id.tv_fanli_tip_head);
        fanliTipContentText = (TextView) containerView.findViewById(R.id.tv_fanli_tip_content);
        fanliTipFootText = (TextView) containerView.findViewById(R.id.tv_fanli_tip_foot);
    }

    private void bindPriceViews(View containerView) {
        firstPriceLayout = (LinearLayout) containerView.findViewById(R.id.ll_first_price);
        platformPriceText = (TextView) containerView.findViewById(R.id.iv_platform_price);
        detailLabelImage = (ImageNetView) containerView.findViewById(R.id.inv_detail_label);
        titleText = (TextView) containerView.findViewById(R.id.tv_title);
        monthSalesLayout = (LinearLayout) containerView.findViewById(R.id.ll_month_sales);
        fastMailText = (TextView) containerView.findViewById(R.id.tv_fast_mail);
        monthSalesText = (TextView) containerView.findViewById(R.id.tv_month_sales);
        shopLocText = (TextView) containerView.findViewById(R.id.tv_shop_loc);
        fanliShowLayout = (LinearLayout) containerView.findViewById(R.id.ll_fanli_show);
        priceTypeText = (TextView) containerView.findViewById(R.id.tv_price_type);
        fanliShowText = (TextView) containerView.findViewById(R.id.tv_fanli_show);
        priceLayout = (RelativeLayout) containerView.findViewById(R.id.rl_price);
        goodsPriceText = (TextView) containerView.findViewById(R.id.tv_goods_price);
        discountRateText = (TextView) containerView.findViewById(R.id.tv_discount_rate);
        quanCountTimerLayout = (LinearLayout) containerView.findViewById(R.id.ll_quan_count_timer);
        quanCountTimerNameText = (TextView) containerView.findViewById(R.id.tv_quan_count_timer_name);
        countDayText = (TextView) containerView.findViewById(R.id.tv_count_time_day);
        countDayLabelText = (TextView) containerView.findViewById(R.id.tv_count_time_day_text);
        countHourText = (TextView) containerView.findViewById(R.id.tv_count_time_hour);
        countMinuteText = (TextView) containerView.findViewById(R.id.tv_count_time_minute);
        countSecondText = (TextView) containerView.findViewById(R.id.tv_count_time_second);
        countMillText = (TextView) containerView.findViewById(R.id.tv_count_time_mill);
        quanRemainText = (TextView) containerView.findViewById(R.id.tv_quan_remain);
    }

    private void bindRecommendViews(View containerView) {
        recommendReasonText = (TextView) containerView.findViewById(R.id.tv_recommend_reason);
    }

    /**
     * A non-empty list resets the carousel to index 0 and builds both animators. An empty or null
     * list sets index -1, so the next timer tick cancels the timers.
     */
    private void applyBuyTips(TaoKeDetailModel model) {
        buyTips = model.getBuy_tips();
        if (buyTips != null && buyTips.size() > 0) {
            buyTipsActive = true;
            buyTipIndex = 0;
            createBuyTipShowAnimator();
            createBuyTipHideAnimator();
        } else {
            buyTipsActive = false;
            buyTipIndex = -1;
        }
    }

    private void createBuyTipShowAnimator() {
        buyTipShowAnimator = new AnimatorSet();
        // A single target value animates from the view's current translation to 20, while alpha
        // fades in through five steps over 500 ms.
        buyTipShowAnimator.playTogether(ObjectAnimator.ofFloat(buyTipLayout, "translationY", new float[]{20.0F}),
                ObjectAnimator.ofFloat(buyTipLayout, "alpha", new float[]{0.0F, 0.3F, 0.5F, 0.7F, 1.0F}));
        buyTipShowAnimator.setDuration(500L);
    }

    private ShareModle buildShareModel(TaoKeDetailModel model) {
        // The server's share model is used as is when it has an image. Otherwise one is built from
        // share_pic or the bundled icon, the title, share_content or the default share text, and
        // share_url.
        ShareModle shareModle = model.getShareModle();
        if (shareModle != null && !StringUtils.isEmpty(shareModle.getImg())) {
            return shareModle;
        }
        ShareModle newModle = new ShareModle();
        if (StringUtils.isEmpty(model.getShare_pic())) {
            newModle.setLocalImg(R.drawable.share_icon);
        } else {
            newModle.setImg(model.getShare_pic());
        }
        newModle.setTitle(model.getTitle());
        newModle.setText(StringUtils.isEmpty(model.getShare_content())
                ? getResources().getString(R.string.share_content) : model.getShare_content());
        newModle.setUrl(model.getShare_url());
        return newModle;
    }

    void openDetailPage(TaoKeDetailModel model, @Nullable String url) {
        // Opens the model's web detail page, or the url override when one is given, passing the
        // extend map plus skipToApp. For push-opened pages this screen finishes before the
        // navigation call; otherwise it finishes after.
        if (model != null) {
            BannerModle bannerModle = new BannerModle();
            bannerModle.setClick_track(model.getClick_track());
            bannerModle.setShow_track(model.getShow_track());
            bannerModle.setBanner_title(model.getTitle());
            bannerModle.setSub_type("web");
            bannerModle.setBanner_isv_code(model.getArticle_icode());
            Bundle bundle = new Bundle();
            HashMap<String, String> params = model.getExtendDicMap();
            if (!StringUtils.isEmpty(model.getSkip_tips())) {
                params.put("skipToApp", model.getSkip_tips());
            }
            bundle.putSerializable("url_params", params);
            bundle.putString("needOpenWeb", "1");
            if (!StringUtils.isEmpty(url)) {
                bannerModle.setSub_value(url);
            } else {
                bannerModle.setSub_value(model.getDetail_url());
            }
            if (isPush) {
                finish();
                hotCategoryClickAction(bannerModle, bundle);
            } else {
                hotCategoryClickAction(bannerModle, bundle);
                finish();
            }
        }
    }

    /**
     * 预售：摘要、付款日期
     */
    private void applyPreSale(TaoKeDetailModel model) {
        // The two pre-sale lines are not in the baseline, so each one shown adds its own height:
        // 18 dp for the summary and 22 dp for the pay date.
        if (!StringUtils.isEmpty(model.getArticle_preSale_des())) {
            advancePayTipText.setVisibility(View.VISIBLE);
            advancePayTipText.setText(model.getArticle_preSale_des());
            contentHeight += CommonUtils.dip2px(this, 18.0F);
        } else {
            advancePayTipText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(model.getArticle_preSale_paydate())) {
            payTimeText.setVisibility(View.VISIBLE);
            payTimeText.setText(model.getArticle_preSale_paydate());
            contentHeight += CommonUtils.dip2px(this, 22.0F);
        } else {
            payTimeText.setVisibility(View.GONE);
        }
    }

    /**
     * Tab 1 is goods, 2 is detail and 3 is recommend. It returns early when the requested tab's
     * line is already showing, so repeated scroll events do not recolor the tabs.
     */
    private void updateTabs(int position) {
        if (1 == position && goodsSelectedLine.isShown()) {
            return;
        }
        if (2 == position && detailSelectedLine.isShown()) {
            return;
        }
        if (3 == position && recommendSelectedLine.isShown()) {
            return;
        }
        goodsSelectedLine.setVisibility(View.GONE);
        detailSelectedLine.setVisibility(View.GONE);
        recommendSelectedLine.setVisibility(View.GONE);
        goodsTabText.setTextColor(getResources().getColor(R.color.gray));
        detailTabText.setTextColor(getResources().getColor(R.color.gray));
        recommendTabText.setTextColor(getResources().getColor(R.color.gray));
        if (position == 1) {
            goodsTabText.setTextColor(getResources().getColor(R.color.black));
            goodsSelectedLine.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            detailTabText.setTextColor(getResources().getColor(R.color.black));
            detailSelectedLine.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            recommendTabText.setTextColor(getResources().getColor(R.color.black));
            recommendSelectedLine.setVisibility(View.VISIBLE);
        }
    }

    private void bindSimilarGoodsViews(View containerView) {
        similarGoodsLayout = (LinearLayout) containerView.findViewById(R.id.ll_similar_goods);
        similarGoodsList = (RecyclerView) containerView.findViewById(R.id.rv_similar_goods);
        similarGoodsBottom = containerView.findViewById(R.id.v_similar_goods_bottom);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        similarGoodsList.setLayoutManager(linearLayoutManager);
        // Keeps the horizontal list from taking focus, which would otherwise scroll the page to
        // it.
        similarGoodsList.setFocusable(false); //防止自动选中
    }

    /**
     * Returns null when there is no coupon id or the encoding fails; requestFeedback then sends
     * nothing. The content is URL-encoded, for example a space becomes "+".
     */
    private String buildErrorCommentUrl(String content) {
        if (StringUtils.isEmpty(couponDetailSysNo)) {
            return null;
        }
        try {
            LinkedHashMap<String, String> params = new LinkedHashMap<>();
            params.put("postSysNo", couponDetailSysNo);
            params.put("content", URLEncoder.encode(content, "UTF-8"));
            params.put("FeedType", "1");
            return ApiUrls.getGetUrl(this, ApiUrls.ERROR_COMMINT_URL, params);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Requires a shop name; without one, or on any exception, the shop block, spacer and score row
     * are hidden and 134 dp is removed.
     */
    private void applyShopInfo(TaoKeDetailModel model) {
        try {
            TaoKeShopModel shop = model.getShop();
            if (shop != null && !StringUtils.isEmpty(shop.getShop_name())) {
                // The "more" link on the shop row needs a title; the brand link needs a sub_type
                // and shows its vice title.
                BannerModle shopAction = shop.getShop_action();
                if (shopAction != null && !StringUtils.isEmpty(shopAction.getBanner_title())) {
                    shopMoreText.setText(shopAction.getBanner_title());
                    shopMoreText.setOnClickListener(new TaoKeMerchantClickListener(this, shopAction));
                    shopMoreText.setVisibility(View.VISIBLE);
                } else {
                    shopMoreText.setVisibility(View.GONE);
                }
                BannerModle brandAction = shop.getBrand_action();
                if (brandAction != null && !StringUtils.isEmpty(brandAction.getSub_type())) {
                    bannerMoreText.setText(brandAction.getBanner_vicetitle());
                    bannerMoreText.setOnClickListener(new TaoKeBannerClickListener(this, brandAction));
                    bannerMoreText.setVisibility(View.VISIBLE);
                } else {
                    bannerMoreText.setVisibility(View.GONE);
                }
                if ("2".equals(model.getPlatform_id())) {
                    platformLogoImage.setVisibility(View.VISIBLE);
                } else {
                    platformLogoImage.setVisibility(View.GONE);
                }
                shopNameText.setText(shop.getShop_name());
                shopLogoImage.setImageNetUrlWithDefaultHold(shop.getShop_logo());
                String shopScore = shop.getShop_score();
                if (!StringUtils.isEmpty(shopScore)) {
                    // Scores arrive as three "|"-separated values, for example "4.8|4.7|4.9". Any
                    // other count hides the score row and removes 45 dp.
                    String[] scores = shopScore.split("\\|");
                    if (3 == scores.length) {
                        shopEvaluateLayout.setVisibility(View.VISIBLE);
                        goodsDescribeText.setText("宝贝描述：" + scores[0]);
                        shopServiceText.setText("卖家服务：" + scores[1]);
                        goodsDistributionText.setText("物流服务：" + scores[2]);
                        String shopScoreLevel = shop.getShop_score_level();
                        if (!StringUtils.isEmpty(shopScoreLevel)) {
                            // Levels follow the same order, for example "3|2|0": high icon, flat
                            // icon, and the third icon hidden. An unknown value leaves the icon
                            // visible with its previous image.
                            String[] levels = shopScoreLevel.split("\\|");
                            if (3 == levels.length) {
                                for (int i = 0; i < levels.length; i++) {
                                    shopLevelImages[i].setVisibility(View.VISIBLE);
                                    switch (levels[i]) {
                                        case "0":
                                            shopLevelImages[i].setVisibility(View.GONE);
                                            break;
                                        case "1":
                                            shopLevelImages[i].setImageResource(R.drawable.img_shop_store_level_low);
                                            break;
                                        case "2":
                                            shopLevelImages[i].setImageResource(R.drawable.img_shop_store_level_flat);
                                            break;
                                        case "3":
                                            shopLevelImages[i].setImageResource(R.drawable.img_shop_store_level_hight);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            }
                        }
                    } else {
                        shopEvaluateLayout.setVisibility(View.GONE);
                        contentHeight -= CommonUtils.dip2px(this, 45.0F);
                    }
                } else {
                    shopEvaluateLayout.setVisibility(View.GONE);
                    contentHeight -= CommonUtils.dip2px(this, 45.0F);
                }
            } else {
                shopSpaceView.setVisibility(View.GONE);
                shopLayout.setVisibility(View.GONE);
                shopEvaluateLayout.setVisibility(View.GONE);
                contentHeight -= CommonUtils.dip2px(this, 134.0F);
            }
        } catch (Exception e) {
            shopSpaceView.setVisibility(View.GONE);
            shopLayout.setVisibility(View.GONE);
            shopEvaluateLayout.setVisibility(View.GONE);
            contentHeight -= CommonUtils.dip2px(this, 134.0F);
        }
    }

    /**
     * 详情图及相关推荐
     */
    private void applyDescPics(TaoKeDetailModel model) {
        List descPics = model.getDesc_pics();
        List list = new LinkedList<>();
        if (descPics != null) {
            int size = descPics.size();
            if (size > 0) {
                similarGoodsBottom.setVisibility(View.GONE);
                detailTab.setVisibility(View.VISIBLE);
                goodsDetailLayout.setVisibility(View.VISIBLE);
                int picsHeight = 0;
                for (int i = 0; i < descPics.size(); i++) {
                    TaoKeDetailImgModel imgModel = (TaoKeDetailImgModel) descPics.get(i);
                    // Each image is scaled to screen width. Example: a 750×1500 image on a 1080 px
                    // screen counts 1500 × 1080 / 750 = 2160 px.
                    picsHeight += imgModel.getHeight() * screenWidth / imgModel.getWidth();
                    list.add(imgModel.toYouHuiListModel("img" + i));
                }
                // The recommendation tab activates once the scroll passes the header, all images
                // and the 44 dp title row.
                similarThreshold = contentHeight + picsHeight + CommonUtils.dip2px(this, 44.0F);
                List<YouHuiListModle> goods = model.getGoods();
                if (goods != null && goods.size() > 0) {
                    recommendTab.setVisibility(View.VISIBLE);
                    YouHuiListModle titleItem = new YouHuiListModle();
                    // A pseudo item with flag "-3" and id "text2" acts as the section title ahead
                    // of the goods.
                    titleItem.setArticle_flag("-3");
                    titleItem.setArticle_id("text2");
                    titleItem.setArticle_title("相关推荐");
                    list.add(titleItem);
                    if (goodsAdapter instanceof TaoKaGlideAdapter) {
                        // The adapter is told the description count plus one, which counts the
                        // title item just added.
                        size++;
                        ((TaoKaGlideAdapter) goodsAdapter).setHeadItem(size);
                    }
                    list.addAll(goods);
                } else {
                    recommendTab.setVisibility(View.GONE);
                }
                goodsAdapter.refreshAllDatas(list);
                return;
            }
        }
        // Without images, the detail and recommend tabs are hidden and the adapter is cleared with
        // an empty list.
        similarThreshold = contentHeight;
        detailTab.setVisibility(View.GONE);
        goodsDetailLayout.setVisibility(View.GONE);
        recommendTab.setVisibility(View.GONE);
        similarGoodsBottom.setVisibility(View.VISIBLE);
        goodsAdapter.refreshAllDatas(list);
    }

    /**
     * Fills the title and price area. Each row that ends up hidden removes its height from
     * contentHeight: 38 dp for the first price row, 53 dp for the title, 20 dp for the sales row,
     * 30 dp for the rebate row and 30 dp for the price row. An exception stops the remaining rows
     * without any message.
     */
    private void applyPriceInfo(TaoKeDetailModel model) {
        try {
            String rawPrice = model.getRaw_price();
            if (!StringUtils.isEmpty(rawPrice)) {
                platformPriceText.setVisibility(View.VISIBLE);
                platformPriceText.setText(rawPrice);
            } else {
                platformPriceText.setVisibility(View.GONE);
            }
            //活动标签
            if (!StringUtils.isEmpty(model.getActivity_banner_img_new())) {
                detailLabelImage.setVisibility(View.VISIBLE);
                Glide.with(this).asBitmap().load(model.getActivity_banner_img_new())
                        .into(new TaoKeDetailLabelTarget(this));
            } else {
                detailLabelImage.setVisibility(View.GONE);
            }
            if (platformPriceText.getVisibility() != View.VISIBLE && detailLabelImage.getVisibility() != View.VISIBLE) {
                firstPriceLayout.setVisibility(View.GONE);
                contentHeight -= CommonUtils.dip2px(this, 38.0F);
            } else {
                firstPriceLayout.setVisibility(View.VISIBLE);
            }
            //平台标识
            isPddPlatform = "3".equals(model.getPlatform_id());
            if (isPddPlatform) {
                addFavoritesLayout.setVisibility(View.GONE);
                buyNowLayout.setBackground(getResources().getDrawable(R.drawable.shape_progress_pdd_detail_buy_now));
                headFavoritesImage.setVisibility(View.GONE);
            }
            //标题 空则不显示
            if (StringUtils.isEmpty(model.getTitle())) {
                titleText.setVisibility(View.GONE);
                contentHeight -= CommonUtils.dip2px(this, 53.0F);
            } else {
                titleText.setVisibility(View.VISIBLE);
                CommonUtils.setWebPicToSpanText(this, titleText, model.getTitle(), model.getPlatform_icon());
            }
            //快递信息+月销+店铺地区
            if (!StringUtils.isEmpty(model.getFast_mail_new())) {
                fastMailText.setVisibility(View.VISIBLE);
                fastMailText.setText(model.getFast_mail_new());
            } else {
                // INVISIBLE rather than GONE keeps the other two labels in place; the row is
                // removed only when all three are missing.
                fastMailText.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(model.getMonth_sales())) {
                monthSalesText.setVisibility(View.VISIBLE);
                monthSalesText.setText(model.getMonth_sales());
            } else {
                monthSalesText.setVisibility(View.INVISIBLE);
            }
            if (!StringUtils.isEmpty(model.getShop_loc_new())) {
                shopLocText.setVisibility(View.VISIBLE);
                shopLocText.setText(model.getShop_loc_new());
            } else {
                shopLocText.setVisibility(View.INVISIBLE);
            }
            if (fastMailText.getVisibility() != View.VISIBLE && monthSalesText.getVisibility() != View.VISIBLE
                    && shopLocText.getVisibility() != View.VISIBLE) {
                monthSalesLayout.setVisibility(View.GONE);
                contentHeight -= CommonUtils.dip2px(this, 20.0F);
            } else {
                monthSalesLayout.setVisibility(View.VISIBLE);
            }
            //价格显示类型
            if (!StringUtils.isEmpty(model.getZk_price_type_name_new())) {
                priceTypeText.setVisibility(View.VISIBLE);
                priceTypeText.setText(model.getZk_price_type_name_new());
            } else {
                priceTypeText.setVisibility(View.GONE);
            }
            //如何返利
            if (!StringUtils.isEmpty(model.getArticle_fan_how_tip())) {
                fanliShowText.setVisibility(View.VISIBLE);
                fanliShowText.setText(model.getArticle_fan_how_tip());
                fanliShowText.setOnClickListener(new TaoKeDetailRuleClickListener(this, model));
            } else {
                fanliShowText.setVisibility(View.GONE);
            }
            if (priceTypeText.getVisibility() != View.VISIBLE && fanliShowText.getVisibility() != View.VISIBLE) {
                fanliShowLayout.setVisibility(View.GONE);
                contentHeight -= CommonUtils.dip2px(this, 30.0F);
            } else {
                fanliShowLayout.setVisibility(View.VISIBLE);
            }
            //商品现价、折扣、倒计时
            if (!StringUtils.isEmpty(model.getZk_price())) {
                goodsPriceText.setVisibility(View.VISIBLE);
                goodsPriceText.setText(model.getZk_price());
            } else {
                goodsPriceText.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(model.getDiscount_rate_new())) {
                discountRateText.setVisibility(View.VISIBLE);
                discountRateText.setText(model.getDiscount_rate_new());
            } else {
                discountRateText.setVisibility(View.GONE);
            }
            TaoKeTicketModel ticketModel = model.getTicket();
            if (ticketModel != null && !StringUtils.isEmpty(ticketModel.getCount_down_time_new())) {
                quanCountTimerLayout.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(ticketModel.getCount_down_time_name_new())) {
                    quanCountTimerNameText.setText(ticketModel.getCount_down_time_name_new());
                    quanCountTimerNameText.setVisibility(View.VISIBLE);
                } else {
                    quanCountTimerNameText.setVisibility(View.GONE);
                }
                try {
                    // The value is parsed as an int of milliseconds. A non-numeric or out-of-range
                    // value throws and hides the countdown row. The old timer is cancelled before
                    // a new 100 ms timer starts.
                    long time = Integer.parseInt(ticketModel.getCount_down_time_new());
                    updateCountDown(time);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    countDownTimer = new TaoKeDetailActivity.DetailCountDown(time, 100L, this);
                    countDownTimer.start();
                } catch (Exception e) {
                    quanCountTimerLayout.setVisibility(View.GONE);
                }
            } else {
                quanCountTimerLayout.setVisibility(View.GONE);
            }
            if (goodsPriceText.getVisibility() != View.VISIBLE && discountRateText.getVisibility() != View.VISIBLE
                    && quanCountTimerLayout.getVisibility() != View.VISIBLE) {
                priceLayout.setVisibility(View.GONE);
                contentHeight -= CommonUtils.dip2px(this, 30.0F);
            } else {
                priceLayout.setVisibility(View.VISIBLE);
            }
            //剩余数量 没有则不展示
            if (StringUtils.isEmpty(model.getCouponRest())) {
                quanRemainText.setVisibility(View.GONE);
            } else {
                // The remaining-count line is outside the baseline, so showing it adds 16 dp.
                quanRemainText.setText(model.getCouponRest());
                quanRemainText.setVisibility(View.VISIBLE);
                contentHeight += CommonUtils.dip2px(this, 16.0F);
            }
        } catch (Exception e) {}
    }

    /**
     * Login comes first; without it the login screen opens and onActivityResult replays this call.
     * The flag is flipped before reporting, so buildActionStatusUrl sends the new state: 200 for
     * favorited, 201 for not.
     */
    final void toggleFavorite() {
        if (checkLoginThen(REQUEST_FAVORITE)) {
            favorited ^= true;
            if (favorited) {
                trackClick("加入收藏");
                saveImage.setImageResource(R.drawable.tab_btn_faved);
                addFavoritesText.setText("已收藏");
                // Any earlier fade is cleared and alpha is reset so that the label starts fully
                // visible; it then fades to 0 over 2.5 s.
                saveSuccessText.clearAnimation();
                saveSuccessText.setAlpha(1.0F);
                saveSuccessText.setVisibility(View.VISIBLE);
                ObjectAnimator animator = ObjectAnimator.ofFloat(saveSuccessText, "alpha", new float[]{1.0F, 1.0F, 0.0F});
                animator.setDuration(2500L);
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
                animator.addListener(new SaveSuccessAnimatorListener(this));
            } else {
                trackClick("取消收藏");
                saveImage.setImageResource(R.drawable.tab_btn_fav);
                addFavoritesText.setText("加入收藏");
                addUmengEventTrack(this, "search_taobao_quan", "搜淘宝券", "goods_category", "search");
            }
            requestActionStatus();
        }
    }

    @Override
    protected void handleOtherMessage(Message message) {
        super.handleOtherMessage(message);
        Bundle data = message.getData();
        int what = message.what;
        if (what != MSG_SLIDER_STOP && what != MSG_SLIDE_BUY_TIP && what != MSG_ACTION_STATUS
                && what != MSG_FEEDBACK && what != MSG_ORDER_CHECK_TICK
                && (!data.getBoolean("requset_ok") || !data.getString("error_code").equals("0"))) {
            // Detail-link failures keep the spinner up; all other failures hide it.
            if (progressLayout != null && message.what != MSG_DETAIL_LINK) {
                progressLayout.setVisibility(View.GONE);
            }
            // Error code "-10000" shows a blocking dialog with a logout option, whose dismiss
            // listener receives the message, and stops further handling.
            if ("-10000".equals(data.getString("error_code"))) {
                BannerModle bannerModle = new BannerModle();
                bannerModle.setBanner_title(data.getString("error_msg"));
                checkCodeDialog = DialogUtils.createCheckCodeExitDialog(this, bannerModle, "提示",
                        "知道了", "去淘宝设置", new TaoKeDetailDialogCloseListener(this),
                        new TaoKeLogoutClickListener(this), false);
                DialogUtils.showDialog(checkCodeDialog);
                checkCodeDialog.setOnDismissListener(new TaoKeDetailFinishOnDismissListener(this, message));
                return;
            }
            // A failed share-info request still lets the user share, through the share dialog.
            if (message.what == MSG_SHARE) {
                showShareDialog(shareDialog);
                return;
            }
            try {
                if (message.what == MSG_LIMIT_ACTION) {
                    // Even when a link request fails, the user is treated as sent out, so the
                    // order-check prompt can appear on return.
                    orderCheckReady = true;
                } else if (message.what == MSG_DYNAMIC_URL) {
                    orderCheckReady = true;
                } else if (message.what != MSG_DETAIL_LINK) {
                    // A 404 in arg1 shows the full network error page; other errors show the
                    // server message as a toast.
                    if (message.arg1 == 404) {
                        netErrorPage.setVisibility(View.VISIBLE);
                    } else {
                        showShortToast(data.getString("error_msg"));
                    }
                }
            } catch (Exception e) {}
            if (message.what == MSG_SIMILAR_GOODS) {
                canLoadMore = true;
                if (noDataText != null) {
                    noDataText.setVisibility(View.VISIBLE);
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                // Undoes the increment from loadMoreData so that the failed page is requested
                // again, and marks the list as ended with the no-data footer.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                noMoreLoaded = true;
                setFooterState(listAdapter, 2);
            }
            needRefresh = false;
            return;
        }
        switch (message.what) {
            case MSG_DETAIL:
                // The parsed model replaces detailModel before the article-id check, so a model
                // without an id is still what the detail-link branch opens.
                detailModel = (TaoKeDetailModel) data.getSerializable("data");
                if (!handleMissingArticleId(detailModel)) {
                    // After a pull or explicit refresh the list jumps back to the top and the tab
                    // and title state is reset to offset 0.
                    if (needRefresh && mainRecyclerView != null) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                        scrollOffset = 0;
                        onScrollChanged(scrollOffset);
                    }
                    needRefresh = false;
                    if (detailModel != null) {
                        if ("4".equals(detailModel.getProduct_type())) {
                            isSpecialProduct = true;
                        }
                        couponDetailSysNo = detailModel.getCoupon_detail_sysno();
                        // The order matters: every step that changes contentHeight runs before
                        // applyDescPics, which freezes it into similarThreshold, and
                        // applySimilarGoods adds its 213 dp before that point.
                        bindHeadClicks();
                        applyCoverPics(detailModel); //产品图
                        applyPriceInfo(detailModel); //价格信息
                        applyPreSale(detailModel); //预售信息：摘要、付款日期
                        applyTicket(detailModel); //优惠券信息
                        applyFanliTip(detailModel); //详情页新增提示语
                        applyBannerImages(this, section1Banner, detailModel.getSection1(), null); //导购 模块1
                        applyBannerImages(this, section2Banner, detailModel.getSection2(), null); //导购 模块2
                        applyShopInfo(detailModel);
                        applyRecommendReason(detailModel); //推荐理由
                        applySimilarGoods(detailModel.getGoods());
                        applyDescPics(detailModel); //详情图
                        shareModel = buildShareModel(detailModel);
                        applyBottomBar(detailModel); //底部
                        createCouponErrorDialog();
                        applyBuyTips(detailModel);
                        BannerModle bannerModle = new BannerModle();
                        bannerModle.setClick_track(detailModel.getClick_track());
                        bannerModle.setShow_track(detailModel.getShow_track());
                        bannerModle.setBanner_title(detailModel.getTitle());
                        setUmengTrack(bannerModle, extras, false);
                        applyLimitAction(detailModel); //抢购 底部预约
                    }
                    progressLayout.setVisibility(View.GONE);
                }
                break;
            case MSG_SLIDER_STOP:
                if (bannerSlider != null) {
                    bannerSlider.stopAutoCycle();
                }
                break;
            case MSG_FEEDBACK: {
                String msg = data.getString("msg");
                if (!StringUtils.isEmpty(msg)) {
                    showShortToast(msg);
                }
                break;
            }
            case MSG_SLIDE_BUY_TIP:
                showNextBuyTip();
                break;
            case MSG_SHARE: {
                progressLayout.setVisibility(View.GONE);
                TaokeShareModle shareModle = (TaokeShareModle) data.getSerializable("data");
                if (shareModle != null) {
                    openShareActivity(shareModle);
                    break;
                }
                showShareDialog(shareDialog);
                break;
            }
            case MSG_LIMIT_ACTION:
                progressLayout.setVisibility(View.GONE);
                // Stores any callback banner so that the next onStart shows it. A limitType of "4"
                // in the reply stops here without opening a page.
                readCallbackBanner(data);
                if (detailModel != null) {
                    if ("4".equals(data.getString("limitType"))) {
                        return;
                    }
                    skipToApp(data.getString("dynamicUrl"));
                }
                break;
            case MSG_DYNAMIC_URL:
                progressLayout.setVisibility(View.GONE);
                readCallbackBanner(data);
                if (detailModel != null) {
                    String dynamicUrl = data.getString("dynamicUrl");
                    if (!StringUtils.isEmpty(dynamicUrl)) {
                        // Ticket mode takes the skip tips from the ticket rather than the model.
                        openTaoBaoPage(detailModel, dynamicUrl, true);
                        break;
                    }
                    if (detailModel.getTicket() != null) {
                        openTaoBaoPage(detailModel, detailModel.getTicket().getTicket_url(), true);
                    }
                }
                break;
            case MSG_DETAIL_LINK: {
                readCallbackBanner(data);
                String dynamicUrl = data.getString("dynamicUrl");
                if (!StringUtils.isEmpty(dynamicUrl)) {
                    openDetailPage(detailModel, dynamicUrl);
                } else {
                    openDetailPage(detailModel, null);
                }
                orderCheckReady = true;
                break;
            }
            case MSG_SIMILAR_GOODS: {
                canLoadMore = true;
                if (listAdapter == null) {
                    break;
                }
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }
                LinkedList rows = (LinkedList) data.getSerializable("rows");
                if (rows != null && rows.size() != 0) {
                    noMoreLoaded = false;
                    // Page 1 replaces the list and later pages append. An empty page 1 shows the
                    // no-data text; an empty later page shows the no-more footer.
                    if (pageIndex == 1) {
                        listAdapter.clear();
                    }
                    listAdapter.addDatas(rows);
                    setFooterState(listAdapter, -1);
                    break;
                }
                if (pageIndex == 1 && noDataText != null) {
                    noDataText.setVisibility(View.VISIBLE);
                    setFooterState(listAdapter, 2);
                } else {
                    setFooterState(listAdapter, 3);
                }
                noMoreLoaded = true;
                break;
            }
            case MSG_ORDER_CHECK_TICK:
                if (fanliStrText != null && !orderCheckReady && !orderCheckFinished) {
                    // Trace from 20: the ticks show 19, 18 and so on, send checks at 15, 10 and 5,
                    // and at 0 remove pending messages, hide the prompt with its 50 dp, and toast
                    // order_check_tips.
                    orderCheckCountdown--;
                    if (orderCheckCountdown > 0) {
                        //每5秒查询一次订单
                        if (orderCheckCountdown % 5 == 0) {
                            requestOrderCheck();
                        }
                        fanliStrText.setText("正在确认订单...(" + orderCheckCountdown + "秒)");
                        Message tickMessage = messageHandler.obtainMessage(MSG_ORDER_CHECK_TICK);
                        messageHandler.sendMessageDelayed(tickMessage, 1000L);
                        break;
                    }
                    messageHandler.removeMessages(MSG_ORDER_CHECK_TICK);
                    messageHandler.removeMessages(MSG_ORDER_CHECK_TIMEOUT);
                    if (fanliCheckLayout.isShown()) {
                        fanliCheckLayout.setVisibility(View.GONE);
                        contentHeight -= CommonUtils.dip2px(this, 50.0F);
                    }
                    showShortToast(detailModel.getOrder_check_tips());
                }
                break;
            case MSG_ORDER_CHECK_TIMEOUT:
                // A reply arriving after a new purchase trip has re-armed orderCheckReady is
                // ignored, and the new prompt stays.
                if (!orderCheckReady) {
                    orderCheckFinished = true;
                    messageHandler.removeMessages(MSG_ORDER_CHECK_TICK);
                    messageHandler.removeMessages(MSG_ORDER_CHECK_TIMEOUT);
                    if (fanliCheckLayout.isShown()) {
                        fanliCheckLayout.setVisibility(View.GONE);
                        contentHeight -= CommonUtils.dip2px(this, 50.0F);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the favorites list footer. The no-more image comes from a stored file name, with the
     * bundled image as fallback. It starts INVISIBLE so its space is kept until setFooterState
     * decides.
     */
    protected void setFooterView() {
        if (listAdapter == null) {
            return;
        }
        View view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_recyclerview_footer, null);
        footerLoadingLayout = (LinearLayout) view.findViewById(R.id.ll_recycler_footer);
        noDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        noMoreDataLayout = (RelativeLayout) view.findViewById(R.id.rl_no_more_data);
        ImageView noMoreDataImage = (ImageView) view.findViewById(R.id.iv_no_more_data);
        String saveName = PreferenceUtils.getString(this, "app_bottom_no_data");
        CommonUtils.loadLocalImageData(this, noMoreDataImage, saveName,
                Constdata.getAppBottomPic(this) + StringUtils.getFilePathPostfix(saveName),
                R.drawable.app_bottom_defalt);
        noMoreDataLayout.setVisibility(View.INVISIBLE);
        listAdapter.setFooterView(view);
    }

    /**
     * Shows or hides the countdown, its label and the flash icon together; the icon is looked up
     * from the activity each time.
     */
    private void showCountTimer(boolean isShow) {
        try {
            if (countTimerView != null && timeEndTipText != null) {
                countTimerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
                timeEndTipText.setVisibility(isShow ? View.VISIBLE : View.GONE);
                findViewById(R.id.iv_shan).setVisibility(!isShow ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {}
    }

    private void bindBannerViews(View containerView) {
        section1Banner = (BannerThreeImages) containerView.findViewById(R.id.bti_section1);
        section2Banner = (BannerThreeImages) containerView.findViewById(R.id.bti_section2);
    }

    /**
     * Used only as the cache key for requestShareInfo, so it must build the same parameters that
     * request posts.
     */
    private String buildShareUrl(TaoKeDetailModel model) {
        if (isPddPlatform) {
            return ApiUrls.getGetUrl(this, ApiUrls.PDD_DETAIL_URL, buildShareParams(model));
        }
        return ApiUrls.getGetUrl(this, ApiUrls.TAO_KE_DETAIL_URL, buildShareParams(model));
    }

    /**
     * 商品主图轮播
     */
    private void applyCoverPics(TaoKeDetailModel model) {
        try {
            String[] netPics = model.getCover_pics();
            // When the slider is showing the same URLs in the same order, it returns without
            // touching the slider, so the current page and animation survive a refresh.
            if (netPics != null && netPics.length > 0) {
                //图片未变化时不重新加载
                if (sliderLayout.isShown() && coverPics != null && coverPics.length > 0
                        && netPics.length == coverPics.length) {
                    boolean isSame = true;
                    for (int i = 0; i < netPics.length; i++) {
                        if (!netPics[i].equals(coverPics[i])) {
                            isSame = false;
                            break;
                        }
                    }
                    if (isSame) {
                        return;
                    }
                }
                coverPics = netPics;
                sliderLayout.setVisibility(View.VISIBLE);
                bannerSlider.removeAllSliders();
                for (String pic : netPics) {
                    BaseSlider slider = new ImageSlider(this);
                    // Each slide is sized to the square slider: screenWidth by the same height.
                    slider.image(pic, screenWidth, sliderLayout.getLayoutParams().height);
                    bannerSlider.addSlider(slider);
                }
                bannerSlider.setPresetTransformer(SliderLayout.SliderTransformer.Default);
                bannerSlider.setCustomIndicator(sliderIndicator);
                bannerSlider.setCustomAnimation(new SlideAnimation());
                pageIndexText.setText("1/" + netPics.length);
                // The page listener receives the URL array so it can update the "n/total" text.
                bannerSlider.mViewPager.setOnPageChangeListener(new TaoKeDetailPageChangeListener(this, netPics));
            } else {
                sliderLayout.setVisibility(View.GONE);
                // A product without covers removes the whole slider height from the estimate; the
                // exception path hides the slider without doing so.
                contentHeight -= sliderHeight;
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
            sliderLayout.setVisibility(View.GONE);
        }
    }

    /**
     * An empty link falls back to the model's detail URL, opened in non-ticket mode.
     */
    private void skipToApp(String url) {
        if (!StringUtils.isEmpty(url)) {
            openTaoBaoPage(detailModel, url, false);
        } else {
            openTaoBaoPage(detailModel, detailModel.getDetail_url(), false);
        }
    }

    /**
     * 底部栏
     */
    private void applyBottomBar(TaoKeDetailModel model) {
        // When commission info is present, the left figure shows it under the label 预计佣金;
        // otherwise it shows the raw price. A non-empty raw_price_des replaces the label in both
        // cases.
        if (!StringUtils.isEmpty(model.getAgent_amount_info())) {
            oldPriceTipText.setText("预计佣金");
            oldPriceBottomText.setText(model.getAgent_amount_info());
        } else {
            oldPriceBottomText.setText(model.getRaw_price());
        }
        if (!StringUtils.isEmpty(model.getRaw_price_des())) {
            oldPriceTipText.setText(model.getRaw_price_des());
        }
        if (!StringUtils.isEmpty(model.getZk_price_des())) {
            newPriceTipText.setText(model.getZk_price_des());
        }
        newPriceBottomText.setText(model.getBuy_price());
        findViewById(R.id.rl_old_price).setOnClickListener(new TaoKeDetailActionClickListener(this, model));
        findViewById(R.id.rl_new_price).setOnClickListener(new TaoKeDetailClickListener(this, model));
        findViewById(R.id.rl_save).setOnClickListener(new TaoKeDetailRefreshListener(this));
        if ("1".equals(model.getIs_collect())) {
            saveImage.setImageResource(R.drawable.tab_btn_faved);
            addFavoritesText.setText("已收藏");
            favorited = true;
        } else {
            saveImage.setImageResource(R.drawable.tab_btn_fav);
            addFavoritesText.setText("加入收藏");
            favorited = false;
        }
        // A pre-sale stop text turns the favorites button into a pre-sale notice with its own
        // background and click handler.
        if (!StringUtils.isEmpty(model.getArticle_preSale_stop())) {
            addFavoritesText.setText(model.getArticle_preSale_stop());
            addFavoritesText.setTextSize(13.0F);
            addFavoritesLayout.setBackground(getResources().getDrawable(R.drawable.shape_taoke_detail_advance_time));
            addFavoritesLayout.setOnClickListener(new TaoKeDetailCouponClickListener(this, model));
        } else {
            addFavoritesLayout.setOnClickListener(new TaoKeDetailReloadListener(this));
        }
        // A pre-sale amount or its description swaps the buy label for the two-line deposit
        // layout; each line shows only when it has text.
        if (!StringUtils.isEmpty(model.getArticle_preSale_amount_des())
                || !StringUtils.isEmpty(model.getArticle_preSale_amount())) {
            buyNowLayout.setBackground(getResources().getDrawable(R.drawable.shape_taoke_detail_pay_money));
            buyNowText.setVisibility(View.GONE);
            advancePayLayout.setVisibility(View.VISIBLE);
            if (!StringUtils.isEmpty(model.getArticle_preSale_amount_des())) {
                advancePayText.setText(model.getArticle_preSale_amount_des());
                advancePayText.setVisibility(View.VISIBLE);
            } else {
                advancePayText.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(model.getArticle_preSale_amount())) {
                advancePayMoneyText.setText(model.getArticle_preSale_amount());
                advancePayMoneyText.setVisibility(View.VISIBLE);
            } else {
                advancePayMoneyText.setVisibility(View.GONE);
            }
        }
        buyNowLayout.setOnClickListener(new TaoKeDetailShareClickListener(this, model));
        //底部店铺
        TaoKeShopModel shop = model.getShop();
        // The bottom shop entry needs a shop name and a shop action with a title; otherwise it is
        // hidden.
        if (shop != null && !StringUtils.isEmpty(shop.getShop_name())
                && shop.getShop_action() != null
                && !StringUtils.isEmpty(shop.getShop_action().getBanner_title())) {
            findViewById(R.id.rl_bottom_shop).setOnClickListener(new ShopActionClickListener(this, shop));
        } else {
            findViewById(R.id.rl_bottom_shop).setVisibility(View.GONE);
        }
        // Share flag "1" hides the share button, matching the hidden share item in the more menu.
        if ("1".equals(detailModel.getArticle_share_flag())) {
            findViewById(R.id.rl_share).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rl_share).setOnClickListener(new ShareClickListener(this));
        }
        findViewById(R.id.rl_bottom_track).setOnClickListener(new TaoKeTrackPopupListener(this));
    }

    /**
     * Splits milliseconds into day, hour, minute, second and tenth. Example: 90061234 ms gives day
     * 1, hour "01", minute "01", second "01" and tenth 90061234 / 100 % 10 = 2.
     */
    private void updateCountDown(long time) {
        long second = time / 1000L;
        long minute = second / 60L;
        long hour = minute / 60L;
        long day = hour / 24L;
        countDayText.setText("" + day);
        long hourOnDay = hour % 24L;
        if (hourOnDay < 10L) {
            countHourText.setText("0" + hourOnDay);
        } else {
            countHourText.setText("" + hourOnDay);
        }
        long minuteOnHour = minute % 60L;
        if (minuteOnHour < 10L) {
            countMinuteText.setText("0" + minuteOnHour);
        } else {
            countMinuteText.setText("" + minuteOnHour);
        }
        long secondOnMinute = second % 60L;
        if (secondOnMinute < 10L) {
            countSecondText.setText("0" + secondOnMinute);
        } else {
            countSecondText.setText("" + secondOnMinute);
        }
        // Tenths of a second, which is why the countdown ticks every 100 ms.
        long msOnSecond = time / 100L % 10L;
        countMillText.setText("" + msOnSecond);
    }

    /**
     * Starts from the "url_params" map passed in the extras when one is present, then adds
     * postSysNo. It chooses getCouponDetail or drawcoupon as the actionType and adds the source
     * fields, URL-encoding the link.
     */
    private HashMap<String, String> buildRequestParams(boolean isDetail) {
        HashMap<String, String> params;
        if (extras.containsKey("url_params")) {
            params = (HashMap<String, String>) extras.getSerializable("url_params");
        } else {
            params = new HashMap<>();
        }
        params.put("postSysNo", postSysNo);
        if (isDetail) {
            params.put("actionType", "getCouponDetail");
            // The track JSON is sent only when the "is_send_track" preference is anything but "1";
            // its default is "1", so nothing is sent until the preference is set.
            if (extras != null && !"1".equals(PreferenceUtils.getString(this, "is_send_track", "1"))) {
                try {
                    String trackJson = extras.getString("track_json");
                    if (!StringUtils.isEmpty(trackJson)) {
                        params.put("track_json", URLEncoder.encode(trackJson, "utf-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        } else {
            params.put("actionType", "drawcoupon");
        }
        params.put("article_trackno", extras.getString("article_trackno", ""));
        params.put("article_icode", extras.getString("article_icode", ""));
        try {
            params.put("article_link", URLEncoder.encode(extras.getString("article_link", ""), "UTF-8"));
        } catch (Exception e) {}
        return ApiUrls.getRequestParams(this, params);
    }

    private void createBuyTipHideAnimator() {
        buyTipHideAnimator = new AnimatorSet();
        // Moves the tip down to 30 while fading it from 1 to 0 over 500 ms.
        buyTipHideAnimator.playTogether(ObjectAnimator.ofFloat(buyTipLayout, "translationY", new float[]{30.0F}),
                ObjectAnimator.ofFloat(buyTipLayout, "alpha", new float[]{1.0F, 0.5F, 0.0F}));
        buyTipHideAnimator.setDuration(500L);
    }

    private void bindGoodsDetailLayout(View containerView) {
        goodsDetailLayout = (LinearLayout) containerView.findViewById(R.id.ll_goods_detail);
    }

    /**
     * Asks the detail endpoint for a purchase link. gotoType "1" uses getDynamicUrl; "2" uses
     * getrelationurlbyat with relationAt; "3" uses getrelationurlbyat without "at". msgWhat
     * decides which handler branch opens the result.
     */
    private void requestBuyUrl(TaoKeDetailModel model, int msgWhat) {
        HashMap<String, String> params = new HashMap<>();
        switch (model.getGotoType()) {
            case "1":
                params.put("actionType", "getDynamicUrl");
                break;
            case "2":
                params.put("actionType", "getrelationurlbyat");
                params.put("at", relationAt);
                break;
            case "3":
                params.put("actionType", "getrelationurlbyat");
                break;
            default:
                break;
        }
        // With tracking enabled, each known key from the "args" extra is copied into the track map
        // and sent URL-encoded. The analytics event JSON is built from the map plus the list
        // position, and any failure drops only the tracking fields.
        if (detailModel != null && !"1".equals(PreferenceUtils.getString(this, "is_send_track", "1"))) {
            HashMap track = TrackUtils.getOurTrack(detailModel, null, this, true);
            try {
                HashMap args = (HashMap) extras.getSerializable("args");
                if (args != null) {
                    if (args.containsKey("currentpage")) {
                        track.put("currentpage", args.get("currentpage"));
                        params.put("track_cpage", URLEncoder.encode((String) args.get("currentpage"), "utf-8"));
                    }
                    if (args.containsKey("subcategory_name")) {
                        track.put("subcategory_name", args.get("subcategory_name"));
                        params.put("track_subcategory",
                                URLEncoder.encode((String) args.get("subcategory_name"), "utf-8"));
                    }
                    if (args.containsKey("area_name")) {
                        track.put("area_name", args.get("area_name"));
                        params.put("track_area", URLEncoder.encode((String) args.get("area_name"), "utf-8"));
                    }
                    if (args.containsKey("sort")) {
                        track.put("sort", args.get("sort"));
                        params.put("track_sort", URLEncoder.encode((String) args.get("sort"), "utf-8"));
                    }
                    if (args.containsKey("prepage")) {
                        track.put("prepage", args.get("prepage"));
                        params.put("track_ppage", URLEncoder.encode((String) args.get("prepage"), "utf-8"));
                    }
                    if (args.containsKey("qcategory")) {
                        track.put("qcategory", args.get("qcategory"));
                        params.put("track_qcategory", URLEncoder.encode((String) args.get("qcategory"), "utf-8"));
                    }
                    if (args.containsKey("qscategory")) {
                        track.put("qscategory", args.get("qscategory"));
                        params.put("track_qscategory", URLEncoder.encode((String) args.get("qscategory"), "utf-8"));
                    }
                    JSONObject object = new JSONObject();
                    JSONObject subObject = new JSONObject();
                    for (String key : (Set<String>) track.keySet()) {
                        subObject.put(key, track.get(key));
                    }
                    if (extras != null && !StringUtils.isEmpty(extras.getString("position"))) {
                        subObject.put("position", Integer.parseInt(extras.getString("position")));
                    }
                    object.put("args", subObject);
                    String json = AnalyticsDataAPI.sharedInstance(this).getSendData("tbdetail_click", "tbdetail", object);
                    if (!StringUtils.isEmpty(json)) {
                        params.put("track_json", URLEncoder.encode(json, "utf-8"));
                    }
                }
            } catch (Exception e) {}
        }
        params.put("productId", model.getProductId());
        params.put("article_id", model.getArticle_id());
        params.put("agentId", model.getArticle_agent_pid());
        params.put("cp", model.getCp());
        params.put("couponId", model.getCouponId());
        params.put("article_icode", model.getArticle_icode());
        // The coupon amount is sent only when the model has a ticket.
        if (model.getTicket() != null) {
            params.put("couponAmount", model.getTicket().getCoupon_price());
        }
        params.put("srcLink", model.getDetail_url());
        if (extras != null && !StringUtils.isEmpty(extras.getString("position"))) {
            params.put("positionIndex", extras.getString("position"));
        }
        // The model's extend map goes in last, so its keys override any field set above.
        params.putAll(model.getExtendDicMap());
        HashMap<String, String> requestParams = ApiUrls.getRequestParams(this, params);
        HttpRequest request = new TaoKeDetailActivity.DetailRequest(this, true, requestParams, msgWhat,
                ApiUrls.TAO_KE_DETAIL_URL, messageHandler);
        request.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        request.setRefresh(false);
        request.setSaveTime(300);
        request.getHttpRequest();
    }

    /**
     * Keeps the callback banner from a link reply, or null when the Bundle has none or a cast
     * fails.
     */
    private void readCallbackBanner(Bundle bundle) {
        try {
            callbackBanner = (BannerModle) bundle.getSerializable("callBackBannerInfo");
        } catch (Exception e) {
            callbackBanner = null;
        }
    }

    /**
     * Shows the more menu under the anchor, pulled up 13 dp so it overlaps the anchor's lower
     * edge.
     */
    void showMoreMenu(View view) {
        if (moreMenuPopup == null) {
            createMoreMenu();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        moreMenuPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0],
                location[1] + view.getHeight() - CommonUtils.dip2px(this, 13.0F));
    }

    /**
     * Sends the chosen feedback text; nothing is sent when buildErrorCommentUrl returns null.
     */
    void requestFeedback(String content) {
        String url = buildErrorCommentUrl(content);
        if (StringUtils.isEmpty(url)) {
            return;
        }
        feedbackRequest = new TaoKeDetailActivity.DetailRequest(this, url, messageHandler, MSG_FEEDBACK);
        feedbackRequest.setBaseJsonAnalyze(new TaoKeDetailActivity.DetailResultAnalyzer());
        feedbackRequest.getHttpRequest();
    }

    /**
     * Maps the local state to the server action: 200 when favorited, 201 when not. Returns null
     * without a coupon id.
     */
    private String buildActionStatusUrl() {
        if (StringUtils.isEmpty(couponDetailSysNo)) {
            return null;
        }
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("postSysNo", couponDetailSysNo);
        if (!favorited) {
            params.put("actiontype", "201");
        } else {
            params.put("actiontype", "200");
        }
        return ApiUrls.getGetUrl(this, ApiUrls.DETAIL_USER_ACTION_URL, params);
    }

    /**
     * Loads the next favorites page only when an adapter exists, no load is in flight, the no-data
     * text is hidden and the end has not been reached. Offline, it toasts and sets the idle footer
     * without changing pageIndex.
     */
    protected void loadMoreData() {
        if (listAdapter == null) {
            return;
        }
        if (!canLoadMore) {
            return;
        }
        if (noDataText != null && noDataText.isShown()) {
            return;
        }
        if (noMoreLoaded) {
            return;
        }
        if (!hasNetWork()) {
            showShortToast("亲，网络好像走丢了(T＿T)");
            setFooterState(listAdapter, 0);
            return;
        }
        canLoadMore = false;
        setFooterState(listAdapter, 1);
        pageIndex++;
        requestFavoriteList();
    }

    /**
     * Same parameters as the detail POST, in GET form, used as the cache key.
     */
    private String buildDetailUrl(boolean isDetail) {
        HashMap<String, String> params = buildRequestParams(isDetail);
        return ApiUrls.getGetUrl(this, ApiUrls.TAO_KE_DETAIL_URL, params);
    }

    /**
     * The platform "3" branch asks for getshareinfo with the discounted price and commission
     * string; others use getnewshareinfo with the commission info. Empty ids are sent as "" so
     * each key is always present.
     */
    private HashMap<String, String> buildShareParams(TaoKeDetailModel model) {
        HashMap<String, String> params = new HashMap<>();
        if (isPddPlatform) {
            params.put("actionType", "getshareinfo");
            params.put("fanli_price", model.getZk_price());
            if (!StringUtils.isEmpty(model.getArticle_fan_str())) {
                params.put("commission", model.getArticle_fan_str());
            }
        } else {
            params.put("actionType", "getnewshareinfo");
            if (!StringUtils.isEmpty(model.getAgent_amount_info())) {
                params.put("commission", model.getAgent_amount_info());
            }
        }
        params.put("old_price", model.getRaw_price());
        params.put("buy_price", model.getPay_money_str());
        if (StringUtils.isEmpty(postSysNo)) {
            params.put("product_id", "");
        } else {
            params.put("product_id", postSysNo);
        }
        if (StringUtils.isEmpty(model.getArticle_src_pid())) {
            params.put("article_src_pid", "");
        } else {
            params.put("article_src_pid", model.getArticle_src_pid());
        }
        if (StringUtils.isEmpty(model.getArticle_agent_pid())) {
            params.put("article_agent_pid", "");
        } else {
            params.put("article_agent_pid", model.getArticle_agent_pid());
        }
        if (StringUtils.isEmpty(model.getArticle_relation_id())) {
            params.put("article_relation_id", "");
        } else {
            params.put("article_relation_id", model.getArticle_relation_id());
        }
        //最多取前6张图片
        String[] pics = model.getCover_pics();
        String productImages = "";
        for (int i = 0; pics != null && i < pics.length; i++) {
            if (i == 0) {
                productImages = productImages + pics[0];
            } else if (i < 6) {
                productImages = productImages + "," + pics[i];
            }
        }
        params.put("product_images", productImages);
        params.put("is_tianmao", model.getPlatform_id());
        try {
            if (!StringUtils.isEmpty(model.getTitle())) {
                params.put("product_title", URLEncoder.encode(model.getTitle(), "utf-8"));
            }
            if (!StringUtils.isEmpty(model.getUrl())) {
                params.put("couponLink", URLEncoder.encode(model.getUrl(), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.putAll(model.getExtendDicMap());
        return ApiUrls.getRequestParams(this, params);
    }

    /**
     * Runs after the calendar permission is granted. For an add (action type "1") it records the
     * one-day marker and switches the button to the cancel label; it toasts the alarm title.
     * Exceptions are ignored.
     */
    final void saveCalendarRemind() {
        try {
            CalendarHelper.addCalendarEvent(this, calendarModel);
            if (!StringUtils.isEmpty(calendarModel.getArticle_id())) {
                if ("1".equals(calendarModel.getActionType())) {
                    TimedRecordUtils.saveDataForOneDay(this, "save_taoka_remind", calendarModel.getArticle_id());
                    buyCalendarText.setText(detailModel.getLimitModel().getActionNameCancel());
                }
                if (!StringUtils.isEmpty(calendarModel.getActionAlarmTitle())) {
                    showShortToast(calendarModel.getActionAlarmTitle());
                }
            }
        } catch (Exception e) {}
    }

    /**
     * Sends a click event under the detail page name, with the given label as its title.
     */
    void trackClick(String clickName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("currentpage", "淘宝券商品详情");
        params.put("标题", clickName);
        addDplusEventTrack(this, "点击", params);
    }

    /**
     * A logged-out user is sent to login with the given request code, and false tells the caller
     * to wait for onActivityResult.
     */
    private boolean checkLoginThen(int requestCode) {
        if (loginState == 0) {
            openActivity(LoginActivity.class, null, requestCode);
            return false;
        }
        return true;
    }

    /**
     * Used for limit types "3", "4" and "5": the sale is running or over. Type "4" gets a gray
     * button and type "3" the next-action label. Buys go ahead again, and the timer counts to the
     * end time.
     */
    private void applyEndLimit(TaoKeDetailModel model, TaoKeDetailActionModel actionModel) {
        timeEndTipText.setText(actionModel.getEndTitle());
        buyTimeTipText.setText(actionModel.getFlashTimeName());
        if ("4".equals(actionModel.getLimitType())) {
            buyCalendarText.setBackgroundColor(getResources().getColor(R.color.gray));
        } else {
            buyCalendarText.setBackground(getResources().getDrawable(R.drawable.shape_fan_li_shop_head_bottom_color));
        }
        if ("3".equals(actionModel.getLimitType())) {
            buyCalendarText.setText(actionModel.getActionNameNext());
        } else {
            buyCalendarText.setText(actionModel.getActionName());
        }
        limitActive = true;
        alarmClockTipLayout.setVisibility(View.GONE);
        buyCalendarText.setOnClickListener(new TaoKeDetailBannerClickListener2(this, actionModel, model));
        if (StringUtils.isEmpty(actionModel.getEndTime())) {
            showCountTimer(false);
        } else {
            showCountTimer(true);
            CountTimerModle countTimerModle = new CountTimerModle();
            countTimerModle.setTcd_second(actionModel.getEndTime());
            countTimerModle.setTcd_showms("1");
            float textSize = CommonUtils.dip2px(this, 14.0F);
            countTimerView.setViewData(this, countTimerModle, textSize, R.layout.count_timer_layout_detail);
            if (countTimerView.isShown()) {
                countTimerLayout.setVisibility(View.VISIBLE);
            } else {
                countTimerLayout.setVisibility(View.GONE);
            }
        }
        // The limit bottom bar replaces the normal one while a limit state is shown.
        bottomBar.setVisibility(View.GONE);
        timeToBuyDetailBottom.setVisibility(View.VISIBLE);
    }

    private void bindAdvancePayViews(View containerView) {
        advancePayTipText = (TextView) containerView.findViewById(R.id.tv_advance_pay);
        payTimeText = (TextView) containerView.findViewById(R.id.tv_pay_time);
    }

    /**
     * Shows the horizontal strip and adds its 213 dp. With more than three items each one is 4/13
     * of the screen (332 px on 1080), leaving part of the next item in view; otherwise it is a
     * third (360 px).
     */
    private void applySimilarGoods(List<YouHuiListModle> goods) {
        if (goods != null && goods.size() > 0) {
            contentHeight += CommonUtils.dip2px(this, 213.0F);
            int itemWidth = goods.size() > 3 ? screenWidth * 4 / 13 : screenWidth / 3;
            List goodsList = new ArrayList<>();
            goodsList.addAll(goods);
            BaseRecyclerAdapter adapter = HomeTimeToBuyAdapter.getInstance(this, itemWidth, "3");
            adapter.addDatas(goodsList);
            similarGoodsList.setAdapter(adapter);
            // Old listeners are cleared first so that repeated renders do not stack scroll
            // listeners.
            similarGoodsList.clearOnScrollListeners();
            similarGoodsList.addOnScrollListener(new TaoKeScrollListener(this, this, extras));
            adapter.setOnItemClickListener(new TaoKeItemClickListener(this));
            similarGoodsLayout.setVisibility(View.VISIBLE);
        } else {
            similarGoodsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 页脚状态：-1隐藏 0空闲 1加载中 2无数据 3没有更多
     */
    protected void setFooterState(BaseRecyclerAdapter adapter, int state) {
        if (adapter == null) {
            return;
        }
        View footerView = adapter.getFooterView();
        if (footerView == null) {
            return;
        }
        if (-1 == state) {
            footerView.setVisibility(View.GONE);
            return;
        }
        footerView.setVisibility(View.VISIBLE);
        if (state == 0) {
            footerLoadingLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.INVISIBLE);
            return;
        }
        if (1 == state) {
            footerLoadingLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.GONE);
            return;
        }
        if (2 == state) {
            footerLoadingLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noMoreDataLayout.setVisibility(View.GONE);
            return;
        }
        if (3 == state) {
            footerLoadingLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Leaves for the purchase page. It records the click, sends the silent drawcoupon request, and
     * passes the model and the extend map with skipToApp. In ticket mode the model must have a
     * ticket. Afterwards it arms the order-check prompt for the return.
     */
    private void openTaoBaoPage(TaoKeDetailModel model, String url, boolean isTicket) {
        Bundle bundle = new Bundle();
        BannerModle bannerModle = new BannerModle();
        bannerModle.setClick_track(model.getClick_track());
        bannerModle.setShow_track(model.getShow_track());
        bannerModle.setBanner_title(model.getTitle());
        setUmengTrack(bannerModle, null, true);
        requestDetailTrack();
        bundle.putSerializable("openTaoBaoModel", model);
        bundle.putString("article_icode", model.getArticle_icode());
        String skipTips;
        if (isTicket) {
            skipTips = model.getTicket().getSkip_tips();
        } else {
            skipTips = model.getSkip_tips();
        }
        HashMap<String, String> params = model.getExtendDicMap();
        if (!StringUtils.isEmpty(skipTips)) {
            params.put("skipToApp", skipTips);
        }
        bundle.putSerializable("url_params", params);
        skipToWebPage(url, bundle);
        orderCheckReady = true; //订单检测
    }

    /**
     * Does nothing when both the detail and recommend tabs are hidden. Example with contentHeight
     * 2000 and similarThreshold 6000: offset 1500 selects tab 1, 3000 selects tab 2 and shows the
     * go-up button, and 6500 selects tab 3.
     */
    void onScrollChanged(int offset) {
        if (recommendTab.getVisibility() == View.GONE && detailTab.getVisibility() == View.GONE) {
            return;
        }
        updateTitleAlpha(offset * 1.0F / sliderHeight);
        if (offset < contentHeight) {
            updateTabs(1);
            if (goUpImage.isShown()) {
                goUpImage.setVisibility(View.GONE);
            }
            return;
        }
        if (!goUpImage.isShown()) {
            goUpImage.setVisibility(View.VISIBLE);
        }
        if (offset >= similarThreshold) {
            updateTabs(3);
            return;
        }
        updateTabs(2);
    }

    private void updateTitleAlpha(float alpha) {
        // Within 0 to 1.1 the title bar fades with the scroll: 0.3 or less hides it, and above
        // that a zero-length AlphaAnimation with fillAfter holds the alpha. Example: offset 540
        // over a 1080 slider gives 0.5.
        if (!(alpha > 1.1F) && !(alpha < 0.0F)) {
            if (!"0".equals(headMiddleLayout.getTag())) {
                headMiddleLayout.setTag("0");
            }
            if (alpha <= 0.3F) {
                if (headMiddleLayout.isShown()) {
                    headMiddleLayout.setVisibility(View.GONE);
                }
                return;
            }
            if (!headMiddleLayout.isShown()) {
                headMiddleLayout.setVisibility(View.VISIBLE);
            }
            headMiddleLayout.setBackgroundColor(getResources().getColor(R.color.main_light_gray));
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0L);
            alphaAnimation.setFillAfter(true);
            headMiddleLayout.startAnimation(alphaAnimation);
            return;
        }
        // Beyond the range it sets full alpha once and tags the bar "1", so further scroll events
        // past the slider do not restart the animation.
        if ("0".equals(headMiddleLayout.getTag())) {
            headMiddleLayout.setBackgroundColor(getResources().getColor(R.color.main_light_gray));
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 1.0F);
            alphaAnimation.setDuration(0L);
            alphaAnimation.setFillAfter(true);
            headMiddleLayout.startAnimation(alphaAnimation);
            headMiddleLayout.setTag("1");
        }
    }

    /**
     * Until a limited sale starts, a buy tap offers a calendar reminder. Otherwise, unless limit
     * type is "5", a tip dialog may intercept the tap; its listeners receive the model and msgWhat
     * so they can continue.
     */
    void handleBuyClick(TaoKeDetailModel model, int msgWhat) {
        if (!limitActive) {
            addEventsToCalendar(model);
            return;
        }
        if (model.getLimitModel() == null
                || model.getLimitModel() != null && !"5".equals(model.getLimitModel().getLimitType())) {
            TaoKeDetailActionModel limitModel = detailModel.getLimitModel();
            if (buyCalendarText != null && limitModel != null && "5".equals(limitModel.getLimitType())
                    && !StringUtils.isEmpty(limitModel.getActionNameNext())) {
                buyCalendarText.setText(limitModel.getActionNameNext());
            }
            timeToBuyDialog = DialogUtils.createTimeToBuyDetailTipDialog(this, detailModel,
                    new TaoKeDetailBuyTipListener(this, model, msgWhat),
                    new TaoKeDetailNoTipListener(this, model, msgWhat));
            if (timeToBuyDialog != null) {
                DialogUtils.showDialog(timeToBuyDialog);
                return;
            }
        }
        // Link buys get a transparent spinner over the page; the detail-link path gets a white
        // one, because the page is being left.
        switch (msgWhat) {
            case MSG_LIMIT_ACTION:
            case MSG_DYNAMIC_URL:
                progressLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
                break;
            case MSG_DETAIL_LINK:
                progressLayout.setBackgroundColor(getResources().getColor(R.color.white));
                break;
            default:
                break;
        }
        progressLayout.setVisibility(View.VISIBLE);
        // gotoType "2" needs authorization first. msgWhat is saved and getTbAtSuccessAction sends
        // the request; getTbAtFailAction clears the spinner.
        switch (detailModel.getGotoType()) {
            case "1":
                requestBuyUrl(model, msgWhat);
                break;
            case "2":
                //需要淘宝授权后再请求
                pendingActionType = msgWhat;
                loginTbAction("1");
                break;
            case "3":
                requestBuyUrl(model, msgWhat);
                break;
            default:
                break;
        }
    }

    void openWithFallback(TaoKeDetailModel model, String url) {
        // The model's url_no_user is passed as the fallback link.
        openOtherAppDialog(model, url, model.getUrl_no_user());
    }

    /**
     * The dialog text is the model's skip tips, URL-decoded, or the stored "outer_pdd_tips"
     * preference with a bundled default. The runnable receives both links. Exceptions, including a
     * decode failure, skip the dialog.
     */
    private void openOtherAppDialog(TaoKeDetailModel model, String url, String fallbackUrl) {
        try {
            String skipTips = StringUtils.isEmpty(model.getSkip_tips())
                    ? PreferenceUtils.getString(this, "outer_pdd_tips", getResources().getString(R.string.pdd_text))
                    : URLDecoder.decode(model.getSkip_tips(), "UTF-8");
            SkipToOtherAppModel skipToOtherAppModel = new SkipToOtherAppModel();
            skipToOtherAppModel.setStrRes(skipTips);
            skipToOtherAppModel.setImageRes(R.drawable.outer_pdd_logo);
            skipAppDialog = DialogUtils.createSkipToOtherDialog(this,
                    new TaoKeDetailOpenRunnable(this, model, url, fallbackUrl), skipToOtherAppModel);
            DialogUtils.showDialog(skipAppDialog);
        } catch (Exception e) {}
    }

    /**
     * The platform "3" branch marks the share screen with "is_pdd" = "1".
     */
    private void openShareActivity(TaokeShareModle taokeShareModle) {
        Bundle bundle = new Bundle();
        if (isPddPlatform) {
            bundle.putString("is_pdd", "1");
        }
        bundle.putSerializable("taokeShareModle", taokeShareModle);
        openActivity(TaoKeShareActivity.class, bundle, 0);
    }

    /**
     * An existing dialog is shown unless it is already showing. When the argument is null and the
     * shareDialog field is null too, a common share dialog is built from shareModel, but only
     * while the page is not finishing.
     */
    void showShareDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                return;
            }
            DialogUtils.showDialog(dialog);
        } else if (!isFinishing() && dialog == shareDialog) {
            if (shareModel != null) {
                Dialog commonDialog = DialogUtils.createShareCommonDialog(this, shareModel, null);
                if (commonDialog != null && !isFinishing()) {
                    DialogUtils.showDialog(commonDialog);
                }
            }
        }
    }

    /**
     * A new Timer is needed on each call, because cancelTimers leaves the previous one unusable.
     */
    private void startAutoCycle(long delay, long period) {
        autoCycleTimer = new Timer();
        autoCycleTask = new TaoKeDetailHandlerTimerTask(this);
        autoCycleTimer.schedule(autoCycleTask, delay, period);
    }

    /**
     * Shows a banner group when the list has at least one item and adds the height that setDatas
     * returns to contentHeight; otherwise it hides the group.
     */
    private void applyBannerImages(BaseActivity context, BannerThreeImages bannerThreeImages,
            List<BannerModle> bannerList, String sequenceNo) {
        if (bannerThreeImages == null) {
            return;
        }
        if (bannerList != null && bannerList.size() >= 1) {
            bannerThreeImages.setVisibility(View.VISIBLE);
            int height = bannerThreeImages.setDatas(bannerList, sequenceNo, extras);
            bannerThreeImages.setBannerOnClick(new TaoKeDetailBannerClickListener(this, context));
            contentHeight += height;
            return;
        }
        bannerThreeImages.setVisibility(View.GONE);
    }

    /**
     * 抢购状态 底部预约
     */
    private void applyLimitAction(TaoKeDetailModel model) {
        limitActive = true;
        TaoKeDetailActionModel limitModel = model.getLimitModel();
        if (limitModel != null && !StringUtils.isEmpty(limitModel.getLimitType())) {
            if (!StringUtils.isEmpty(limitModel.getEndTitle())) {
                timeEndTipText.setText(limitModel.getEndTitle());
            }
            RelativeLayout.LayoutParams params = null;
            if (pageIndexText != null) {
                params = (RelativeLayout.LayoutParams) pageIndexText.getLayoutParams();
            }
            // The page counter's bottom margin is 15 dp without the action strip and 75 dp with
            // it, so the counter sits above the strip.
            if (StringUtils.isEmpty(limitModel.getActionLogoPic()) && StringUtils.isEmpty(limitModel.getActionTip())) {
                timeToBuyView.setVisibility(View.GONE);
                if (params != null) {
                    params.setMargins(0, 0, CommonUtils.dip2px(this, 15.0F), CommonUtils.dip2px(this, 15.0F));
                }
            } else {
                timeToBuyView.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(limitModel.getActionLogoPic())) {
                    actionLogoImage.setImageNetUrl(limitModel.getActionLogoPic());
                    actionLogoImage.setVisibility(View.VISIBLE);
                } else {
                    actionLogoImage.setVisibility(View.GONE);
                }
                if (!StringUtils.isEmpty(limitModel.getActionTip())) {
                    // The tip text is 13 sp beside the logo and 15 sp when it stands alone.
                    if (actionLogoImage.isShown()) {
                        actionTipText.setTextSize(13.0F);
                    } else {
                        actionTipText.setTextSize(15.0F);
                    }
                    actionTipText.setText(limitModel.getActionTip());
                    actionTipText.setVisibility(View.VISIBLE);
                } else {
                    actionTipText.setVisibility(View.GONE);
                }
                if (params != null) {
                    params.setMargins(0, 0, CommonUtils.dip2px(this, 15.0F), CommonUtils.dip2px(this, 75.0F));
                }
            }
            switch (limitModel.getLimitType()) {
                case "1":
                case "2":
                    applyStartLimit(model, limitModel);
                    break;
                case "3":
                case "4":
                case "5":
                    applyEndLimit(model, limitModel);
                    break;
                default:
                    timeEndTipText.setText(limitModel.getEndTitle());
                    if (StringUtils.isEmpty(limitModel.getEndTime())) {
                        showCountTimer(false);
                    } else {
                        showCountTimer(true);
                        CountTimerModle countTimerModle = new CountTimerModle();
                        countTimerModle.setTcd_second(limitModel.getEndTime());
                        countTimerModle.setTcd_showms("1");
                        float textSize = CommonUtils.dip2px(this, 14.0F);
                        countTimerView.setViewData(this, countTimerModle, textSize, R.layout.count_timer_layout_detail);
                        if (countTimerView.isShown()) {
                            countTimerLayout.setVisibility(View.VISIBLE);
                        } else {
                            countTimerLayout.setVisibility(View.GONE);
                        }
                    }
                    bottomBar.setVisibility(View.VISIBLE);
                    timeToBuyDetailBottom.setVisibility(View.GONE);
                    break;
            }
            return;
        }
        timeToBuyView.setVisibility(View.GONE);
    }

    /**
     * The sale has not started, so buy taps become reminders. The button shows the cancel label
     * when a reminder was saved for this article within a day, and the timer counts to the start
     * time.
     */
    private void applyStartLimit(TaoKeDetailModel model, TaoKeDetailActionModel actionModel) {
        timeEndTipText.setText(actionModel.getStartTitle());
        buyTimeTipText.setText(actionModel.getFlashTimeName());
        if (TimedRecordUtils.isContainValueForOneDay(this, "save_taoka_remind", model.getArticle_id())) {
            buyCalendarText.setText(actionModel.getActionNameCancel());
        } else {
            buyCalendarText.setText(actionModel.getActionName());
        }
        limitActive = false;
        buyCalendarText.setOnClickListener(new TaoKeDetailCalendarListener(this, model));
        if (StringUtils.isEmpty(actionModel.getStartTime())) {
            showCountTimer(false);
        } else {
            showCountTimer(true);
            CountTimerModle countTimerModle = new CountTimerModle();
            countTimerModle.setTcd_second(actionModel.getStartTime());
            countTimerModle.setTcd_showms("1");
            float textSize = CommonUtils.dip2px(this, 14.0F);
            countTimerView.setViewData(this, countTimerModle, textSize, R.layout.count_timer_layout_detail);
            if (countTimerView.isShown()) {
                countTimerLayout.setVisibility(View.VISIBLE);
            } else {
                countTimerLayout.setVisibility(View.GONE);
            }
        }
        bottomBar.setVisibility(View.GONE);
        timeToBuyDetailBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullEnableMoreAction(boolean isOnTop) {}

    @Override
    public void onPushDistanceMoreAction(int distance) {}

    /**
     * Thin HttpRequest subtype with two forms: a GET to a full URL, and a request with a parameter
     * map, a boolean flag (named isPost) and an endpoint. The msgWhat passed in comes back as
     * Message.what.
     */
    class DetailRequest extends HttpRequest {
        public DetailRequest(BaseActivity context, String url, Handler handler, int msgWhat) {
            super(context, url, handler, msgWhat);
        }

        public DetailRequest(BaseActivity context, boolean isPost, HashMap<String, String> params, int msgWhat,
                String methodName, Handler handler) {
            super(context, isPost, params, msgWhat, methodName, handler);
        }
    }

    /**
     * Turns each reply into Bundle entries for handleOtherMessage, keyed by the same msgWhat. The
     * "requset_ok" key is spelled as the handler reads it.
     */
    class DetailResultAnalyzer extends BaseRequestHandler {
        @Override
        public void analyzeResult(JSONObject result, Bundle msgData, int msgWhat) {
            switch (msgWhat) {
                case MSG_DETAIL:
                    // A null detail reply leaves the Bundle untouched, so the handler's failure
                    // path runs.
                    if (result == null) {
                        return;
                    }
                    try {
                        msgData.putSerializable("data",
                                (TaoKeDetailModel) JsonUtil.jsonObjectToBean(result, TaoKeDetailModel.class));
                        msgData.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        msgData.putBoolean("requset_ok", false);
                        msgData.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_FEEDBACK:
                    try {
                        if (result.has("msg")) {
                            msgData.putString("msg", result.getString("msg"));
                        } else {
                            msgData.putString("msg", null);
                        }
                        msgData.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        msgData.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_ACTION_STATUS:
                // Favorite, silent-track and order-check replies carry no payload; they are simply
                // marked ok.
                case MSG_SILENT_REFRESH:
                case MSG_ORDER_CHECK_TIMEOUT:
                    msgData.putBoolean("requset_ok", true);
                    break;
                case MSG_SHARE:
                    try {
                        if (result != null) {
                            msgData.putSerializable("data",
                                    (TaokeShareModle) JsonUtil.jsonObjectToBean(result, TaokeShareModle.class));
                            msgData.putBoolean("requset_ok", true);
                            return;
                        }
                        msgData.putBoolean("requset_ok", false);
                        msgData.putString("error_msg", "数据解析异常");
                    } catch (Exception e) {
                        msgData.putBoolean("requset_ok", false);
                        msgData.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_LIMIT_ACTION:
                case MSG_DYNAMIC_URL:
                case MSG_DETAIL_LINK:
                    try {
                        // A missing or empty dynamicUrl marks the reply failed, but a callback
                        // banner or a limitType present later sets it ok again. Example: a reply
                        // with only limitType "4" reaches the MSG_LIMIT_ACTION branch and stops
                        // there.
                        if (result.has("dynamicUrl")) {
                            if (!StringUtils.isEmpty(result.getString("dynamicUrl"))) {
                                msgData.putString("dynamicUrl", result.getString("dynamicUrl"));
                                msgData.putBoolean("requset_ok", true);
                            } else {
                                msgData.putBoolean("requset_ok", false);
                                msgData.putString("error_msg", "数据解析异常");
                            }
                        } else {
                            msgData.putBoolean("requset_ok", false);
                            msgData.putString("error_msg", "数据解析异常");
                        }
                        if (result.has("callBackBannerInfo")) {
                            String bannerInfo = result.getString("callBackBannerInfo");
                            if (bannerInfo != null) {
                                msgData.putSerializable("callBackBannerInfo",
                                        (BannerModle) JsonUtil.jsonObjectToBean(new JSONObject(bannerInfo),
                                                BannerModle.class));
                                msgData.putBoolean("requset_ok", true);
                            }
                        }
                        if (result.has("limitType")) {
                            String limitType = result.getString("limitType");
                            if (!StringUtils.isEmpty(limitType)) {
                                msgData.putString("limitType", limitType);
                                msgData.putBoolean("requset_ok", true);
                            }
                        }
                        if (result.has("gotoType")) {
                            String gotoType = result.getString("gotoType");
                            // A returned gotoType updates detailModel in place, so the next
                            // handleBuyClick chooses its route from it.
                            if (!StringUtils.isEmpty(gotoType)) {
                                TaoKeDetailActivity.this.detailModel.setGotoType(gotoType);
                            }
                        }
                    } catch (Exception e) {
                        msgData.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_SIMILAR_GOODS:
                    try {
                        // Rows come as a JSON array string parsed into a LinkedList of
                        // YouHuiListModle; missing rows mark the page failed.
                        if (result.has("rows")) {
                            String rows = result.getString("rows");
                            if (rows != null) {
                                LinkedList list = new LinkedList<>();
                                msgData.putSerializable("rows",
                                        (Serializable) JsonUtil.jsonArrayToBeanList(new JSONArray(rows), list,
                                                YouHuiListModle.class));
                                msgData.putBoolean("requset_ok", true);
                                return;
                            }
                        }
                        msgData.putBoolean("requset_ok", false);
                        msgData.putString("error_msg", "数据解析异常");
                    } catch (Exception e) {
                        msgData.putString("error_msg", "数据解析异常");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Image span that centers its drawable on the text line instead of sitting on the baseline.
     */
    class CenterImageSpan extends ImageSpan {
        public CenterImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                Paint paint) {
            Drawable drawable = getDrawable();
            canvas.save();
            // Example: top 0, bottom 60 and a 40 px drawable translate it to y 10, leaving 10 px
            // above and below.
            canvas.translate(x, (bottom - top - drawable.getBounds().bottom) / 2 + top);
            drawable.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect rect = getDrawable().getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int halfDrawableHeight = (rect.bottom - rect.top) / 2;
                int quarterFontHeight = fontHeight / 4;
                int centerY = halfDrawableHeight - quarterFontHeight;
                fm.top = fm.ascent = -(halfDrawableHeight + quarterFontHeight);
                fm.bottom = centerY;
                fm.descent = centerY;
            }
            return rect.right;
        }
    }

    /**
     * Coupon countdown that passes the activity through WeakCountDownTimer on each callback. Ticks
     * redraw the digits, and finishing draws zero: "0", "00", "00", "00", "0".
     */
    static class DetailCountDown extends WeakCountDownTimer<TaoKeDetailActivity> {
        DetailCountDown(long millisInFuture, long countDownInterval, TaoKeDetailActivity activity) {
            super(millisInFuture, countDownInterval, activity);
        }

        @Override
        protected void tick(TaoKeDetailActivity activity, long millisUntilFinished) {
            activity.updateCountDown(millisUntilFinished);
        }

        @Override
        public void onFinish(TaoKeDetailActivity activity) {
            activity.updateCountDown(0L);
        }
    }
}

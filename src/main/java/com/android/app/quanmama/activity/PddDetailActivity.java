/*
 * Shows one product's detail screen, identified by the "postSysNo" intent extra. onCreate builds
 * the head bar, a two-column RecyclerView whose header view holds the slider, price,
 * recommend-reason, shop, similar-goods and detail sections, and the bottom bar, then calls
 * prepareLoad. The detail request returns through messageHandler into handleOtherMessage, which
 * runs the bind methods in a fixed order. Those methods add to or subtract from contentHeight, a
 * pixel estimate, and bindDescAndGoods then derives recommendOffset from it. onScrollChanged
 * compares the scroll distance with these values to fade the head bar and pick the highlighted
 * tab. Share, user-action and error-report requests reuse the same request and analyzer types,
 * each with its own message code.
 */
package com.android.app.quanmama.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.adapter.HomeTimeToBuyAdapter;
import com.android.app.quanmama.adapter.TaoKaGlideAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.RecommendReasonModle;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.bean.ShareModle;
import com.android.app.quanmama.bean.SkipToOtherAppModel;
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
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;
import com.android.app.quanmama.wedget.slider.types.BaseSlider;
import com.android.app.quanmama.wedget.slider.types.ImageSlider;
import com.android.app.quanmama.wedget.viewimage.Animations.SlideAnimation;
import com.android.app.quanmama.wedget.viewimage.Animations.SliderLayout;
import com.android.app.quanmama.wedget.viewimage.Indicators.PagerIndicator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import app.executor.TaskExecutor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * The activity is its own click listener for the share view and its own listener for
 * pull-to-refresh gestures on swipeRefresh.
 */
public class PddDetailActivity extends SwipeBackActivity implements
        View.OnClickListener, SuperSwipeRefreshLayout.OnSwipeRefreshListener {

    /**
     * Each request field keeps the most recent request of its kind. A new request object is built
     * on every call rather than reused.
     */
    private HttpRequest detailRequest;
    private HttpRequest userActionRequest;
    private HttpRequest errorCommentRequest;
    /**
     * Chooses the action code in buildUserActionUrl: "201" when false, "200" when true.
     */
    private boolean isCollected;
    private RelativeLayout progressLayout;
    private View netErrorView;
    private Button retryButton;
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Screen width in pixels, read in initViews before any layout sizing. It sets the slider's
     * height and width, sizes the scaled detail images, and sets the similar-goods item widths.
     */
    private int winWidth;
    /**
     * Vertical scroll distance that onScrollChanged receives. It is reset to 0 whenever the list
     * jumps back to its first position.
     */
    int scrollY = 0;
    private ShareModle shareModel;
    Dialog shareDialog;
    Dialog skipDialog;

    LinearLayoutManager layoutManager;
    SuperSwipeRefreshLayout swipeRefresh;
    private ImageView headBackIcon;
    private RelativeLayout headLayout;
    private ImageView headMoreIcon;
    private RelativeLayout goodsTab;
    private RelativeLayout detailTab;
    private RelativeLayout recommendTab;
    private TextView goodsTabText;
    private TextView detailTabText;
    private TextView recommendTabText;
    private View goodsTabIndicator;
    private View detailTabIndicator;
    private View recommendTabIndicator;
    private ImageView goUpButton;

    /**
     * Read from preferences in onCreate. 0 sends the user to login in checkLogin. 1 enables the
     * exit report in onDestroy and the share report in shareAction.
     */
    private int loginState = 0;
    /**
     * Message codes passed to DetailRequest. DetailResultAnalyzer and handleOtherMessage switch on
     * them to pick parsing and UI handling for each request kind.
     */
    private static final int MSG_DETAIL = 1;
    private static final int MSG_SLIDER_STOP = 2;
    private static final int MSG_MESSAGE = 3;
    private static final int MSG_ACTION = 4;
    private static final int MSG_BUY_TIP = 6;
    /**
     * Only DetailResultAnalyzer handles this code, marking the result as successful without
     * parsing anything.
     */
    private static final int MSG_SILENT = 7;
    private static final int MSG_SHARE = 8;
    private LinearLayout bottomShareLayout;
    private LinearLayout bottomZkLayout;
    private Date startTime;
    private ImageNetView shopLogo;
    private TextView shopName;
    private TextView pddTipText;
    private TextView goodsDescribe;
    private TextView shopService;
    private TextView goodsDistribution;
    private RelativeLayout shopLayout;
    private LinearLayout shopEvaluate;
    /**
     * Holds the three score-level icons in the same order as the parts of the shop score string:
     * description, service, distribution.
     */
    private ImageView[] shopScoreLevelIcons = new ImageView[3];
    /**
     * Set to winWidth in prepareLoad because the slider is square. onScrollChanged divides by it
     * to get the head bar's alpha.
     */
    private int sliderHeight;
    /**
     * Running estimate in pixels of the header content above the detail images. prepareLoad seeds
     * it, and the bind methods adjust it as sections appear or hide.
     */
    int contentHeight;
    private RelativeLayout recommendReasonLayout;
    private TextView recommendTitle;
    private TextView recommendReasonText;
    TaoKeDetailModel detailModel;
    private TextView titleText;
    private TextView goodsPrice;
    private TextView couponText;
    private TextView couponPrice;
    private TextView couponRest;
    private TextView platformPrice;
    private TextView monthSales;
    private RelativeLayout sliderLayout;
    private SliderLayout bannerSlider;
    private PagerIndicator sliderIndicator;
    private LinearLayout goodsDetailLayout;
    /**
     * Taken from the loaded detail model. The user-action URL, error-comment URL, share report and
     * exit report all need it, and each URL builder returns null when it is empty.
     */
    String couponDetailSysNo;
    private LinearLayout similarGoodsLayout;
    private RecyclerView similarGoodsList;

    Dialog couponErrorDialog;
    private TextView shopMore;
    private TextView shareCommissionName;
    private TextView commissionAgain;
    private TextView bottomCommission;
    private TextView bottomZkPrefix;
    private TextView bottomZkPrice;
    private TextView rightBottomTip;
    /**
     * Period in milliseconds between buy-tip timer ticks. onResume starts the timer with a 500 ms
     * delay.
     */
    private long timerPeriod = 4000;
    private Timer autoTimer;
    private TimerTask autoTimerTask;
    private ImageNetView buyTipAvatar;
    private TextView buyTipText;
    LinearLayout buyTipLayout;
    private AnimatorSet tipShowAnimator;
    private AnimatorSet tipHideAnimator;
    private List<SearchUrlModle> buyTips;
    /**
     * Index of the next buy tip to show. -1 marks a product with no tips, and cycleBuyTips then
     * stops the timer.
     */
    private int buyTipIndex = 0;
    private boolean buyTipsShowing = false;
    private TextView gapPrice;
    private LinearLayout ticketLayout;
    private TextView couponUrlText;
    private LinearLayout headTitleLayout;
    /**
     * True while a pull-to-refresh reload is pending. loadDetail passes it to the request, and
     * handleOtherMessage uses it to jump back to the top before clearing it.
     */
    boolean refreshPending = false;
    private String productId;
    private TextView fanTip;
    private TextView fanStr;
    private TextView fanHow;
    private LinearLayout placeholderLayout;
    private TextView placeholderText4;
    private LinearLayout placeholderLayout1;
    private LinearLayout placeholderLayout2;
    private TextView placeholderText5;
    private TextView placeholderText6;
    private LinearLayout placeholderLayout3;
    private TextView placeholderText7;
    private TextView placeholderText8;
    private LinearLayout placeholderLayout4;
    private TextView placeholderText9;
    private TextView placeholderText10;
    private TextView placeholderText11;
    private LinearLayout placeholderLayout5;
    private TextView placeholderText12;
    private TextView placeholderText13;

    /*
     * this method will init the dialog for reporting coupon errors
     */
    private void initCouponDialog() {
        // The item index that the listener receives matches a position in this same array, so the
        // listener is given the array itself to read the chosen label. The last entry is the
        // dismiss choice.
        String[] selectItems = {"优惠券无法使用", "优惠券已失效", "优惠券信息错误", "取消"};
        couponErrorDialog = new AlertDialog.Builder(PddDetailActivity.this).setItems(
                selectItems,
                new PddDetailSpecDialogListener(this, selectItems)).create();
        // The dialog is only created here; the listener and showing it happen elsewhere. It is
        // recreated on every successful detail load.
        couponErrorDialog.setCanceledOnTouchOutside(true);
    }

    /*
     * this method will stop the auto timer
     */
    final void cancelAutoTimer() {
        // Cancelling both the task and the Timer stops the buy-tip cycle. A cancelled Timer cannot
        // be scheduled again, so startAutoTimer always builds new ones.
        if (autoTimerTask != null) {
            autoTimerTask.cancel();
        }
        if (autoTimer != null) {
            autoTimer.cancel();
        }
    }

    /**
     * Created lazily by showMenuPopup on first use and closed in onDestroy and before a
     * pull-to-refresh.
     */
    PopupWindow menuPopup;

    /*
     * this method will find head views
     */
    private void findHeadViews() {
        headLayout = (RelativeLayout) this.findViewById(R.id.rl_head_content);
        headBackIcon = (ImageView) this.findViewById(R.id.iv_quan_head_back);
        headMoreIcon = (ImageView) this.findViewById(R.id.iv_head_right);
        headTitleLayout = (LinearLayout) this.findViewById(R.id.ll_head_middle);
        goodsTab = (RelativeLayout) this.findViewById(R.id.rl_goods);
        detailTab = (RelativeLayout) this.findViewById(R.id.rl_detail);
        recommendTab = (RelativeLayout) this.findViewById(R.id.rl_recommend);
        goodsTabText = (TextView) this.findViewById(R.id.tv_goods);
        detailTabText = (TextView) this.findViewById(R.id.tv_detail);
        recommendTabText = (TextView) this.findViewById(R.id.tv_recommend);
        goodsTabIndicator = this.findViewById(R.id.v_goods_selected);
        detailTabIndicator = this.findViewById(R.id.v_detail_selected);
        recommendTabIndicator = this.findViewById(R.id.v_recommend_selected);

    }

    /**
     * Called only after a detail model has loaded, so the tabs and the more icon do nothing before
     * data exists. The three tabs get separate scroll listeners, one for each section.
     */
    private void setTabListeners() {
        goodsTab.setOnClickListener(new PddDetailScrollTopListener(this));
        detailTab.setOnClickListener(new PddScrollTopListener(this));
        recommendTab.setOnClickListener(new PddScrollFaListener(this));
        headMoreIcon.setOnClickListener(new PddDetailClickListener(this));
    }

    /*
     * this method will init the pop menu
     */
    private void initMenuPopup() {
        // The popup is inflated without a parent, so its width and height come only from the
        // PopupWindow parameters: full width, content height.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.item_menu_taoke_detail, null);
        menuPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable and focusable so that a
        // touch outside the menu or the back key dismisses the popup.
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);

        // The spacer view closes the popup when tapped, which acts like tapping outside it.
        View space = view.findViewById(R.id.v_space);
        space.setOnClickListener(new PddDetailPopupCloseListener(this));
        View one = view.findViewById(R.id.tv_one);
        one.setOnClickListener(new PddDetailSearchClickListener(this));
        View two = view.findViewById(R.id.tv_two);
        two.setOnClickListener(new PddDetailMainClickListener(this));
        View three = view.findViewById(R.id.tv_three);
        three.setOnClickListener(new PddDetailBuyClickListener(this));
        View four = view.findViewById(R.id.tv_four);
        // The fourth menu entry is hidden but still gets a listener, so making it visible in the
        // layout or here is enough to activate it.
        four.setVisibility(View.GONE);
        four.setOnClickListener(new PddDetailOptionClickListener(this));

        View five = view.findViewById(R.id.tv_five);
        five.setOnClickListener(new PddDetailMainClickListener2(this));
    }

    private void initProgressAndRetry() {
        progressLayout = (RelativeLayout) this
                .findViewById(R.id.rl_progressBar);
        // Starts with a white background so the first load covers the whole screen. requestShare
        // switches it to transparent for the share overlay.
        progressLayout.setBackgroundResource(R.color.white);
        retryButton = (Button) this.findViewById(R.id.bt_try_again);
        retryButton.setOnClickListener(new PddDetailSecondActionClickListener(
                this));
        netErrorView = this.findViewById(R.id.include_net_error_page);
    }

    private void initBottomViews() {
        View pddDetailBottom = this.findViewById(R.id.include_pdd_detail_bottom);
        // The bottom include is shown here, so the bar appears before data arrives. Its texts and
        // click listeners are filled in bindBottomBar.
        pddDetailBottom.setVisibility(View.VISIBLE);
        bottomShareLayout = (LinearLayout) this
                .findViewById(R.id.ll_pdd_bottom_share);
        shareCommissionName = (TextView) this
                .findViewById(R.id.tv_pdd_bottom_share);
        bottomCommission = (TextView) this
                .findViewById(R.id.tv_pdd_bottom_share_price);
        bottomZkLayout = (LinearLayout) this
                .findViewById(R.id.ll_pdd_bottom_zk_price);
        bottomZkPrefix = (TextView) this
                .findViewById(R.id.tv_pdd_bottom_zk_price);
        bottomZkPrice = (TextView) this
                .findViewById(R.id.tv_pdd_bottom_zk_price_price);
        commissionAgain = (TextView) this
                .findViewById(R.id.tv_pdd_bottom_commission_again);
        rightBottomTip = (TextView) this.findViewById(R.id.tv_right_bottom_tip);
    }

    /**
     * Builds the list and its header view. The find methods at the end must run before any bind
     * method, because every header field they assign is used without a null check.
     */
    private void initRecyclerView() {
        swipeRefresh = (SuperSwipeRefreshLayout) this
                .findViewById(R.id.swipe_container);
        swipeRefresh.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefresh);
        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        // Two columns are used for the recommended goods. The adapter's setHeadItem call in
        // bindDescAndGoods marks where full-width rows end.
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.addOnScrollListener(new PddDetailScrollListener(this));
        recyclerView.setHasFixedSize(false);
        // The adapter is taken from a static getInstance factory and then configured with zero
        // side padding, a padding of 5 and the screen width, so it can size its grid cells.
        adapter = TaoKaGlideAdapter.getInstance(this);
        ((TaoKaGlideAdapter) adapter).setNeadPaddingForRightAndLeft(false);
        ((TaoKaGlideAdapter) adapter).setPadding(5);
        ((TaoKaGlideAdapter) adapter).setWinWidth(winWidth);
        View headView = LayoutInflater.from(PddDetailActivity.this).inflate(
                R.layout.item_head_pdd_detail, null);
        adapter.setHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PddDetailItemClickListener2(this));
        findSliderViews(headView);
        findPriceViews(headView);
        findRecommendViews(headView);
        findShopViews(headView);
        findSimilarViews(headView);
        findGoodsDetailLayout(headView);
    }

    /*
     * this method will request share for taoke
     */
    final void requestShare() {
        // The progress layout is reused as a transparent overlay so the product stays visible
        // while share info loads. MSG_SHARE handling hides it again.
        progressLayout.setVisibility(View.VISIBLE);
        progressLayout.setBackgroundColor(getResources().getColor(
                R.color.transparent));
        // Unlike the detail load, this request sends the share parameters map to the detail
        // endpoint with actionType "getshareinfo". Its result is routed with MSG_SHARE.
        DetailRequest shareRequest = new DetailRequest(this, true,
                buildShareParams(detailModel), MSG_SHARE,
                ApiUrls.PDD_DETAIL_URL, messageHandler);
        shareRequest.setBaseJsonAnalyze(new DetailResultAnalyzer());
        shareRequest.setSaveTime(300);
        shareRequest.setRefresh(false);
        shareRequest.getHttpRequest();
    }

    /*
     * this method will find and init views
     */
    private void initViews() {
        // The width must be read before the other init calls, because initRecyclerView and
        // findSliderViews size views from it.
        winWidth = CommonUtils.getWinWidth(PddDetailActivity.this);
        initProgressAndRetry();
        findHeadViews();
        initRecyclerView();
        initBottomViews();
        goUpButton = (ImageView) this.findViewById(R.id.iv_go_up);
        // The go-up button starts with a listener but its visibility is driven only by
        // onScrollChanged once the list passes contentHeight.
        goUpButton.setOnClickListener(new PddDetailFirstActionClickListener(this));
        findBuyTipViews();

    }

    /**
     * 滑动到顶部
     */
    final void scrollToTop() {
        // Nothing happens when views were never built, as when onCreate found no product id.
        if (layoutManager == null || recyclerView == null) {
            return;
        }
        // stopScroll halts any running fling first, so the jump to position 0 is not undone by
        // leftover momentum.
        recyclerView.stopScroll();
        layoutManager.scrollToPositionWithOffset(0, 0);
        // scrollY is reset by hand and onScrollChanged is called directly, so the head bar alpha
        // and tab selection match the top position at once.
        scrollY = 0;
        onScrollChanged(scrollY);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // With a loaded model, fresh share data is requested from the server. Otherwise
        // showShareDialog falls back to a locally built dialog, which shows nothing while
        // shareModel is also null.
        if (vid == R.id.rl_share) {
            if (detailModel != null) {
                requestShare();
            } else {
                showShareDialog(shareDialog);
            }
        }
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        this.setContentView(R.layout.a_pdd_detail);
        // The extras are kept in a field because buildDetailUrl, onPause and onResume read them
        // later.
        this.extras = getIntent().getExtras();
        startTime = new Date();
        // Any stored value other than 0 skips the login redirect in checkLogin, but only 1 enables
        // the reports in onDestroy and shareAction.
        loginState = PreferenceUtils
                .getInt(PddDetailActivity.this, "uer_login_flaSg", 0);
        if (extras != null) {
            productId = extras.getString("postSysNo");

            // Without a product id the views are never initialised and no request is made; only a
            // toast is shown.
            if (!StringUtils.isEmpty(productId)) {
                initViews();
                prepareLoad();
            } else {
                showShortToast(this.getString(R.string.E_MSG_05));
            }
        } else {
            showShortToast(this.getString(R.string.E_MSG_05));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dialogs, the popup and both tip animators are closed or ended here, so nothing keeps
        // drawing against a finished window.
        DialogUtils.closeDialog(shareDialog);
        DialogUtils.closeDialog(couponErrorDialog);
        DialogUtils.closePopUpWindow(menuPopup);
        DialogUtils.closeDialog(skipDialog);
        if (tipShowAnimator != null) {
            tipShowAnimator.end();
            tipShowAnimator = null;
        }
        if (tipHideAnimator != null) {
            tipHideAnimator.end();
            tipHideAnimator = null;
        }
        // Time on screen in milliseconds since onCreate. For example, a visit of 4500 ms by a
        // logged-in user with a known coupon sysno queues DetailExitRunnable on TaskExecutor,
        // while 3000 ms queues nothing.
        long duration = System.currentTimeMillis() - startTime.getTime();
        if (1 == loginState) {
            if (duration > 4000) {
                if (!StringUtils.isEmpty(couponDetailSysNo)) {
                    TaskExecutor.execute(new DetailExitRunnable(this));
                }
            }
        }
        // Releases the share API resources held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Back always finishes the activity and consumes the event. Every other key returns false
     * without passing through to the superclass handler.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The slider's auto-cycling and the buy-tip timer both stop while the screen is hidden.
        // onResume restarts the timer.
        if (bannerSlider != null)
            bannerSlider.stopAutoCycle();
        cancelAutoTimer();
        // The page name comes from the "currentpage" extra, defaulting to the class name. onResume
        // uses the same key so page start and end events pair up.
        if (this.extras != null) {
            MobclickAgent.onPageEnd(this.extras
                    .getString("currentpage", PddDetailActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(PddDetailActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Four seconds after each resume a MSG_SLIDER_STOP message stops the slider's auto-cycle,
        // so the banner only cycles briefly after the screen appears.
        messageHandler.sendEmptyMessageDelayed(MSG_SLIDER_STOP, 4000);
        // A new Timer is created on every resume, with the first tick after 500 ms and then one
        // every timerPeriod ms.
        startAutoTimer(500, timerPeriod);
        if (this.extras != null) {
            MobclickAgent.onPageStart(this.extras.getString("currentpage",
                    PddDetailActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(PddDetailActivity.class.getSimpleName());
        }
    }

    @Override
    public void onSwipeRefresh() {
        DialogUtils.closePopUpWindow(menuPopup);
        // The reload itself runs in PddDetailRefreshRunnable, posted on the refresh layout after a
        // 2000 ms delay.
        swipeRefresh.postDelayed(new PddDetailRefreshRunnable(this), 2000);
    }

    /*
     * this method will bind price
     */
    private void bindPrice(TaoKeDetailModel detailModel) {
        // Maps the platform id string to a label index. For example, "2" gives platform 1 and the
        // text "天猫价 ¥" followed by the raw price. A null or unknown id leaves platformText empty,
        // and the platform price view then keeps its layout text.
        String platformText = "";
        String platformId = detailModel.getPlatform_id();
        int platform = -1;
        switch (platformId == null ? "" : platformId) {
            case "1":
                platform = 0;
                break;
            case "2":
                platform = 1;
                break;
            case "3":
                platform = 2;
                break;
            default:
                break;
        }
        switch (platform) {
            case 0:
                platformText = "淘宝价 ¥" + detailModel.getRaw_price();
                break;
            case 1:
                platformText = "天猫价 ¥" + detailModel.getRaw_price();
                break;
            case 2:
                platformText = "原价 ¥" + detailModel.getRaw_price();
                break;
            default:
                break;
        }

        if (!StringUtils.isEmpty(platformText)) {
            platformPrice.setText(platformText);


        }
        // The title is set through a helper that also places the platform icon image in the title
        // text.
        CommonUtils.setWebPicToSpanText(
                PddDetailActivity.this, titleText,
                detailModel.getTitle(), detailModel.getPlatform_icon());
        if (!StringUtils.isEmpty(detailModel.getCoupon_info())) {
            couponText.setText(detailModel.getCoupon_info());
            couponText.setVisibility(View.VISIBLE);
        } else {
            couponText.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(detailModel.getZk_price_type_name())) {
            gapPrice.setText(detailModel.getZk_price_type_name());
            gapPrice.setVisibility(View.VISIBLE);
        } else {
            gapPrice.setVisibility(View.GONE);
        }
        // The explanation link is shown whenever its tip text exists, but it is clickable only
        // when the target value is also present.
        if (StringUtils.isEmpty(detailModel.getArticle_fan_how_tip())) {
            fanHow.setVisibility(View.GONE);
        } else {
            fanHow.setVisibility(View.VISIBLE);
            fanHow.setText(detailModel.getArticle_fan_how_tip());
            if (!StringUtils.isEmpty(detailModel.getArticle_fan_how())) {
                fanHow.setOnClickListener(new PddDetailFanHowListener(this,
                        detailModel));
            }
        }
        if (StringUtils.isEmpty(detailModel.getArticle_fan_tip())) {
            fanTip.setVisibility(View.GONE);
        } else {
            fanTip.setVisibility(View.VISIBLE);
            fanTip.setText(detailModel.getArticle_fan_tip());
        }
        if (StringUtils.isEmpty(detailModel.getArticle_fan_str())) {
            fanStr.setVisibility(View.GONE);
        } else {
            fanStr.setVisibility(View.VISIBLE);
            fanStr.setText(detailModel.getArticle_fan_str());
        }
        // Adds the title block to the content estimate as line height times line count plus
        // vertical padding. For example, 2 lines of 50 px with 12 px padding on each side adds 124
        // px.
        int goodsTitleHeight = titleText.getLineHeight()
                * titleText.getLineCount() + titleText.getPaddingTop()
                + titleText.getPaddingBottom();
        contentHeight += goodsTitleHeight;

        monthSales.setText(detailModel.getMonth_sales());
        goodsPrice.setText(detailModel.getZk_price());
        // The coupon block needs a ticket with a non-empty coupon price. When it is absent, 77 dp
        // is removed from contentHeight, since the prepareLoad estimate included the block.
        TaoKeTicketModel ticketModel = detailModel.getTicket();
        if (ticketModel != null
                && !StringUtils.isEmpty(ticketModel.getCoupon_price())) {
            ticketLayout.setVisibility(View.VISIBLE);
            couponPrice.setText(ticketModel.getCoupon_price());
            if (!StringUtils.isEmpty(detailModel.getCouponRest())) {
                couponRest.setText(detailModel.getCouponRest());
                couponRest.setVisibility(View.VISIBLE);
            } else {
                couponRest.setVisibility(View.GONE);
            }
            if (!StringUtils.isEmpty(ticketModel.getTicket_url_text())) {
                couponUrlText.setText(ticketModel.getTicket_url_text());
            } else {
                // Falls back to a fixed button label when the server sends no link text.
                couponUrlText.setText("立即领取");
            }
            ticketLayout.setOnClickListener(new PddTicketClickListener(this,
                    detailModel, ticketModel));
        } else {
            contentHeight -= CommonUtils.dip2px(this, 77);
            ticketLayout.setVisibility(View.GONE);
        }

    }

    /*
     * this method will find views of shop
     */
    private void findShopViews(View headView) {
        // Finds the shop section views in the header. platformLogo and bannerMore are fields
        // declared further down the class.
        shopLogo = (ImageNetView) headView.findViewById(R.id.inv_shop_logo);
        shopName = (TextView) headView.findViewById(R.id.tv_shop_name);
        platformLogo = (ImageView) headView.findViewById(R.id.iv_platform_logo);
        goodsDescribe = (TextView) headView.findViewById(R.id.tv_goods_describe);
        shopService = (TextView) headView.findViewById(R.id.tv_shop_service);
        shopMore = (TextView) headView.findViewById(R.id.tv_shop_more);
        bannerMore = (TextView) headView.findViewById(R.id.tv_banner_more);
        goodsDistribution = (TextView) headView
                .findViewById(R.id.tv_goods_distribution);
        shopEvaluate = (LinearLayout) headView.findViewById(R.id.ll_shop_evaluate);
        shopLayout = (RelativeLayout) headView.findViewById(R.id.rl_shop);

        // The icon order must match the order of the parts in the shop score level string that
        // bindShop splits.
        shopScoreLevelIcons[0] = (ImageView) headView
                .findViewById(R.id.iv_goods_describe_level);
        shopScoreLevelIcons[1] = (ImageView) headView
                .findViewById(R.id.iv_shop_service_level);
        shopScoreLevelIcons[2] = (ImageView) headView
                .findViewById(R.id.iv_goods_distribution_level);
    }

    /**
     * Shows the recommendation block only when the reason text is non-empty. The optional title
     * changes only the label and the leading blanks.
     */
    private void bindRecommendReason(TaoKeDetailModel detailModel) {
        RecommendReasonModle recommendReason = detailModel.getRecommend_info();
        if (recommendReason != null) {
            String recommendStr = recommendReason.getReason_text();
            String reason = recommendReason.getReason();
            if (!StringUtils.isEmpty(reason)) {
                recommendReasonLayout.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(recommendStr)) {
                    recommendTitle.setText(recommendStr);
                    recommendTitle.setVisibility(View.VISIBLE);
                    // leading blanks leave room for the title shown before the reason
                    recommendReasonText.setText("\u3000\u3000\u3000\u3000\u3000  " + reason);
                } else {
                    recommendTitle.setVisibility(View.GONE);
                    recommendReasonText.setText(reason);
                }
                // The block's height is twice the side-padding dimension plus the reason's line
                // height times its line count plus its padding. This is added to contentHeight
                // only when the block is visible.
                int reasonHeight = getResources().getDimensionPixelOffset(
                        R.dimen.tao_ka_padding_left_right)
                        * 2
                        + recommendReasonText.getLineHeight()
                        * recommendReasonText.getLineCount()
                        + recommendReasonText.getPaddingTop()
                        + recommendReasonText.getPaddingBottom();
                contentHeight += reasonHeight;
            } else {
                recommendReasonLayout.setVisibility(View.GONE);
            }
        } else {
            recommendReasonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the shop block and adjusts contentHeight: minus 130 dp when the whole shop section
     * hides, minus 45 dp when only the score row hides. An exception anywhere in the method takes
     * the full 130 dp path.
     */
    private void bindShop(TaoKeDetailModel goodsDetail) {
        try {
            TaoKeShopModel shopModel = goodsDetail.getShop();

            if (shopModel == null
                    || StringUtils.isEmpty(shopModel.getShop_name())) {
                shopLayout.setVisibility(View.GONE);
                shopEvaluate.setVisibility(View.GONE);
                contentHeight -= CommonUtils.dip2px(this, 130);
            } else {
                BannerModle bannerModle = shopModel.getShop_action();
                if (bannerModle != null
                        && !StringUtils.isEmpty(bannerModle.getBanner_title())) {
                    shopMore.setText(bannerModle.getBanner_title());
                    shopMore.setOnClickListener(new PddBannerClickListener(
                            this, bannerModle));
                    shopMore.setVisibility(View.VISIBLE);
                } else {
                    shopMore.setVisibility(View.GONE);
                }
                // The brand link is shown when its sub type is non-empty, and its text is the
                // banner's vice title, not its main title.
                BannerModle bannerModle2 = shopModel.getBrand_action();

                if (bannerModle2 != null
                        && !StringUtils.isEmpty(bannerModle2.getSub_type())) {
                    bannerMore.setText(bannerModle2.getBanner_vicetitle());
                    bannerMore.setOnClickListener(new BannerClickListener(
                            this, bannerModle2));
                    bannerMore.setVisibility(View.VISIBLE);
                } else {
                    bannerMore.setVisibility(View.GONE);
                }
                // The platform logo is shown only for platform id "2".
                String platform_id=goodsDetail.getPlatform_id();
                if("2".equals(platform_id)){
                    platformLogo.setVisibility(View.VISIBLE);
                }else {
                    platformLogo.setVisibility(View.GONE);
                }

                shopName.setText(shopModel.getShop_name());
                shopLogo.setImageNetUrlWithDefaultHold(shopModel
                        .getShop_logo());
                String shopScore = shopModel.getShop_score();
                if (!StringUtils.isEmpty(shopScore)) {
                    // The score must have exactly three "|"-separated parts. For example,
                    // "4.8|4.7|4.9" fills the three labels, while "4.8|4.7" hides the score row
                    // and subtracts 45 dp.
                    String[] shopEvaluates = shopScore.split("\\|");
                    if (3 == shopEvaluates.length) {
                        shopEvaluate.setVisibility(View.VISIBLE);
                        goodsDescribe.setText("宝贝描述：" + shopEvaluates[0]);
                        shopService.setText("卖家服务：" + shopEvaluates[1]);

                        goodsDistribution.setText("物流服务：" + shopEvaluates[2]);

                        // Level parts follow the same order. "0" hides that icon, and "1", "2" and
                        // "3" pick the low, flat and high images. Any other value leaves the icon
                        // visible with whatever image it already had.
                        String shopScoreLevel = shopModel.getShop_score_level();
                        if (!StringUtils.isEmpty(shopScoreLevel)) {
                            String[] shopScoreLevels = shopScoreLevel
                                    .split("\\|");
                            if (3 == shopScoreLevels.length) {
                                for (int i = 0; i < shopScoreLevels.length; i++) {
                                    shopScoreLevelIcons[i]
                                            .setVisibility(View.VISIBLE);
                                    int level_config = -1;
                                    switch (shopScoreLevels[i]) {
                                        case "0":
                                            level_config = 0;
                                            break;
                                        case "1":
                                            level_config = 1;
                                            break;
                                        case "2":
                                            level_config = 2;
                                            break;
                                        case "3":
                                            level_config = 3;
                                            break;
                                        default:
                                            break;
                                    }
                                    switch (level_config) {
                                        case 0:
                                            shopScoreLevelIcons[i]
                                                    .setVisibility(View.GONE);
                                            break;
                                        case 1:
                                            shopScoreLevelIcons[i]
                                                    .setImageResource(R.drawable.img_shop_store_level_low);
                                            break;
                                        case 2:
                                            shopScoreLevelIcons[i]
                                                    .setImageResource(R.drawable.img_shop_store_level_flat);
                                            break;
                                        case 3:
                                            shopScoreLevelIcons[i]
                                                    .setImageResource(R.drawable.img_shop_store_level_hight);
                                            break;
                                    }
                                }
                            }
                        }
                    } else {
                        shopEvaluate.setVisibility(View.GONE);
                        contentHeight -= CommonUtils.dip2px(this, 45);
                    }
                } else {
                    shopEvaluate.setVisibility(View.GONE);
                    contentHeight -= CommonUtils.dip2px(this, 45);
                }

            }
        } catch (Exception e) {
            // Any exception from the shop data hides both shop views and applies the same 130 dp
            // reduction as a missing shop.
            shopLayout.setVisibility(View.GONE);
            shopEvaluate.setVisibility(View.GONE);
            contentHeight -= CommonUtils.dip2px(this, 130);
        }
    }

    /*
     * this method will open the detail url as a web page when the model has
     * no article id
     */
    private boolean handleArticleRedirect(TaoKeDetailModel taoKeDetailModel) {
        // An empty article id means there is nothing to show natively, so the product's detail URL
        // is opened as a "web" banner with its tracking values and title.
        if (StringUtils.isEmpty(taoKeDetailModel.getArticle_id())) {
            BannerModle mBannerModle = new BannerModle();
            mBannerModle.setClick_track(taoKeDetailModel.getClick_track());
            mBannerModle.setShow_track(taoKeDetailModel.getShow_track());
            mBannerModle.setBanner_title(taoKeDetailModel.getTitle());
            mBannerModle.setSub_type("web");
            mBannerModle.setSub_value(taoKeDetailModel.getDetail_url());
            mBannerModle.setBanner_isv_code(taoKeDetailModel
                    .getArticle_icode());
            // The true result makes handleOtherMessage finish this activity, so the redirect
            // target replaces this screen.
            this.hotCategoryClickAction(mBannerModle, null);
            return true;
        } else {
            return false;
        }
    }

    /*
     * this method will build the detail url
     */
    private String buildDetailUrl() {
        // A LinkedHashMap keeps the parameters in insertion order when they are turned into the
        // query string.
        LinkedHashMap<String, String> headerMap = new LinkedHashMap<String, String>();
        headerMap.put("actionType", "getDetailInfo");
        headerMap.put("productid", productId);
        // "pdd_pid" is sent only when the launching intent supplied it, with an empty string if
        // its value is null.
        if (extras != null && extras.containsKey("pdd_pid")) {
            headerMap.put("pdd_pid", extras.getString("pdd_pid", ""));
        }

        String headerString = ApiUrls.getGetUrl(this, ApiUrls.PDD_DETAIL_URL,
                headerMap);
        return headerString;


    }

    /*
     * this method will build the user action url
     */
    private String buildUserActionUrl() {
        // Returns null until a detail load has set couponDetailSysNo, and requestUserAction then
        // makes no request.
        if (StringUtils.isEmpty(couponDetailSysNo)) {
            return null;
        }
        LinkedHashMap<String, String> headerMap = new LinkedHashMap<String, String>();
        headerMap.put("postSysNo", couponDetailSysNo);
        if (!isCollected) {
            headerMap.put("actiontype", "201");
        } else {
            headerMap.put("actiontype", "200");
        }
        String headerString = ApiUrls.getGetUrl(PddDetailActivity.this,
                ApiUrls.DETAIL_USER_ACTION_URL, headerMap);
        return headerString;
    }

    /**
     * 初始化隐藏动画
     */
    private void initHideAnimator() {
        // The hide animation moves the tip layout to a Y translation of 30 and fades alpha from 1
        // to 0 over 500 ms.
        tipHideAnimator = new AnimatorSet();
        tipHideAnimator.playTogether(ObjectAnimator.ofFloat(buyTipLayout,
                "translationY", 30f), ObjectAnimator.ofFloat(buyTipLayout, "alpha", 1f,
                0.5f, 0f));
        tipHideAnimator.setDuration(500);
    }

    /**
     * The show animation moves the tip to a Y translation of 20 and steps alpha from 0 up to 1
     * over 500 ms. bindBuyTips builds both animators only when tips exist.
     */
    private void initShowAnimator() {
        tipShowAnimator = new AnimatorSet();
        tipShowAnimator.playTogether(ObjectAnimator.ofFloat(buyTipLayout,
                "translationY", 20f), ObjectAnimator.ofFloat(buyTipLayout, "alpha", 0f,
                0.3f, 0.5f, 0.7f, 1f));
        tipShowAnimator.setDuration(500);
    }

    private ImageView platformLogo;
    private TextView bannerMore;

    /**
     * The tip layout starts hidden and becomes visible on the first tip that cycleBuyTips shows.
     */
    private void findBuyTipViews() {
        buyTipLayout = (LinearLayout) findViewById(R.id.ll_buy_tip);
        buyTipLayout.setVisibility(View.GONE);
        buyTipAvatar = (ImageNetView) findViewById(R.id.inv_user_photo);
        buyTipText = (TextView) findViewById(R.id.tv_buy_tip);
    }

    /**
     * Advances the buy-tip rotation by one step for each MSG_BUY_TIP message. For example, with 3
     * tips, calls one to three show tips 0 to 2. The fourth call plays the hide animation, clears
     * buyTipsShowing and cancels the timer.
     */
    private void cycleBuyTips() {
        // -1 comes from bindBuyTips when the model has no tips, so the timer is stopped at once.
        if (buyTipIndex < 0) {
            cancelAutoTimer();
            return;
        }
        // When buyTipsShowing is false but the index is not negative, as before any model loads,
        // the call does nothing.
        if (buyTipsShowing) {
            if (buyTipIndex < buyTips.size()) {
                if (!buyTipLayout.isShown()) {
                    buyTipLayout.setVisibility(View.VISIBLE);
                }
                SearchUrlModle tip = buyTips.get(buyTipIndex);
                buyTipAvatar.setCircleImage(tip.getPic());
                buyTipText.setText(tip.getName());
                if (tipShowAnimator != null) {
                    tipShowAnimator.start();
                }
                buyTipIndex++;
            } else {
                if (tipHideAnimator != null) {
                    tipHideAnimator.start();
                    buyTipsShowing = false;
                }
                // The timer is cancelled after the last tip, even when no hide animator exists.
                cancelAutoTimer();
            }
        }

    }

    /*
     * this method will submit user action
     */
    private void requestUserAction() {
        // Sends a collect or un-collect action for the current coupon. The reply is routed as
        // MSG_ACTION, which handleOtherMessage accepts without any UI change.
        String httpRequest = buildUserActionUrl();
        if (StringUtils.isEmpty(httpRequest)) {
            return;
        }
        userActionRequest = new DetailRequest(this, httpRequest, messageHandler,
                MSG_ACTION);
        userActionRequest.setBaseJsonAnalyze(new DetailResultAnalyzer());
        userActionRequest.getHttpRequest();
    }

    /**
     * Resets the height estimate before every load. For example, a 1080 px wide screen at density
     * 3 starts at 1080 + 690 = 1770 px, and the bind methods then correct it.
     */
    final void prepareLoad() {
        sliderHeight = winWidth;
        contentHeight = sliderHeight + CommonUtils.dip2px(this, 230);
        loadDetail();
    }

    /*
     * this method will load the product detail
     */
    final void loadDetail() {
        // The error page is hidden and the progress layout shown before the request, so a retry
        // clears a previous failure view.
        netErrorView.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
        String httpRequest = buildDetailUrl();
        Log.i("qurl", httpRequest);
        detailRequest = new DetailRequest(this, httpRequest, messageHandler,
                MSG_DETAIL);
        detailRequest.setBaseJsonAnalyze(new DetailResultAnalyzer());
        // The built URL is also the cache key, and the reply is kept with a save time of 300.
        // refreshPending is passed through, so a pull-to-refresh can request differently from a
        // normal open.
        detailRequest.setRefresh(refreshPending);
        detailRequest.setCacheKey(httpRequest);
        detailRequest.setSaveTime(300);
        detailRequest.getHttpRequest();
    }

    /*
     * this method will find views of price
     */
    private void findPriceViews(View headView) {
        gapPrice = (TextView) headView.findViewById(R.id.tv_gapprice);
        titleText = (TextView) headView.findViewById(R.id.tv_title);
        platformPrice = (TextView) headView
                .findViewById(R.id.iv_platform_price);
        couponText = (TextView) headView.findViewById(R.id.tv_manjian_price);
        monthSales = (TextView) headView.findViewById(R.id.tv_month_sales);
        goodsPrice = (TextView) headView.findViewById(R.id.tv_goods_price);
        fanTip = (TextView) headView.findViewById(R.id.tv_fan_tip);
        fanStr = (TextView) headView.findViewById(R.id.tv_fan_str);
        fanHow = (TextView) headView.findViewById(R.id.tv_fan_how);
        ticketLayout = (LinearLayout) headView.findViewById(R.id.ll_ticket);
        couponPrice = (TextView) headView.findViewById(R.id.tv_coupon_price);
        couponRest = (TextView) headView.findViewById(R.id.tv_coupon_rest);
        couponUrlText = (TextView) headView.findViewById(R.id.tv_coupon_text);
    }

    /*
     * this method will find recommend reason
     */
    private void findRecommendViews(View headView) {
        recommendReasonLayout = (RelativeLayout) headView
                .findViewById(R.id.rl_pdd_reacommend_reason);
        recommendTitle = (TextView) headView.findViewById(R.id.tv_pdd_recommend);
        recommendReasonText = (TextView) headView
                .findViewById(R.id.tv_pdd_recommend_reason);

    }

    /*
     * this method will bind desc and goods
     */
    private void bindDescAndGoods(TaoKeDetailModel detailModel) {
        // Turns each description image into a list item and places recommended goods after them.
        // It also sets recommendOffset, so it must run after every bind method that changes
        // contentHeight.
        List<TaoKeDetailImgModel> imgModels = detailModel.getDesc_pics();
        List<YouHuiListModle> listItems = new LinkedList<YouHuiListModle>();
        int imgCount = 0;
        if (imgModels != null) {
            imgCount = imgModels.size();
            if (imgCount > 0) {
                detailTab.setVisibility(View.VISIBLE);
                goodsDetailLayout.setVisibility(View.VISIBLE);
                int imgHeight = 0;
                for (int i = 0; i < imgModels.size(); i++) {
                    // Each image is scaled to screen width by integer arithmetic. For example, 800
                    // x 750 on a 1080 px screen adds 800 * 1080 / 750 = 1152 px.
                    imgHeight += (imgModels.get(i).getHeight() * winWidth) / imgModels.get(i).getWidth();
                    YouHuiListModle model = imgModels.get(i).toYouHuiListModel("img" + i);
                    listItems.add(model);
                }
                // The recommend section starts below the content, all scaled images and a 44 dp
                // title row. Without images it starts right at contentHeight.
                recommendOffset = contentHeight + imgHeight + CommonUtils.dip2px(this, 44);
            } else {
                recommendOffset = contentHeight;
                detailTab.setVisibility(View.GONE);
                goodsDetailLayout.setVisibility(View.GONE);
            }
        } else {
            recommendOffset = contentHeight;
            detailTab.setVisibility(View.GONE);
            goodsDetailLayout.setVisibility(View.GONE);
        }
        List<YouHuiListModle> goods = detailModel.getGoods();
        if (goods != null) {
            if (goods.size() > 0) {
                recommendTab.setVisibility(View.VISIBLE);
                // A synthetic item with flag "-3" and id "text2" serves as the section title row
                // before the goods.
                YouHuiListModle recommendTitleItem = new YouHuiListModle();
                recommendTitleItem.setArticle_flag("-3");
                recommendTitleItem.setArticle_id("text2");
                recommendTitleItem.setArticle_title("相关推荐");
                listItems.add(recommendTitleItem);
                // The head item count is the number of images plus the title row. For example, 3
                // images give 4, telling the grid adapter where the goods start.
                if (adapter instanceof TaoKaGlideAdapter) {
                    ((TaoKaGlideAdapter) adapter).setHeadItem(imgCount + 1);
                }
                listItems.addAll(goods);
            } else {
                recommendTab.setVisibility(View.GONE);
            }
        } else {
            recommendTab.setVisibility(View.GONE);
        }
        // The items are added to the adapter in display order: description images, then the title
        // row, then goods.
        adapter.addDatas(listItems);
    }

    /*
     * this method will create share model to transfer
     */
    private ShareModle buildShareModel(TaoKeDetailModel detailModel) {
        // The server's share model is used only when it has an image. Otherwise a model is built
        // from the detail fields, falling back to a local icon and the default share text.
        ShareModle shareModel = detailModel.getShareModle();
        if (shareModel != null && !StringUtils.isEmpty(shareModel.getImg())) {
            return shareModel;
        } else {
            ShareModle newShareModel = new ShareModle();
            if (StringUtils.isEmpty(detailModel.getShare_pic())) {
                newShareModel.setLocalImg(R.drawable.share_icon);
            } else {
                newShareModel.setImg(detailModel.getShare_pic());
            }
            newShareModel.setTitle(detailModel.getTitle());
            newShareModel.setText(StringUtils.isEmpty(detailModel
                    .getShare_content()) ? getResources().getString(
                    R.string.share_content) : detailModel.getShare_content());
            newShareModel.setUrl(detailModel.getShare_url());
            return newShareModel;
        }
    }

    /**
     * Dispatches results of every request made by this activity through messageHandler. The data
     * bundle carries the flags that DetailResultAnalyzer set.
     */
    @Override
    protected void handleOtherMessage(Message message) {
        super.handleOtherMessage(message);
        Bundle bundle = message.getData();
        // Slider-stop, buy-tip, action and message codes are always accepted. Detail and share
        // replies also need requset_ok true and error_code "0"; otherwise the error branch handles
        // them.
        if (message.what == MSG_SLIDER_STOP
                || message.what == MSG_BUY_TIP
                || message.what == MSG_ACTION
                || message.what == MSG_MESSAGE
                || (bundle.getBoolean("requset_ok") && bundle.getString(
                "error_code").equals("0"))) {
            switch (message.what) {
                case MSG_DETAIL:
                    detailModel = (TaoKeDetailModel) bundle.getSerializable("data");
                    // A model without an article id triggers the web redirect, and the activity
                    // then finishes. A null model skips binding and only hides the progress
                    // layout.
                    boolean isArticle = detailModel != null && handleArticleRedirect(detailModel);
                    if (!isArticle) {
                        // After a pull-to-refresh the list jumps back to the top and the head
                        // state is recomputed before the new data is bound.
                        if (refreshPending && recyclerView != null) {
                            layoutManager.scrollToPositionWithOffset(0, 0);
                            scrollY = 0;
                            onScrollChanged(scrollY);
                        }
                        refreshPending = false;
                        // The bind order matters: the slider, price, reason, shop and
                        // similar-goods binders adjust contentHeight before bindDescAndGoods reads
                        // it to set recommendOffset.
                        if (detailModel != null) {
                            couponDetailSysNo = detailModel.getCoupon_detail_sysno();
                            setTabListeners();
                            bindSliderImages(detailModel.getCover_pics());
                            bindPrice(detailModel);
                            bindRecommendReason(detailModel);
                            bindShop(detailModel);
                            bindSimilarGoods(detailModel.getGoods());
                            bindDescAndGoods(detailModel);
                            shareModel = buildShareModel(detailModel);
                            bindBottomBar(detailModel);
                            initCouponDialog();
                            bindBuyTips(detailModel);
                            // A banner built from the detail's tracking values is passed to the
                            // tracking helper, so viewing the detail is reported like a banner
                            // view.
                            final BannerModle mBannerModle = new BannerModle();
                            mBannerModle.setClick_track(detailModel
                                    .getClick_track());
                            mBannerModle.setShow_track(detailModel
                                    .getShow_track());
                            mBannerModle.setBanner_title(detailModel
                                    .getTitle());
                            setUmengTrack(mBannerModle, null, false);
                        }
                        progressLayout.setVisibility(View.GONE);

                    } else {
                        finish();
                    }
                    break;
                case MSG_BUY_TIP:
                    cycleBuyTips();
                    break;
                case MSG_SLIDER_STOP:
                    if (bannerSlider != null)
                        bannerSlider.stopAutoCycle();
                    break;
                case MSG_ACTION:

                    break;
                case MSG_MESSAGE:
                    String messageString = bundle.getString("msg");
                    if (!StringUtils.isEmpty(messageString)) {
                        showShortToast(messageString);
                    }
                    break;
                // A share reply with data opens the share screen. An empty reply falls back to the
                // locally built share dialog.
                case MSG_SHARE:
                    progressLayout.setVisibility(View.GONE);
                    TaokeShareModle tkShareModle = (TaokeShareModle) bundle
                            .getSerializable("data");
                    if (tkShareModle != null) {
                        openShareActivity(tkShareModle);
                    } else {
                        showShareDialog(shareDialog);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Failure path: the progress layout is always hidden, and a failed share still ends in
            // the local share dialog.
            if (progressLayout != null) {
                progressLayout.setVisibility(View.GONE);
            }
            if (message.what == MSG_SHARE) {
                showShareDialog(shareDialog);
                return;
            }
            // arg1 404 shows the network-error page with its retry button. Other failures only
            // show the error message as a toast.
            if (message.arg1 == 404) {
                netErrorView.setVisibility(View.VISIBLE);
            } else {
                showShortToast(bundle.getString("error_msg"));
            }
            // Clearing the flag here means a failed refresh does not make the next load behave as
            // a refresh.
            refreshPending = false;
        }
    }

    /**
     * Each bottom-bar text is shown only when its model value is non-empty. The two click targets
     * get listeners bound to this model.
     */
    private void bindBottomBar(TaoKeDetailModel model) {
        Log.i("detailmodel", model.toString());
        if (!StringUtils.isEmpty(model.getShare_commission_name())) {
            shareCommissionName.setVisibility(View.VISIBLE);
            shareCommissionName.setText(model.getShare_commission_name());
        } else {
            shareCommissionName.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(model.getCommission())) {
            bottomCommission.setVisibility(View.VISIBLE);
            bottomCommission.setText(model.getCommission());
        } else {
            bottomCommission.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(model.getArticle_zk_price_prefix())) {
            bottomZkPrefix.setVisibility(View.VISIBLE);
            bottomZkPrefix.setText(model.getArticle_zk_price_prefix());
        } else {
            bottomZkPrefix.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(model.getBottom_zk_price())) {
            bottomZkPrice.setVisibility(View.VISIBLE);
            bottomZkPrice.setText(model.getBottom_zk_price());
        } else {
            bottomZkPrice.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(model.getCommission_again_name())) {
            commissionAgain.setText(model.getCommission_again_name());
            commissionAgain.setVisibility(View.VISIBLE);
        } else {
            commissionAgain.setVisibility(View.GONE);
        }
        if (StringUtils.isEmpty(model.getXin_user_tip())) {
            rightBottomTip.setVisibility(View.GONE);
        } else {
            rightBottomTip.setVisibility(View.VISIBLE);
            rightBottomTip.setText(model.getXin_user_tip());

        }
        bottomZkLayout.setOnClickListener(new PddDetailLoginClickListener(this,
                model));
        bottomShareLayout.setOnClickListener(new PddDetailActionClickListener(
                this, model));
    }

    /*
     * this method will bind buy tip
     */
    private void bindBuyTips(TaoKeDetailModel model) {
        // Starts the tip rotation at index 0 with fresh animators when tips exist. Otherwise -1
        // makes cycleBuyTips cancel the timer on its next tick.
        buyTips = model.getBuy_tips();
        if (buyTips != null && buyTips.size() > 0) {
            buyTipsShowing = true;
            buyTipIndex = 0;
            initShowAnimator();
            initHideAnimator();
        } else {
            buyTipsShowing = false;
            buyTipIndex = -1;
        }
    }

    /*
     * this method will find similar views
     */
    private void findSimilarViews(View headView) {
        // The similar-goods list scrolls horizontally inside the header. It is not focusable, so
        // it cannot take focus and scroll the outer list.
        similarGoodsLayout = (LinearLayout) headView
                .findViewById(R.id.ll_similar_goods);
        similarGoodsList = (RecyclerView) headView
                .findViewById(R.id.rv_similar_goods);
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        similarGoodsList.setLayoutManager(lm);
        similarGoodsList.setFocusable(false);
    }

    /*
     * this method will build the comment url
     */
    private String buildErrorCommentUrl(String contnet) {
        // Returns null before a detail load or when encoding fails, and sendErrorComment then
        // makes no request.
        if (StringUtils.isEmpty(couponDetailSysNo)) {
            return null;
        }
        try {
            LinkedHashMap<String, String> headerMap = new LinkedHashMap<String, String>();
            headerMap.put("postSysNo", couponDetailSysNo);
            // The free text is URL-encoded as UTF-8 before it is added to the query.
            headerMap.put("content", URLEncoder.encode(contnet, "UTF-8"));
            headerMap.put("FeedType", "1");
            String headerString = ApiUrls.getGetUrl(PddDetailActivity.this,
                    ApiUrls.ERROR_COMMINT_URL, headerMap);

            return headerString;

        } catch (Exception e) {
            return null;
        }
    }

    /*
     * this method will check login
     */
    private boolean checkLogin(int requestCode) {
        // Opens the login screen with the given request code and returns false only when
        // loginState is 0. Any other value counts as logged in.
        if (loginState == 0) {
            this.openActivity(LoginActivity.class, null, requestCode);
            return false;
        }
        return true;
    }

    /**
     * this method will select the chosed tab
     *
     * @param tabIndex
     */
    private void selectTab(int tabIndex) {
        // Returns early when the tab is already highlighted, so the repeated calls from each
        // scroll event do not recolour the tabs.
        if (1 == tabIndex && goodsTabIndicator.isShown()) {
            return;
        }
        if (2 == tabIndex && detailTabIndicator.isShown()) {
            return;
        }
        if (3 == tabIndex && recommendTabIndicator.isShown()) {
            return;
        }
        // All three tabs are reset to gray with no indicator, then only the chosen one is set to
        // black with its indicator visible. An index outside 1 to 3 leaves every tab unselected.
        goodsTabIndicator.setVisibility(View.GONE);
        detailTabIndicator.setVisibility(View.GONE);
        recommendTabIndicator.setVisibility(View.GONE);
        goodsTabText.setTextColor(getResources().getColor(R.color.gray));
        detailTabText.setTextColor(getResources().getColor(R.color.gray));
        recommendTabText.setTextColor(getResources().getColor(R.color.gray));

        switch (tabIndex) {
            case 1:
                goodsTabText.setTextColor(getResources().getColor(R.color.black));
                goodsTabIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                detailTabText.setTextColor(getResources().getColor(R.color.black));
                detailTabIndicator.setVisibility(View.VISIBLE);
                break;
            case 3:
                recommendTabText.setTextColor(getResources().getColor(R.color.black));
                recommendTabIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void findSliderViews(View headView) {
        bannerSlider = (SliderLayout) headView.findViewById(R.id.slider);
        sliderIndicator = (PagerIndicator) headView
                .findViewById(R.id.custom_indicator);
        sliderLayout = (RelativeLayout) headView.findViewById(R.id.rl_slider);
        // The slider container is made square, with its height set to the screen width.
        // bindSliderImages reads this height to size each image, and prepareLoad counts it through
        // sliderHeight.
        ViewGroup.LayoutParams lp = sliderLayout.getLayoutParams();
        lp.height = winWidth;
        sliderLayout.setLayoutParams(lp);
        pddTipText = (TextView) headView.findViewById(R.id.tv_pdd_zq);

    }

    /*
     * this method will send error comment
     */
    void sendErrorComment(String errorComment) {
        // The reply is routed as MSG_MESSAGE, whose server "msg" text is shown as a toast when
        // present.
        String requestUrl = buildErrorCommentUrl(errorComment);
        if (StringUtils.isEmpty(requestUrl)) {
            return;
        }
        errorCommentRequest = new DetailRequest(this, requestUrl,
                messageHandler, MSG_MESSAGE);
        errorCommentRequest.setBaseJsonAnalyze(new DetailResultAnalyzer());
        errorCommentRequest.getHttpRequest();
    }

    /*
     * this method will show menu popup at the bottom of head menu
     */
    void showMenuPopup(View anchor) {
        if (menuPopup == null) {
            initMenuPopup();
        }
        // The popup is placed at the anchor's screen x, with its top 13 dp above the anchor's
        // bottom edge, so it slightly overlaps the head bar.
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        menuPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0],
                location[1] + anchor.getHeight() - CommonUtils.dip2px(this, 13));
    }

    /*
     * this method will bind similar goods
     */
    private void bindSimilarGoods(List<YouHuiListModle> goods) {
        // A visible similar-goods row adds 179 dp to contentHeight. An empty or null list hides
        // the row and leaves the estimate unchanged.
        if (goods != null && goods.size() > 0) {
            contentHeight += CommonUtils.dip2px(this, 179);
            int winWith;
            // Item width depends on the count. More than three items on a 1080 px screen gives
            // 1080 * 4 / 13 = 332 px, so a part of the next item shows. Three or fewer gives 1080
            // / 3 = 360 px.
            if (goods.size() > 3) {
                winWith = winWidth * 4 / 13;
            } else {
                winWith = winWidth / 3;
            }
            List<YouHuiListModle> datas = new ArrayList<YouHuiListModle>();
            datas.addAll(goods);
            BaseRecyclerAdapter adapters = HomeTimeToBuyAdapter
                    .getInstance(this, winWith, "3");
            adapters.addDatas(datas);
            similarGoodsList.setAdapter(adapters);
            adapters.setOnItemClickListener(new PddDetailItemClickListener(this));
            similarGoodsLayout.setVisibility(View.VISIBLE);
        } else {
            similarGoodsLayout.setVisibility(View.GONE);
        }
    }

    /*
     * this method will show tips when open the pdd
     */
    void showSkipDialog(final TaoKeDetailModel mGoodsDetail,
                                final String authUrl) {
        // Any exception, including a decoding failure, is swallowed, and no dialog is shown.
        try {
            // The tip text is the URL-decoded skip tips from the model. When that is empty, it
            // falls back to a stored "outer_pdd_tips" preference or the bundled string resource.
            String tipContent = StringUtils.isEmpty(mGoodsDetail.getSkip_tips()) ?
                    PreferenceUtils.getString(this, "outer_pdd_tips", getResources().getString(R.string.pdd_text))
                    : URLDecoder.decode(mGoodsDetail.getSkip_tips(), "UTF-8");
            SkipToOtherAppModel openModel = new SkipToOtherAppModel();
            openModel.setStrRes(tipContent);
            openModel.setImageRes(R.drawable.outer_pdd_logo);
            // When the user confirms, the dialog runs PddDetailOpenRunnable with the model and
            // auth URL.
            skipDialog = DialogUtils.createSkipToOtherDialog(this,
                    new PddDetailOpenRunnable(this, mGoodsDetail, authUrl), openModel);
            DialogUtils.showDialog(skipDialog);
        } catch (Exception e) {

        }
    }

    /*
     * this method will find goods detail layout
     */
    private void findGoodsDetailLayout(View headView) {
        goodsDetailLayout = (LinearLayout) headView
                .findViewById(R.id.ll_goods_detail);
    }

    /**
     * Scroll distance at which the recommend tab becomes active. bindDescAndGoods sets it.
     */
    int recommendOffset;

    /**
     * this method will change alpha and tabs when recycler scrolled
     *
     * @param scrollHeight
     */
    void onScrollChanged(int scrollHeight) {
        // Without a detail or recommend section there is no tab to switch, and the head bar keeps
        // its current look.
        if (recommendTab.getVisibility() == View.GONE && detailTab.getVisibility() == View.GONE) {
            return;
        }
        // Alpha is the scroll as a fraction of the slider height. For example, 540 px on a 1080 px
        // slider gives 0.5.
        float alpha = (scrollHeight * 1.0f) / sliderHeight;
        updateHeaderAlpha(alpha);
        // Below contentHeight the goods tab is active and the go-up button hidden. At or past it
        // the button shows, and recommendOffset splits the detail and recommend tabs.
        if (scrollHeight < contentHeight) {
            selectTab(1);
            if (goUpButton.isShown()) {
                goUpButton.setVisibility(View.GONE);
            }
        } else {
            if (scrollHeight >= contentHeight) {
                if (!goUpButton.isShown())
                    goUpButton.setVisibility(View.VISIBLE);
                if (scrollHeight >= recommendOffset) {
                    selectTab(3);
                } else {
                    selectTab(2);
                }
            }
        }
    }

    /**
     * Maps the scroll fraction to the head bar's look. The bar is drawn fully white, with a fixed
     * alpha animation, once alpha leaves the 0 to 1.1 range. Up to 0.3 it uses the search
     * background with the title hidden. Between those it is white at that alpha.
     */
    private void updateHeaderAlpha(float alpha) {
        // The tag acts as a one-shot flag. The switch to full white runs only when the tag is "0",
        // sets it to "1", and the in-range branch sets it back to "0", so the switch repeats only
        // after the user scrolls back into range.
        if (alpha > 1.1f || alpha < 0) {
            if ("0".equals(headLayout.getTag())) {
                headLayout.setBackgroundColor(getResources().getColor(R.color.white));
                AlphaAnimation mAlpAnimation = new AlphaAnimation(1.0f, 1.0f);
                mAlpAnimation.setDuration(0);
                mAlpAnimation.setFillAfter(true);
                headLayout.startAnimation(mAlpAnimation);
                headLayout.setTag("1");
                headBackIcon.setImageResource(R.mipmap.head_arrow_back_white);
                headMoreIcon.setImageResource(R.mipmap.head_detail_more_white);
            }
        } else {
            if (!"0".equals(headLayout.getTag())) {
                headLayout.setTag("0");
            }
            if (alpha <= 0.3f) {
                headLayout.setBackgroundResource(R.drawable.search_bg);
                AlphaAnimation mAlpAnimation = new AlphaAnimation(1.0f, 1.0f);
                mAlpAnimation.setDuration(0);
                mAlpAnimation.setFillAfter(true);
                headLayout.startAnimation(mAlpAnimation);

                if (headTitleLayout.isShown()) {
                    headTitleLayout.setVisibility(View.GONE);
                    headBackIcon.setImageResource(R.mipmap.head_arrow_back_gray);
                    headMoreIcon.setImageResource(R.mipmap.head_detail_more_gray);
                }

            } else {
                if (!headTitleLayout.isShown()) {
                    headTitleLayout.setVisibility(View.VISIBLE);
                    headBackIcon.setImageResource(R.mipmap.head_arrow_back_white);
                    headMoreIcon.setImageResource(R.mipmap.head_detail_more_white);
                }
                headLayout.setBackgroundColor(getResources().getColor(
                        R.color.white));
                // Zero-duration animations with fill-after are used to hold a fixed alpha on the
                // whole head layout. For example, alpha 0.5 keeps the white bar and its icons at
                // half opacity.
                AlphaAnimation mAlpAnimation = new AlphaAnimation(alpha, alpha);
                mAlpAnimation.setDuration(0);
                mAlpAnimation.setFillAfter(true);
                headLayout.startAnimation(mAlpAnimation);

            }
        }


    }

    /**
     * The "is_pdd" flag and the parsed share data are passed to the share screen.
     */
    private void openShareActivity(TaokeShareModle result) {
        Bundle bundle = new Bundle();
        bundle.putString("is_pdd", "1");
        bundle.putSerializable("taokeShareModle", result);
        this.openActivity(TaoKeShareActivity.class, bundle, 0);
    }

    /**
     * Builds the share-info request parameters from the detail model. Absent ids are sent as empty
     * strings, the title and coupon link are URL-encoded, and commission is added only when
     * present.
     */
    private HashMap<String, String> buildShareParams(TaoKeDetailModel mTaoKeDetailModel) {
        HashMap<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("old_price", mTaoKeDetailModel.getRaw_price());
        paramsMap.put("buy_price", mTaoKeDetailModel.getBottom_zk_price());
        paramsMap.put("fanli_price", mTaoKeDetailModel.getZk_price());
        if (StringUtils.isEmpty(productId)) {
            paramsMap.put("product_id", "");
        } else {
            paramsMap.put("product_id", productId);
        }
        if (StringUtils.isEmpty(mTaoKeDetailModel.getArticle_src_pid())) {
            paramsMap.put("article_src_pid", "");
        } else {
            paramsMap
                    .put("article_src_pid", mTaoKeDetailModel.getArticle_src_pid());
        }
        if (StringUtils.isEmpty(mTaoKeDetailModel.getArticle_agent_pid())) {
            paramsMap.put("article_agent_pid", "");
        } else {
            paramsMap.put("article_agent_pid",
                    mTaoKeDetailModel.getArticle_agent_pid());
        }
        if (StringUtils.isEmpty(mTaoKeDetailModel.getArticle_relation_id())) {
            paramsMap.put("article_relation_id", "");
        } else {
            paramsMap.put("article_relation_id",
                    mTaoKeDetailModel.getArticle_relation_id());
        }
        // Cover image URLs are joined with commas. For example, a, b and c give "a,b,c", and a
        // null array gives an empty string.
        String coverPics[] = mTaoKeDetailModel.getCover_pics();
        String imgs = "";
        for (int i = 0; coverPics != null && i < coverPics.length; i++) {
            if (i == 0) {
                imgs += coverPics[0];
            } else {
                imgs += "," + coverPics[i];
            }
        }
        paramsMap.put("product_images", imgs);
        paramsMap.put("is_tianmao", mTaoKeDetailModel.getPlatform_id());
        // No "commission" key is sent when the value is empty, whereas the id fields above are
        // always sent.
        if (!StringUtils.isEmpty(mTaoKeDetailModel.getCommission())) {
            paramsMap.put("commission", mTaoKeDetailModel.getCommission());
        }
        // If encoding fails, the title or link parameter is left out and the request still goes
        // ahead.
        try {
            if (!StringUtils.isEmpty(mTaoKeDetailModel.getTitle())) {
                paramsMap.put("product_title",
                        URLEncoder.encode(mTaoKeDetailModel.getTitle(), "utf-8"));
            }
            if (!StringUtils.isEmpty(mTaoKeDetailModel.getUrl())) {
                paramsMap.put("couponLink",
                        URLEncoder.encode(mTaoKeDetailModel.getUrl(), "utf-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // actionType selects share info on the shared endpoint. The final map comes from
        // ApiUrls.getRequestParams.
        paramsMap.put("actionType", "getshareinfo");
        return ApiUrls.getRequestParams(PddDetailActivity.this,
                paramsMap);
    }

    /**
     * Fills the slider from the cover image URLs. With no images the slider hides and sliderHeight
     * is removed from contentHeight. If an exception occurs the slider also hides, but the
     * estimate is not reduced.
     */
    private void bindSliderImages(String[] coverPics) {
        try {
            if (coverPics == null || coverPics.length <= 0) {
                sliderLayout.setVisibility(View.GONE);
                contentHeight -= sliderHeight;
            } else {
                sliderLayout.setVisibility(View.VISIBLE);
                // Old slides are cleared first, so a refresh does not add duplicates.
                bannerSlider.removeAllSliders();
                for (String sliderImg : coverPics) {
                    BaseSlider slider = new ImageSlider(PddDetailActivity.this);
                    // Each slide image is sized to the screen width and the container height that
                    // findSliderViews set.
                    slider.image(sliderImg, winWidth,
                            sliderLayout.getLayoutParams().height);
                    bannerSlider.addSlider(slider);
                }
                bannerSlider.setPresetTransformer(SliderLayout.SliderTransformer.Default);
                bannerSlider.setCustomIndicator(sliderIndicator);
                bannerSlider
                        .setCustomAnimation(new SlideAnimation());
            }
        } catch (Exception e) {
            if (Constdata.QMM_DEBUG) {
                e.printStackTrace();
            }
            sliderLayout.setVisibility(View.GONE);

        }
    }

    /**
     * An existing dialog is shown unless it is already showing. A null dialog leads to a new
     * common share dialog, but only when the argument is this activity's own shareDialog field, a
     * share model exists and the activity is not finishing.
     */
    void showShareDialog(Dialog shareDialog) {
        Dialog mShareDialog;
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                return;
            }
            DialogUtils.showDialog(shareDialog);
        } else {
            if (!this.isFinishing() && shareDialog == this.shareDialog
                    && shareModel != null) {
                mShareDialog = DialogUtils.createShareCommonDialog(this,
                        shareModel, null);
                if (mShareDialog != null) {
                    if (!isFinishing()) {
                        DialogUtils.showDialog(mShareDialog);
                    }
                }
            }
        }
    }

    /**
     * Schedules PddDetailTimerTask on a new Timer, starting after the given delay in milliseconds
     * and repeating every period milliseconds.
     */
    private void startAutoTimer(long delay, long period) {
        autoTimer = new Timer();
        autoTimerTask = new PddDetailTimerTask(this);
        autoTimer.schedule(autoTimerTask, delay, period);
    }

    /**
     * After a completed share by a logged-in user, the superclass helper is called with this
     * coupon's postSysNo, isSuperCoupon "1" and action code "403".
     */
    @Override
    public void shareAction(SHARE_MEDIA platform, boolean done, String error) {
        super.shareAction(platform, done, error);
        if (done && 1 == this.loginState) {
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            paramsMap.put("postSysNo", couponDetailSysNo);
            paramsMap.put("isSuperCoupon", "1");
            initUserActionHttpHelper(paramsMap, "403");
        }
    }

    @Override
    public void onPullEnableMoreAction(boolean showMore) {

    }

    @Override
    public void onPushDistanceMoreAction(int distance) {

    }

    /*
     * this class will load detail requests
     */
    class DetailRequest extends HttpRequest {

        /**
         * Thin subclass of HttpRequest that only forwards its constructors. The first form sends a
         * parameter map to a URL and can show progress. The second form takes a built URL.
         */
        public DetailRequest(BaseActivity activity, boolean isShowProgress,
                             HashMap<String, String> map, int requestType, String url,
                             Handler messageHandler) {
            super(activity, isShowProgress, map, requestType, url,
                    messageHandler);
        }

        public DetailRequest(BaseActivity activity, String url,
                             Handler messageHandler, int requestType) {
            super(activity, url, messageHandler, requestType);
        }
    }

    /*
     * this analyze used to get the detial data
     */
    class DetailResultAnalyzer extends BaseRequestHandler {

        /**
         * Parses replies by request code into the data bundle. The requset_ok flag it sets is
         * checked in handleOtherMessage.
         */
        @Override
        public void analyzeResult(JSONObject response, Bundle data,
                                  int requestType) {
            switch (requestType) {
                case MSG_DETAIL:
                    try {
                        // A null detail response puts nothing in the bundle, so requset_ok reads
                        // false and handleOtherMessage takes its error branch.
                        if (response != null) {
                            TaoKeDetailModel model = (TaoKeDetailModel) JsonUtil
                                    .jsonObjectToBean(response,
                                            TaoKeDetailModel.class);
                            data.putSerializable("data", model);
                            data.putBoolean("requset_ok", true);
                        }
                    } catch (Exception e) {
                        data.putBoolean("requset_ok", false);
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_SHARE:
                    try {
                        if (response != null) {
                            TaokeShareModle model = (TaokeShareModle) JsonUtil
                                    .jsonObjectToBean(response,
                                            TaokeShareModle.class);
                            data.putSerializable("data", model);
                            data.putBoolean("requset_ok", true);
                        } else {
                            data.putBoolean("requset_ok", false);
                            data.putString("error_msg", "数据解析异常");
                        }
                    } catch (Exception e) {
                        data.putBoolean("requset_ok", false);
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
                // Silent and action requests are marked as successful without reading the
                // response.
                case MSG_SILENT:
                    data.putBoolean("requset_ok", true);
                    break;
                case MSG_ACTION:
                    try {
                        data.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
                // A reply without "msg" stores null, and handleOtherMessage then shows no toast.
                case MSG_MESSAGE:
                    try {
                        if (response.has("msg")) {
                            data.putString("msg", response.getString("msg"));
                        } else {
                            data.putString("msg", null);
                        }
                        data.putBoolean("requset_ok", true);
                    } catch (Exception e) {
                        data.putString("error_msg", "数据解析异常");
                    }
                    break;
            }
        }
    }

    /**
     * Image span that draws its image vertically centred in the line, instead of on the text
     * baseline.
     */
    class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
                         int top, int y, int bottom, Paint paint) {
            // image to draw
            Drawable drawable = getDrawable();
            canvas.save();
            // Centres the drawable between the line top and bottom. For example, with top 0,
            // bottom 60 and a 40 px tall drawable, it draws at y = 10.
            int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();

        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                           Paint.FontMetricsInt fm) {
            Drawable drawable = getDrawable();
            Rect rect = drawable.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;

                // Reserves line height so the image sits a quarter of the font height above the
                // baseline. For example, a 48 px font and a 40 px image give top and ascent of -32
                // and descent and bottom of 8.
                int centerY = fontHeight / 4;
                int halfDrHeight = drHeight / 2;
                fm.top = -(halfDrHeight + centerY);
                fm.ascent = -(halfDrHeight + centerY);
                fm.descent = halfDrHeight - centerY;
                fm.bottom = halfDrHeight - centerY;
            }
            // The advance width is the drawable's right bound, which equals its width when bounds
            // start at 0.
            return rect.right;
        }

    }

}

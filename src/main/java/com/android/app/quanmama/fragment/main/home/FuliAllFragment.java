/*
 * Hosts a horizontal tab bar over a ViewPager and, on the home variant, a collapsible search
 * header with banners and a gold-coin countdown. initFromArguments picks a fixed coupon pager, a
 * fixed favourites pager, or a server-driven bar whose JSON HomeJsonAnalyzer packs into a Bundle
 * for onMessageReceived. That handler turns the list into per-tab bundles (tabArgs), a
 * HomeFragmentWrapperAdapter and a BarAdapter, then binds the header widgets from the same
 * response. Child lists feed scroll deltas into setHomeTitleScrollStatus, which resizes the header
 * through layout params. Gold-coin timing is kept in a per-user preference of next-available
 * times.
 */
package com.android.app.quanmama.fragment.main.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.adapter.BarAdapter;
import com.android.app.quanmama.adapter.HomeFragmentWrapperAdapter;
import com.android.app.quanmama.adapter.NewsFragmentPagerAdapter;
import com.android.app.quanmama.adapter.SqkbBarExpandAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.bean.SearchTagModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.UserTaskModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.KdjListFragment;
import com.android.app.quanmama.fragment.NewHomeFragment;
import com.android.app.quanmama.fragment.main.mycenter.collection.CollectYouHuiNewFragment;
import com.android.app.quanmama.fragment.main.mycenter.quan.QuanMyFragment;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.BannerThreeImages;
import com.android.app.quanmama.view.CustomPopupWindow;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.MenuItemView;
import com.android.app.quanmama.view.MyImageSwitcher;
import com.android.app.quanmama.view.TagListView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 生活省钱首页
 */
public class FuliAllFragment extends BaseFragment implements QuanGridOrVerticalFragment.ItemScrollListener {
    /**
     * Horizontal tab strip. initMainViews gives it a horizontal LinearLayoutManager, and its
     * adapter is replaced whenever initFavBar, initQuanBar or setBarAdapter rebuilds the bar.
     */
    RecyclerView barRecycler;
    /**
     * Recreated on every bar rebuild, and its selectedPosition field is written directly by this
     * fragment, so any reference held elsewhere can go stale after a refresh.
     */
    public BarAdapter barAdapter;
    /**
     * Built lazily in handleUserTask the first time the server returns a description, then reused;
     * onDestroy closes it.
     */
    Dialog goldCoinDialog;
    /**
     * Serves both as the handler "what" for the bar request and as the requestType that
     * HomeJsonAnalyzer switches on, so both sides must agree on the value.
     */
    private static final int MSG_HOME_DATA = 1;
    /**
     * Posted by renderBarList when there are fewer than four tabs, so scrollToSelectedBar runs on
     * the handler after the new adapter has been attached.
     */
    static final int MSG_SCROLL_TO_SELECTED = 3;
    /**
     * Handler code for the gold-coin user-action request; its result reaches handleUserTask on
     * success or showGoldError on failure.
     */
    private static final int MSG_GOLD_DATA = 0x1fd;
    /**
     * Sent as "actiontype" and also fed into the signature built by buildUserActionUrl, so both
     * values come from this one string.
     */
    private static final String GOLD_ACTION_TYPE = "302";
    /**
     * Handler code for the message-center request built in initMsgTypeRequest; the parsed message
     * types end up in loadMsgBadge.
     */
    private static final int MSG_CHANNEL_INFO = 0x15;
    /**
     * Retry message that showHomePager posts to itself while the child FragmentManager is
     * unavailable; msg.obj carries the bar list to render.
     */
    private static final int MSG_SHOW_PAGER = 5;
    /**
     * Request code used with startLoginForResult; a RESULT_OK reply under this code makes
     * onActivityResult request the gold action again.
     */
    static final int REQUEST_LOGIN = 0x141;
    /**
     * Assigned only by initMsgTypeRequest, so scheduleGoldRefresh does nothing until a red-point
     * ad has triggered that method.
     */
    HttpRequest userMsgRequest;
    /**
     * Replaced on each initDaoHangHttpHelper call; that method only configures it, so callers must
     * call getHttpRequest themselves afterwards.
     */
    HttpRequest bannerRequest;
    /**
     * Taken from the "url_params" argument. initFromArguments derives the style flags from it, and
     * when it is null buildBarUrl builds a map from the "bar" argument instead.
     */
    HashMap<String, String> urlParams;
    /**
     * Adapter for the fixed coupon and favourites pagers, whose pages are the ready-made fragments
     * in the fragments list.
     */
    private NewsFragmentPagerAdapter pagerAdapter;
    /**
     * Adapter for the server-driven bar; it is created only in showHomePager, and only when
     * tabArgs is non-null, which skipToTop relies on when it reads tabArgs.size().
     */
    private HomeFragmentWrapperAdapter homeAdapter;
    ViewPager viewPager;
    /**
     * Closed in onDestroy together with goldCoinDialog.
     */
    Dialog tipDialog;
    /**
     * The "more" control next to the tab strip; hidden while there are fewer than four tabs and in
     * the time-to-buy, time-limit and taokenine styles.
     */
    LinearLayout moreBarLayout;
    /**
     * Top-left ad/message item. It is looked up only in initSearchHeadViews, so bindLeftHeadAd and
     * openMessageCenter need the search head to exist.
     */
    MenuItemView msgItemView;
    /**
     * Shows either the coin count on the coin background or an empty label on the countdown
     * background, depending on which of showGoldCoin or startGoldCountdown ran last.
     */
    private TextView goldCountText;
    /**
     * Holds the coin title while a coin is available and the mm:ss text written by setTimerText
     * while GoldCountdown runs.
     */
    private TextView goldTitleText;
    /**
     * Search field of the collection head; its scaleX is animated by showAnimator and hideAnimator
     * around the pivot set there.
     */
    TextView searchText;
    /**
     * Visible only when the fragment was opened with isTaoKaMain.
     */
    private ImageView backImage;
    ImageView carImage;
    /**
     * Large image at the left of the search header, bound from the "section2" list; whether it is
     * shown widens the right-margin range used in applyHeadScroll.
     */
    private ImageNetView headLeftImage;
    /**
     * Cached result of getArguments(). buildBarBundles and buildBarUrl read it later, so
     * initFromArguments has to run before any bar request is handled.
     */
    Bundle arguments;
    /**
     * Holds the page fragments of the fixed pagers. In server-driven mode buildBarBundles clears
     * it and nothing refills it, so tabArgs becomes the source of tabs there.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Loading indicator hidden once the bar request returns, whether it succeeded or failed.
     */
    private View progressView;
    /**
     * Collection-style header used when isHome is set without a search head but a "modle" argument
     * is present.
     */
    private View loginHeadView;
    private ImageView filterImage;
    /**
     * Collapsible home search header; applyHeadScroll changes its height between the top-bar
     * height and the total header height.
     */
    private View searchHeadView;
    TextView recentTitleView;
    /**
     * Receives its hint from updateSearchHint, or the default search_tip string when the bar
     * request fails.
     */
    private TextView searchInput;
    private View searchContentView;
    /**
     * Search box whose left and right margins applyHeadScroll changes as the header collapses, so
     * the box widens when the header shrinks.
     */
    RelativeLayout quanSearchLayout;
    ImageNetView middleHeadImage;
    /**
     * Countdown length in milliseconds derived in parseGoldCoin from the "countdown" parameter,
     * given in hours; "1.5" becomes 1.5*60*60*1000 = 5,400,000 ms.
     */
    private long countdownMillis;
    /**
     * Container of the gold-coin widget; made visible by showGoldCoin or startGoldCountdown and
     * hidden when the coin data is incomplete.
     */
    private LinearLayout headRightLayout;
    /**
     * Rotating bulletin image in the header; applyHeadScroll scales and fades it and moves its top
     * margin as the header collapses.
     */
    private MyImageSwitcher titleSwitcher;
    /**
     * Banner bound from "section4"; setHomeTitleSearchTips slides it by writing its top margin,
     * which stays within 0 and minus its height.
     */
    private BannerThreeImages sectionBanner;
    /**
     * Banner bound from "section3"; a preference flag lets it appear on one response only.
     */
    BannerThreeImages clickBanner;
    /**
     * 刷新时间点
     */
    private String timePoint;
    /**
     * Horizontal manager of the tab strip, used by scrollToSelectedBar to bring the selected tab
     * into view.
     */
    LinearLayoutManager barLayoutManager;
    /**
     * Error page shown when the bar request fails; its retry button is wired in initMainViews.
     */
    private View netErrorView;
    private Button retryButton;
    /**
     * Created in createShowAnimator only when the collection head is built; the item-scroll
     * callbacks check it for null before use.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * Expansion popup listing every tab; created by createExpandPopup and shown by
     * showExpandPopup.
     */
    CustomPopupWindow expandPopup;
    /**
     * Pager index stored by scrollToSelectedBar; skipToTop returns the server-driven pager to it.
     */
    private int lastPagerIndex = 0;
    /**
     * Exists only for the grid-style popup (isSqkbStyle); the tag-list style leaves both expand
     * animators unset.
     */
    private AnimatorSet expandShowAnimator;
    private AnimatorSet expandHideAnimator;
    /**
     * Container of the tab strip. initFromArguments and initMainViews change its height and
     * background per bar style, and renderBarList hides it when there are no tabs.
     */
    private View hotYouhuiContainer;
    /**
     * Spacer beside the strip: INVISIBLE (keeping its space) with natural-width tabs, GONE with
     * equal-width tabs and in the fixed pagers.
     */
    private View spaceView;
    //是否为首页活动banner列表
    boolean isTimeToBuy = false;
    //是不是淘客9.9元包邮
    boolean isTaoKeNine = false;
    //是否是限时抢
    boolean isTimeLimit = false;
    // 是否动态生成p页面
    private boolean isDynamic = false;
    /**
     * Gold-coin state as set here: 0 at start, 1 when the coin is available or re-requested, 2
     * while GoldCountdown is running.
     */
    int goldState = 0;
    /**
     * Home variant flag from arguments; it enables the search or collection head and the header
     * widgets bound in onMessageReceived.
     */
    private boolean isHome = false;
    private boolean isTaoKaMain = false;
    /**
     * Set when urlParams has isShowSearchHead equal to "1"; controls the search header, header ads
     * and the bulletin.
     */
    boolean showSearchHead = false;
    /**
     * Tracks which animator ran last so itemScrollAction and itemScrollCancelAction each start
     * their set once per transition instead of on every scroll event.
     */
    private boolean barShown = true;
    /**
     * Set when the "bar" parameter is "homebar"; selects the four-column grid popup in
     * createExpandPopup.
     */
    private boolean isSqkbStyle = false;
    /**
     * Set by updateData and consumed in showHomePager, which then calls notifyDataSetChanged on
     * the new adapter.
     */
    private boolean needsRefresh = false;
    /**
     * First "home_head_left" banner, stored by parseGoldCoin.
     */
    BannerModle goldBanner;
    // retry 计数器，防止死循环
    private int retryCount;
    /**
     * With three retries 200 ms apart, showHomePager waits roughly 600 ms in total before giving
     * up.
     */
    private static final int MAX_RETRY_COUNT = 3;
    private static final long RETRY_DELAY_MS = 200;
    /**
     * Current tab position. buildBarBundles sets it to the tab matching "selectedyouhuitype", the
     * fixed bars set it to 0, and setBarAdapter copies it into the adapter.
     */
    int selectedIndex;
    /**
     * Argument bundles, one per server tab, handed to HomeFragmentWrapperAdapter; null until
     * addTabBundle first runs.
     */
    private ArrayList<Bundle> tabArgs;
    /**
     * Host activity from getMyActivity(), set once in onCreateView and used for every request,
     * resource and toast.
     */
    BaseActivity activity;
    private String goldCoinTitle;
    private String goldCoinCount;
    /**
     * Preference key holding "mid:millis" entries joined by ";", one per user, each being the time
     * the next coin can be collected.
     */
    private static final String NEXT_GOLD_GOT_CACHE = "home_gold_next_got";
    /**
     * Running countdown; startGoldCountdown cancels the previous one before replacing it, and
     * onDestroy cancels it.
     */
    private GoldCountdown countdownTimer;
    private TextView searchButtonText;
    /**
     * Tips from the latest bar response, also passed to a RefreshListActivity host.
     */
    List<BannerModle> searchTips;
    /**
     * List that bindLeftHeadAd reorders in place when a red-point ad has unread messages.
     */
    private List<BannerModle> headAds;
    /**
     * Kept so onHiddenChanged can show the bulletin again when the fragment becomes visible.
     */
    private List<BannerModle> headTopAds;
    /**
     * Rotating index into the left-header ads, wrapped back to 0 whenever it passes the end.
     */
    int leftAdIndex = 0;
    /**
     * Set when the "bar" parameter is "homebar_pdd"; every tab bundle then gets is_pdd "1".
     */
    boolean isPddBar = false;
    /**
     * Rotating index into searchTips, wrapped in the same way as leftAdIndex.
     */
    int searchTipIndex = 0;
    /**
     * Inflated on the first onCreateView call and reused by later ones, so views and fields
     * survive view re-creation.
     */
    private View rootView;
    boolean viewPagerScrolling = false;
    private int screenWidth;
    /**
     * The 84 is replaced in onCreateView by 42dp in pixels; it is the distance the header
     * collapses in applyHeadScroll.
     */
    private int titleBarHeight = 84;
    /**
     * Set when the header has shrunk below 30% so startHeadAnim leaves the bulletin still until
     * the header grows again.
     */
    private boolean headAnimStopped;
    /**
     * Single listener instance shared by every pager setup in this fragment.
     */
    public ViewPager.OnPageChangeListener pageListener = new BannerPageChangeListener(this);
    /**
     * Ranges from -titleBarHeight (fully collapsed) to 0 (fully expanded); applyHeadScroll clamps
     * it to that range.
     */
    private int headScrollOffset = 0; //HeaderView offset

    /**
     * 时间转换algorithm
     *
     * @param millis
     */
    private void setTimerText(long millis) {
        // Formats as mm:ss without wrapping minutes at 60: 3,725,000 ms gives 3725 s, so 62
        // minutes and 5 seconds, shown as "62:05".
        StringBuilder stringBuilder = new StringBuilder();
        // Integer division drops the leftover milliseconds, so 59,999 ms shows "00:59" rather than
        // rounding up.
        long totalSeconds = millis / 1000;
        long minutes = totalSeconds / 60;
        if (minutes < 10) {
            stringBuilder.append("0" + minutes);
        } else {
            stringBuilder.append("" + minutes);
        }
        stringBuilder.append(":");
        long seconds = totalSeconds % 60;
        if (seconds < 10) {
            stringBuilder.append("0" + seconds);
        } else {
            stringBuilder.append("" + seconds);
        }
        // goldTitleText exists only when the search head was built, which is why the countdown
        // callbacks need this check.
        if (goldTitleText != null) {
            goldTitleText.setText(stringBuilder.toString());
        }
    }

    /**
     * y is the section banner's current top margin, or 0 when the banner was never bound; it is
     * read together with headScrollOffset.
     */
    public boolean getHeadScrolling() {
        int y = 0;
        if (null != sectionBanner) {
            y = ((RelativeLayout.LayoutParams) sectionBanner.getLayoutParams()).topMargin;
        }
        return headScrollOffset != 0
                || headScrollOffset != titleBarHeight
                || y != 0 && CommonUtils.dip2px(activity, 40) != y;
    }

    public boolean getViewPagerScrolling() {
        return viewPagerScrolling;
    }

    /**
     * 生活省钱，最顶部Bar数据
     *
     * @param params
     */
    public void initDaoHangHttpHelper(HashMap<String, String> params) {
        // Configures the bar request without sending it; callers fire it with getHttpRequest.
        // Because the cache key equals the URL, identical parameters share one cached response.
        String url = buildBarUrl(params);
        bannerRequest = new HttpRequest(activity, url,
                handler, MSG_HOME_DATA);
        bannerRequest.setCacheKey(url);
        bannerRequest.setSaveTime(300);
        bannerRequest.setRefresh(false);
        bannerRequest.setBaseJsonAnalyze(new HomeJsonAnalyzer());
    }

    /**
     * 首页左上角，金币数据
     */
    public void initHomeGoldHttpHelper(String btn_name) {
        // Builds and sends a fresh signed user-action request on every call; the reply comes back
        // as MSG_GOLD_DATA and is parsed into a UserTaskModle.
        String url = buildUserActionUrl(btn_name);
        final HttpRequest request = new HttpRequest(activity, url,
                handler, MSG_GOLD_DATA);
        request.setBaseJsonAnalyze(new HomeJsonAnalyzer());
        request.getHttpRequest();
    }

    @Override
    public void itemScrollAction(int dx, int dy) {
        // Starts the show animation only on the transition from barShown; a running hide animation
        // is cancelled first because both sets animate the same properties.
        if (barShown && showAnimator != null && hideAnimator != null) {
            if (hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
            showAnimator.start();
            barShown = false;
        }
    }

    @Override
    public void itemScrollCancelAction() {
        // Mirror of itemScrollAction: runs the hide set once per transition and cancels a show set
        // still in progress.
        if (!barShown && showAnimator != null && hideAnimator != null) {
            if (showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            hideAnimator.start();
            barShown = true;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from the login screen resets goldState to 1 and asks for the gold
        // action again, now for the logged-in user.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_LOGIN) {
            goldState = 1;
            initHomeGoldHttpHelper(GOLD_ACTION_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated and initialised only once; later calls return the same view tree
        // with its state intact.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.a_bar, container,
                    false);
            activity = getMyActivity();
            // Replaces the 84 default with 42dp in pixels before anything reads titleBarHeight.
            titleBarHeight = CommonUtils.dip2px(activity, 42);
            screenWidth = CommonUtils.getWinWidth(activity);
            // Must run after activity and screenWidth are set, because initFromArguments builds
            // views and sends the bar request with them.
            initFromArguments();
        }
        // A reused root view may still belong to the container of an earlier view creation; a view
        // can have only one parent, so it is detached before being returned.
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Animators and the countdown are stopped so they no longer update this fragment's views
        // after destruction.
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        DialogUtils.closeDialog(tipDialog);
        DialogUtils.closeDialog(goldCoinDialog);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shows the bulletin again on becoming visible; showHeadBulletin only loads the list when
        // the switcher has none, so this does not reset a running rotation.
        if (showSearchHead && headTopAds != null && !hidden) {
            showHeadBulletin(headTopAds);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The bulletin rotation is paused while the fragment is paused and restarted in onResume.
        stopHeadAnim();
    }

    @Override
    public void onResume() {
        super.onResume();
        // startHeadAnim keeps the bulletin still if applyHeadScroll stopped it because the header
        // was nearly collapsed.
        startHeadAnim();
    }

    /**
     * Routes a child list's scroll delta into the header. The current tab's fragment comes from
     * homeAdapter when tabArgs exists, else from fragments. Returns true when nothing can be
     * resolved; otherwise it returns false when applyHeadScroll absorbed the delta, or the result
     * of setHomeTitleSearchTips.
     */
    public boolean setHomeTitleScrollStatus(int dy) {
        if (null != activity) {
            // A negative index falls through to the final return true without touching the header.
            if (selectedIndex < 0) {
            } else if (fragments == null && tabArgs == null) {
                return true;
            } else {
                Fragment fragment = null;
                // tabArgs is checked first, so in server-driven mode the fragments list is ignored
                // even when it is non-empty.
                if (tabArgs != null) {
                    if (tabArgs.isEmpty()) {
                        return true;
                    }
                    if (selectedIndex >= tabArgs.size()) {
                        return true;
                    }
                    if (homeAdapter != null) {
                        fragment = homeAdapter.getIndexFragment(selectedIndex);
                    }
                } else {
                    if (fragments.isEmpty()) {
                        return true;
                    }
                    if (selectedIndex >= fragments.size()) {
                        return true;
                    }
                    fragment = fragments.get(selectedIndex);
                }
                // All three header views exist only after initSearchHead, so outside the
                // search-head variant the method ends at the final return true.
                if (fragment != null && fragment instanceof BaseFragment && searchHeadView != null
                        && titleSwitcher != null && quanSearchLayout != null) {
                    BaseFragment f = (BaseFragment) fragment;
                    // applyHeadScroll returns true when the header can move no further in this
                    // direction; only then does the section banner receive the same delta.
                    if (applyHeadScroll(f, dy)) {
                        return setHomeTitleSearchTips(f, dy);
                    }
                    return false;
                }
            }
        }
        return true;
    }

    public boolean setHomeTitleSearchTips(BaseFragment f, final int dy) {
        // While the list is being pulled to refresh, an upward delta is left to the list and the
        // banner stays put.
        if (f.isPullRefreshing() && dy < 0) {
            return true;
        }
        //        判断当前是否是 recyclerView 顶部，不是顶部 滑动大于0 会收缩标题，小于 < 0  不收缩
        if (!f.isListToTop() && dy > 0) {
            //不是顶部在滚动的情况下隐藏掉上滑顶部的
            return true;
        }
        // Slides the banner by changing its top margin, clamped to 0 and minus its height. With
        // height 150: margin -20 and dy +30 gives 10, clamped to 0, returns true; margin -140 and
        // dy -20 gives -160, clamped to -150, true; margin -50 and dy -20 gives -70, returns
        // false.
        if (sectionBanner != null && sectionBanner.getVisibility() == View.VISIBLE) {
            final RelativeLayout.LayoutParams parentImageLp = (RelativeLayout.LayoutParams) sectionBanner
                    .getLayoutParams();
            final int y = parentImageLp.topMargin + dy;
            if (y >= 0) {
                parentImageLp.setMargins(0, 0, 0, 0);
                sectionBanner.setLayoutParams(parentImageLp);
                return true;
            } else if (y <= -sectionBanner.getHeight()) {
                parentImageLp.setMargins(0, -sectionBanner.getHeight(), 0, 0);
                sectionBanner.setLayoutParams(parentImageLp);
                return true;
            }
            parentImageLp.setMargins(0, y, 0, 0);
            sectionBanner.setLayoutParams(parentImageLp);
            return false;
        } else {
            // With no visible banner the delta is not consumed, so the caller lets the list
            // scroll.
            return true;
        }
    }

    @Override
    public void skipToTop() {
        // Fixed pagers go back to page 0 and every page fragment scrolls to its top.
        if (fragments != null) {
            if (fragments.size() > 1) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(0);
                }
            }
            for (Fragment fragment : fragments) {
                if (fragment instanceof BaseFragment) {
                    BaseFragment f = (BaseFragment) fragment;
                    f.skipToTop();
                }
            }
        }
        // homeAdapter exists only after showHomePager saw a non-null tabArgs, so tabArgs is set
        // here; the pager returns to lastPagerIndex before the adapter's pages scroll up.
        if (homeAdapter != null) {
            if (tabArgs.size() > 1) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(lastPagerIndex > 0 ? lastPagerIndex : 0);
                }
            }
            homeAdapter.skipToTop();
        }
    }

    public void startHeadAnim() {
        if (null != titleSwitcher) {
            // Honours headAnimStopped so onResume or a scroll does not restart the bulletin while
            // the header is shrunk below 30%.
            if (!headAnimStopped) {
                titleSwitcher.startAnim();
            }
        }
    }

    public void stopHeadAnim() {
        if (null != titleSwitcher) {
            titleSwitcher.stopAnim();
        }
    }

    @Override
    public void updateData() {
        // Time-to-buy and time-limit bars keep their page because setBarAdapter selects it from
        // the time; other bars jump to the first tab and flag the adapter for
        // notifyDataSetChanged.
        if (!isTimeToBuy && !isTimeLimit) {
            viewPager.setCurrentItem(0);
            needsRefresh = true;
        }
        // Rebuilds the request from the same urlParams and sends it; the response is rendered
        // again through onMessageReceived.
        initDaoHangHttpHelper(urlParams);
        bannerRequest.getHttpRequest();
    }

    private String getMsgCenterUrl() {
        // The message-center URL carries no extra parameters beyond what ApiUrls.getGetUrl adds.
        HashMap<String, String> params = new HashMap<String, String>();
        String msgCenterUrl = ApiUrls.getGetUrl(activity, ApiUrls.MSG_CENTER,
                params);
        return msgCenterUrl;
    }

    /**
     * Parses the JSON root of each request into Bundle entries keyed by response field, and sets
     * the "requset_ok" flag (spelled as in the code) that onMessageReceived tests together with
     * "error_code", which this class never writes.
     */
    protected class HomeJsonAnalyzer extends BaseRequestHandler {
        public HomeJsonAnalyzer() {
        }

        /**
         * The same instance type serves three request kinds; requestType selects the branch, so a
         * new request kind needs both a case here and one in onMessageReceived.
         */
        @Override
        public void analyzeResult(JSONObject jomRoot, Bundle bundle, int requestType) {
            switch (requestType) {
                case MSG_HOME_DATA:   //首页数据
                    try {
                        // An empty object "{}" still counts as success with no lists, so
                        // onMessageReceived renders an empty bar list, which becomes one default
                        // tab.
                        if (!StringUtils.isEmpty(jomRoot.toString()) && !"{}".equals(jomRoot.toString())) {
                            String row;
                            // Each key is handled on its own, but any exception jumps to the catch
                            // block, which marks the whole response failed even when earlier keys
                            // parsed.
                            if (jomRoot.has("rows")) {
                                row = jomRoot.getString("rows");
                                if (row != null) {
                                    // Tab definitions for the bar; onMessageReceived reads this
                                    // key as the list passed to renderBannerList.
                                    bundle.putSerializable("rows",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                            if (jomRoot.has("home_head_left")) {
                                row = jomRoot.getString("home_head_left");
                                if (row != null) {
                                    // Gold-coin source; onMessageReceived uses only its first
                                    // entry, in parseGoldCoin.
                                    bundle.putSerializable("home_head_left",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                            if (jomRoot.has("home_ad")) {
                                row = jomRoot.getString("home_ad");
                                if (row != null) {
                                    bundle.putSerializable("home_ad",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                            // 获取搜索框提示语
                            if (jomRoot.has("search_tips")) {
                                row = jomRoot.getString("search_tips");
                                if (row != null) {
                                    // Search-box hint texts, rotated by updateSearchHint.
                                    bundle.putSerializable("search_tips",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                            // 获取首页顶部广告位
                            if (jomRoot.has("home_head_top_ad")) {
                                row = jomRoot.getString("home_head_top_ad");
                                if (row != null) {
                                    // Bulletin images for the title switcher, used only when the
                                    // search head is shown.
                                    bundle.putSerializable("home_head_top_ad",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                            //章节轮播四
                            if (jomRoot.has("section4")) {
                                row = jomRoot.getString("section4");
                                if (row != null) {
                                    // Feeds sectionBanner; when the key is absent the banner is
                                    // hidden in onMessageReceived.
                                    bundle.putSerializable("section4",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                            //点击去搜索轮播
                            if (jomRoot.has("section3")) {
                                row = jomRoot.getString("section3");
                                if (row != null) {
                                    // Feeds clickBanner, which is shown on one response only,
                                    // tracked by the show_home_search_img preference.
                                    bundle.putSerializable("section3",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                            // 顶部左边广告位
                            if (jomRoot.has("section2")) {
                                row = jomRoot.getString("section2");
                                if (row != null) {
                                    // Feeds the large left header image through bindHeadLeftImage.
                                    bundle.putSerializable("section2",
                                            (LinkedList<BannerModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            BannerModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                        } else {
                            bundle.putBoolean("requset_ok", true);
                        }
                    } catch (Exception e) {
                        bundle.putBoolean("requset_ok", false);
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_CHANNEL_INFO:
                    try {
                        if (!StringUtils.isEmpty(jomRoot.toString()) && !"{}".equals(jomRoot.toString())) {
                            if (jomRoot.has("rows")) {
                                String row = jomRoot.getString("rows");
                                // An empty "rows" string sets only error_msg and leaves the ok
                                // flag unset.
                                if (!StringUtils.isEmpty(row)) {
                                    bundle.putSerializable("rows",
                                            (LinkedList<MsgTypeModle>) JsonUtil
                                                    .jsonArrayToBeanList(new JSONArray(row),
                                                            MsgTypeModle.class));
                                    bundle.putBoolean("requset_ok", true);
                                } else {
                                    bundle.putString("error_msg", "数据解析异常");
                                }
                            }
                        } else {
                            bundle.putBoolean("requset_ok", true);
                        }
                    } catch (Exception e) {
                        bundle.putBoolean("requset_ok", false);
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_GOLD_DATA:
                    try {
                        // The whole root maps onto one UserTaskModle; if the mapping yields null
                        // no ok flag is set, so onMessageReceived treats the reply as failed.
                        if (jomRoot != null) {
                            UserTaskModle userTaskModle = JsonUtil
                                    .jsonObjectToBean(jomRoot, UserTaskModle.class);
                            if (userTaskModle != null) {
                                bundle.putSerializable("UserTaskModle",
                                        userTaskModle);
                                bundle.putBoolean("requset_ok", true);
                            }
                        }
                    } catch (Exception e) {
                        bundle.putBoolean("requset_ok", false);
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles every handler message of this fragment on the handler's thread: bar and gold replies
     * with success and failure paths, message-center results, deferred pager retries and the bar
     * scroll request.
     */
    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle bundle = msg.getData();
        switch (msg.what) {
            case MSG_HOME_DATA:
            case MSG_GOLD_DATA:
                // Success needs both the parser's ok flag and an "error_code" of "0"; anything
                // else goes to the error branches below.
                if (bundle.getBoolean("requset_ok") && "0".equals(bundle.getString("error_code"))) {
                    switch (msg.what) {
                        case MSG_HOME_DATA:
                            netErrorView.setVisibility(View.GONE);
                            progressView.setVisibility(View.GONE);
                            // A missing list is replaced by an empty one, which buildBarBundles
                            // turns into a single default tab instead of failing.
                            LinkedList<BannerModle> barList = (LinkedList<BannerModle>) bundle.getSerializable("rows");
                            renderBannerList(barList != null ? barList : new LinkedList<BannerModle>());
                            // Header widgets are bound only on the home variant; non-home bars
                            // skip straight to the search tips.
                            if (isHome) {
                                LinkedList<BannerModle> leftList = (LinkedList<BannerModle>) bundle.getSerializable("home_head_left");
                                if (leftList != null && leftList.size() > 0) {
                                    parseGoldCoin(leftList.get(0));
                                }
                                LinkedList<BannerModle> bannerList = (LinkedList<BannerModle>) bundle.getSerializable("section4");
                                if (bannerList != null) {
                                    bindBannerImagesDefault(sectionBanner, bannerList, null);
                                } else if (sectionBanner != null) {
                                    sectionBanner.setVisibility(View.GONE);
                                }

                                List<BannerModle> searchList = (LinkedList<BannerModle>) bundle.getSerializable("section3");
                                // The banner is shown only while the preference reads "0", and the
                                // preference is then set to "1", so later responses hide it. The
                                // java.util.Timer runs ClickBannerTimerTask once after 5000 ms on
                                // its own thread.
                                if (searchList != null && "0".equals(PreferenceUtils.getString(activity, "show_home_search_img", "0"))) {
                                    bindBannerImages(clickBanner, searchList, null, true);
                                    Timer timer = new Timer();
                                    timer.schedule(new ClickBannerTimerTask(this), 5000);
                                    PreferenceUtils.putString(activity, "show_home_search_img", "1");
                                } else if (clickBanner != null) {
                                    clickBanner.setVisibility(View.GONE);
                                }
                                LinkedList<BannerModle> leftImgList = (LinkedList<BannerModle>) bundle.getSerializable("section2");
                                bindHeadLeftImage(leftImgList);
                                // Header ads go through checkRedPointAds, which may defer binding
                                // until the message counts arrive.
                                if (showSearchHead) {
                                    headAds = (LinkedList<BannerModle>) bundle.getSerializable("head_ad");
                                    checkRedPointAds(headAds);
                                    headTopAds = (List<BannerModle>) bundle.getSerializable("home_head_top_ad");
                                    showHeadBulletin(headTopAds);
                                }
                            }
                            searchTips = (LinkedList<BannerModle>) bundle.getSerializable("search_tips");
                            // A RefreshListActivity host receives the same tips for its
                            // time-to-buy bottom area.
                            if (activity instanceof RefreshListActivity) {
                                RefreshListActivity trackListActivity = (RefreshListActivity) activity;
                                trackListActivity.setTimeToBuyBottomData(searchTips);
                            }
                            updateSearchHint(searchTips);
                            if (isHome && showSearchHead) {
                                if (quanSearchLayout != null) {
                                    // Posting defers the work until after the next layout pass of
                                    // the search layout.
                                    quanSearchLayout.post(new SearchLayoutRunnable(this));
                                }
                            }
                            break;
                        case MSG_GOLD_DATA:
                            UserTaskModle userTaskModle = (UserTaskModle) bundle.getSerializable("UserTaskModle");
                            handleUserTask(userTaskModle);
                            break;
                        default:
                            break;
                    }
                } else if (msg.what == MSG_GOLD_DATA) {
                    showGoldError(bundle);
                } else {
                    // A failed bar request shows its error message, replaces the progress view
                    // with the retry page and resets the search hint and title image.
                    activity.showShortToast(bundle.getString("error_msg"));
                    progressView.setVisibility(View.GONE);
                    if (msg.what == MSG_HOME_DATA) {
                        netErrorView.setVisibility(View.VISIBLE);
                        if (showSearchHead) {
                            if (searchInput != null) {
                                searchInput.setHint(activity.getResources().getString(R.string.search_tip));
                            }
                            if (titleSwitcher != null) {
                                titleSwitcher.setImageResource(R.drawable.home_title_qmm);
                                stopHeadAnim();
                            }
                        }
                    }
                }
                break;
            case MSG_CHANNEL_INFO:
                // Unread counts from the message center decide whether a red-point ad leads the
                // left header.
                loadMsgBadge(msgItemView, activity, (LinkedList<MsgTypeModle>) bundle.getSerializable("rows"));
                break;
            case MSG_SHOW_PAGER:
                // The retry from showHomePager carries the bar list in msg.obj rather than in the
                // Bundle.
                List<BannerModle> bannerList = (List<BannerModle>) msg.obj;
                showHomePager(bannerList);
                break;
            case MSG_SCROLL_TO_SELECTED:
                scrollToSelectedBar();
                break;
            default:
                break;
        }
    }

    /**
     * If any header ad has a "redPoint" parameter, binding waits for the unread counts: the
     * message request is built and scheduled, and its reply reaches bindLeftHeadAd through
     * loadMsgBadge. Otherwise the ads are bound at once with no counts.
     */
    private void checkRedPointAds(List<BannerModle> headAds) {
        if (headAds != null && headAds.size() > 0) {
            for (BannerModle item : headAds) {
                HashMap<String, String> paramsMap = JsonUtil.jsonObjectToMap(item.getBanner_params());
                if (paramsMap != null && paramsMap.containsKey("redPoint")) {
                    initMsgTypeRequest();
                    scheduleGoldRefresh();
                    return;
                }
            }
            applyBannerList(headAds);
        } else {
            applyBannerList(headAds);
        }
    }

    /**
     * Binds the header ads with no message types, so the badge count is 0 and no ad is promoted.
     */
    final void applyBannerList(List<BannerModle> headAds) {
        bindLeftHeadAd(headAds, null);
    }

    /**
     * 左上角广告位，有未读消息时优先显示红点广告
     */
    private void bindLeftHeadAd(List<BannerModle> ads, List<MsgTypeModle> msgTypes) {
        // With unread messages, the first red-point ad moves to the front of the list with its
        // picture replaced by a fixed image. Otherwise the ad at leftAdIndex is used, skipping ads
        // recorded for today. Example: message types with 2 and 3 unread give notReadCount 5, and
        // that ad leads.
        BannerModle shownAd = null;
        int notReadCount;
        if (msgTypes != null && msgTypes.size() > 0 && ads != null) {
            notReadCount = 0;
            for (BannerModle item : ads) {
                HashMap<String, String> paramsMap = JsonUtil.jsonObjectToMap(item.getBanner_params());
                if (paramsMap == null || !paramsMap.containsKey("redPoint")) {
                    continue;
                }
                for (MsgTypeModle msgType : msgTypes) {
                    // The unread total adds the counts of all message types, not just those tied
                    // to this ad.
                    notReadCount += msgType.getNotReadCount();
                }
                if (notReadCount > 0) {
                    shownAd = item;
                    break;
                }
            }
            if (shownAd != null) {
                // Moving the ad mutates the caller's list in place, so headAds keeps the promoted
                // ad at index 0 for later binds.
                ads.remove(shownAd);
                ads.add(0, shownAd);
                shownAd.setBanner_pic("http://img.example/AdminImageUpload/2019/11/8/514643dt_ORIGIN_3MzM.gif");
            }
        } else {
            notReadCount = 0;
        }
        if (ads != null && ads.size() > 0) {
            msgItemView.setVisibility(View.VISIBLE);
            // A shorter list from a newer response could leave the index past the end, so it wraps
            // to 0 first.
            if (leftAdIndex >= ads.size()) {
                leftAdIndex = 0;
            }
            BannerModle current = ads.get(leftAdIndex);
            if (shownAd != null) {
                // The promoted ad now sits at index 0, so the rotation restarts from there.
                leftAdIndex = 0;
            } else {
                shownAd = current;
                // 跳过当天已展示过的广告
                while (TimedRecordUtils.isContainValueForOneDay(activity, "left_head_ad_list",
                        shownAd.getArticle_id())) {
                    leftAdIndex++;
                    if (leftAdIndex >= ads.size()) {
                        leftAdIndex = 0;
                        TimedRecordUtils.clearDataForOneDay(activity, "left_head_ad_list");
                    }
                    shownAd = ads.get(leftAdIndex);
                }
            }
            msgItemView.init(shownAd.getBanner_title(), null, shownAd.getBanner_pic(), "#ffffff", false, "", "0");
            // The badge shows the unread total, which stays 0 when no message types were given.
            msgItemView.setTextTag(notReadCount);
            msgItemView.setOnClickListener(new HeadAdClickListener(this, shownAd, ads));
        } else {
            // With no ads the item disappears instead of showing stale content.
            msgItemView.setVisibility(View.GONE);
        }
    }

    /**
     * 收藏优惠页面
     */
    private void initFavPager() {
        // The favourites pager has two fixed pages; createYouhuiFragments must produce them in the
        // same order as the titles built by initFavBar.
        initFavBar();
        createYouhuiFragments();
        pagerAdapter = new NewsFragmentPagerAdapter(
                getChildFragmentManager());
        pagerAdapter.appendList(fragments);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        spaceView.setVisibility(View.GONE);
    }

    /**
     * 优惠券tab
     */
    private void initFavBar() {
        // Tab titles come from the my_fav_save string array and each tab gets an equal share of
        // the screen width, e.g. 1080 / 2 = 540 px.
        List<BannerModle> datas = new ArrayList<BannerModle>();
        String[] favSaves = activity.getResources().getStringArray(R.array.my_fav_save);
        for (int i = 0; i < favSaves.length; i++) {
            BannerModle modle = new BannerModle();
            modle.setBanner_title(favSaves[i]);
            datas.add(modle);
        }
        int maxNum = screenWidth / datas.size();
        barAdapter = BarAdapter.getInstance(activity, maxNum);
        barAdapter.addDatas(datas);
        barAdapter.selectedPosition = 0;
        selectedIndex = 0;
        barRecycler.setAdapter(barAdapter);
        // 设置 bar 点击事件
        barAdapter.setOnItemClickListener(new BannerItemClickListener(this));
    }

    private void createYouhuiFragments() {
        // The first page gets youhuitype "21" and the second page no arguments; both use the same
        // fragment class.
        Fragment yhq_fragment = new CollectYouHuiNewFragment();
        Bundle yhq_args = new Bundle();
        yhq_args.putString("youhuitype", "21");
        yhq_fragment.setArguments(yhq_args);
        Fragment hongbao_fragment = new CollectYouHuiNewFragment();
        fragments = new ArrayList<>();
        fragments.add(yhq_fragment);
        fragments.add(hongbao_fragment);
    }

    /**
     * Advances through tips until TimedRecordUtils.saveDataForOneDay returns true for a title,
     * which becomes the hint. Passing the last tip wraps to the first and clears the day's record,
     * so the tips start over.
     */
    final void updateSearchHint(List<BannerModle> tips) {
        if (tips != null && tips.size() > 0) {
            if (searchInput != null) {
                if (searchTipIndex >= tips.size()) {
                    searchTipIndex = 0;
                }
                BannerModle tip = tips.get(searchTipIndex);
                while (!TimedRecordUtils.saveDataForOneDay(
                        activity, "search_tips_list",
                        tip.getBanner_title())) {
                    searchTipIndex++;
                    if (searchTipIndex >= tips.size()) {
                        searchTipIndex = 0;
                        TimedRecordUtils.clearDataForOneDay(activity, "search_tips_list");
                    }
                    tip = tips.get(searchTipIndex);
                }
                searchInput.setHint(tip.getBanner_title());
            }
        }
    }

    /**
     * 我的券 tab
     */
    private void initQuanBar() {
        // Same construction as initFavBar, with titles from the my_quans array and a different
        // item-click listener.
        List<BannerModle> datas = new ArrayList<BannerModle>();
        String[] quansStrings = activity.getResources().getStringArray(R.array.my_quans);
        for (int i = 0; i < quansStrings.length; i++) {
            BannerModle modle = new BannerModle();
            modle.setBanner_title(quansStrings[i]);
            datas.add(modle);
        }
        int maxNum = screenWidth / datas.size();
        barAdapter = BarAdapter.getInstance(activity, maxNum);
        barAdapter.addDatas(datas);
        barAdapter.selectedPosition = 0;
        selectedIndex = 0;
        barRecycler.setAdapter(barAdapter);
        // 设置 bar 点击事件
        barAdapter.setOnItemClickListener(new FuliAllItemSelectListener(this));
    }

    /**
     * 我的券 Header
     */
    private void initQuanPager() {
        // Three fixed pages; createQuanFragments must build them in the order of the my_quans
        // titles.
        initQuanBar();
        createQuanFragments();
        pagerAdapter = new NewsFragmentPagerAdapter(
                getChildFragmentManager());
        pagerAdapter.appendList(fragments);
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
        spaceView.setVisibility(View.GONE);
    }

    private void createQuanFragments() {
        // Two pages share QuanMyFragment and differ only in couponId (10 and 14); the third lists
        // KdjListFragment entries in collection mode.
        Fragment yhq_fragment = new QuanMyFragment();
        Bundle yhq_args = new Bundle();
        yhq_args.putString("couponId", String.valueOf(10));
        yhq_fragment.setArguments(yhq_args);
        Fragment hongbao_fragment = new QuanMyFragment();
        Bundle hb_args = new Bundle();
        hb_args.putString("couponId", String.valueOf(14));
        hongbao_fragment.setArguments(hb_args);
        Fragment kdjFragment = new KdjListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isKdjMyCollections", true);
        kdjFragment.setArguments(bundle);
        fragments = new ArrayList<Fragment>();
        fragments.add(yhq_fragment);
        fragments.add(hongbao_fragment);
        fragments.add(kdjFragment);
    }

    /**
     * 初始化传过来的arguments
     */
    private void initFromArguments() {
        // The flags from urlParams are set before initMainViews because that method reads isHome
        // and showSearchHead. isKaQuan is checked before isMyFavSave, and anything else takes the
        // server-driven path. When getArguments() returns null, no views are set up.
        arguments = getArguments();
        if (null != arguments) {
            isHome = arguments.getBoolean("isHome", false);
            isTaoKaMain = arguments.getBoolean("isTaoKaMain", false);
            urlParams = (HashMap<String, String>) arguments.getSerializable("url_params");
            if (urlParams != null) {
                // "homebar" selects the grid-style expand popup, "homebar_pdd" marks every tab
                // bundle with is_pdd.
                if ("homebar".equals(urlParams.get("bar"))) {
                    isSqkbStyle = true;
                }
                if ("1".equals(urlParams.get("isShowSearchHead"))) {
                    showSearchHead = true;
                }
                if ("homebar_pdd".equals(urlParams.get("bar"))) {
                    isPddBar = true;
                }
            }
            initMainViews(rootView);
            if (arguments.containsKey("isKaQuan")
                    && arguments.getBoolean("isKaQuan", false)) {
                initQuanPager();
            } else if (arguments.containsKey("isMyFavSave")
                    && arguments.getBoolean("isMyFavSave", false)) {
                initFavPager();
            } else {
                // The server-driven path styles the bar container for the bar type and then
                // requests the tabs.
                isDynamic = arguments.getBoolean("is_dynamic", false);
                if (urlParams != null && urlParams.containsKey("bar")) {
                    // Time-to-buy bars tell a RefreshListActivity host to switch its header, then
                    // get a taller container and their own background.
                    if ("taokexianshiqiangtimebar".equals(urlParams.get("bar"))) {
                        isTimeToBuy = true;
                        if (activity instanceof RefreshListActivity) {
                            RefreshListActivity refresh = (RefreshListActivity) activity;
                            refresh.setTimeToBuyHead();
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotYouhuiContainer.getLayoutParams();
                        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.time_to_buy_bar_height);
                        hotYouhuiContainer.setLayoutParams(layoutParams);
                        hotYouhuiContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_to_buy_head_style));
                    }
                    // Time-limit bars hide the divider, switch the host's header and reuse the
                    // time-to-buy container height.
                    if ("taoketimelimitbarpage".equals(urlParams.get("bar"))) {
                        isTimeLimit = true;
                        rootView.findViewById(R.id.v_bottom_divider_line).setVisibility(View.GONE);
                        if (activity instanceof RefreshListActivity) {
                            RefreshListActivity refresh = (RefreshListActivity) activity;
                            refresh.setTimeLimitHead();
                        }
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotYouhuiContainer.getLayoutParams();
                        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.time_to_buy_bar_height);
                        hotYouhuiContainer.setLayoutParams(layoutParams);
                        hotYouhuiContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fanli_head_style));
                    }
                    // The taokenine style is read from "bar_style", not "bar", so it can combine
                    // with either bar type above.
                    if ("taokenine".equals(urlParams.get("bar_style"))) {
                        isTaoKeNine = true;
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotYouhuiContainer.getLayoutParams();
                        layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.taoke_nine_bar_height);
                        hotYouhuiContainer.setLayoutParams(layoutParams);
                        hotYouhuiContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_tb_nine_bar));
                        rootView.findViewById(R.id.v_bottom_divider_line).setVisibility(View.GONE);
                    }
                }
                // The search-head background is applied last and overrides any background set
                // above.
                if (showSearchHead) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotYouhuiContainer.getLayoutParams();
                    hotYouhuiContainer.setLayoutParams(layoutParams);
                    hotYouhuiContainer.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_head_bg_style));
                }
                // The response arrives as MSG_HOME_DATA in onMessageReceived, which builds the
                // pager and the bar.
                initDaoHangHttpHelper(urlParams);
                bannerRequest.getHttpRequest();
            }
        }
    }

    /**
     * Attaches an empty NewsFragmentPagerAdapter with the shared page listener and an off-screen
     * limit of 1.
     */
    private void initPagerAdapter() {
        pagerAdapter = new NewsFragmentPagerAdapter(
                getChildFragmentManager());
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
    }

    private void showGoldCoin() {
        // Puts the widget back into the collectable-coin look; GoldCountdown.onFinish calls this
        // when the countdown ends.
        goldCountText.setBackgroundResource(R.drawable.coin);
        goldCountText.setText(goldCoinCount);
        goldTitleText.setText(goldCoinTitle);
        headRightLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 0.5s后查询登录用户的消息
     */
    private void scheduleGoldRefresh() {
        // Posts the refresh 500 ms later only when the message request exists, the network is up
        // and the item view is present.
        if (userMsgRequest != null && activity.hasNetWork() && msgItemView != null) {
            msgItemView.postDelayed(new FuliAllRefreshRunnable(this), 500);
        }
    }

    private void renderBannerList(List<BannerModle> bannerList) {
        // Tab bundles must be rebuilt before showHomePager, which hands tabArgs to the new
        // adapter.
        refreshBarBundles(bannerList);
        showHomePager(bannerList);
    }

    private void scrollToSelectedBar() {
        // At index 0 the pager is already on the first page, so only the adapter's selection is
        // set.
        if (selectedIndex == 0) {
            barAdapter.selectedPosition = selectedIndex;
        } else {
            viewPager.setCurrentItem(selectedIndex);
        }
        if (selectedIndex > 2) {
            // Puts the tab two positions before the selected one at the left edge: for
            // selectedIndex 5 position 3 is scrolled to offset 0, so tabs 3 and 4 precede it.
            barLayoutManager.scrollToPositionWithOffset(selectedIndex - 2, 0);
        } else {
            barLayoutManager.scrollToPosition(0);
        }
        lastPagerIndex = selectedIndex;
    }

    private void refreshBarBundles(List<BannerModle> bannerList) {
        buildBarBundles(bannerList);
    }

    private void buildBarBundles(List<BannerModle> bannerList) {
        // Both collections are cleared in place, so the tab count always matches the new list.
        fragments.clear();
        if (tabArgs != null) {
            tabArgs.clear();
        }
        int size = bannerList.size();
        if (size == 0) {
            // An empty list still yields one tab with empty parameters and no banner model.
            addTabBundle(new HashMap<String, String>(), null, null, 0);
            return;
        }
        int topHeight;
        int navigationHeight;
        // One tab leaves the strip hidden (except time-to-buy), so only the status bar and top bar
        // sit above the list; with more tabs the navigation row is added, taller on the home
        // variant.
        if (1 == size) {
            topHeight = ScreenUtils.getStatusHeight(activity);
            navigationHeight = activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
        } else if (isHome) {
            topHeight = ScreenUtils.getStatusHeight(activity)
                    + activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
            navigationHeight = activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_navigation_height_home);
        } else {
            topHeight = ScreenUtils.getStatusHeight(activity)
                    + activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
            navigationHeight = activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_navigation_height);
        }
        int barNavigationHeight = topHeight + navigationHeight;
        // The time-to-buy/limit height is computed first and the taokenine height second, so
        // taokenine wins when both apply.
        if (isTimeToBuy || isTimeLimit) {
            barNavigationHeight = ScreenUtils.getStatusHeight(activity)
                    + activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)
                    + activity.getResources().getDimensionPixelOffset(R.dimen.time_to_buy_bar_height);
        }
        if (isTaoKeNine) {
            barNavigationHeight = ScreenUtils.getStatusHeight(activity)
                    + activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)
                    + activity.getResources().getDimensionPixelOffset(R.dimen.taoke_nine_bar_height);
        }
        // The argument value takes priority; urlParams is consulted only when the argument is
        // empty.
        String selectedType = arguments.getString("selectedyouhuitype");
        if (StringUtils.isEmpty(selectedType)) {
            if (urlParams != null) {
                selectedType = urlParams.get("selectedyouhuitype");
            }
        }
        for (int i = 0; i < size; i++) {
            HashMap<String, String> paramsMap = JsonUtil.jsonObjectToMap(bannerList.get(i).getBanner_params());
            Bundle bundle = new Bundle();
            bundle.putInt("bar_navigation_height", barNavigationHeight);
            bundle.putString("skip_page_name", arguments.getString("skip_page_name", ""));
            bundle.putString("子类", bannerList.get(i).getBanner_title());
            // The host adds its tracking page names into each tab's bundle.
            activity.setTrackPageName(arguments.getString("页面"), arguments.getString("currentpage"),
                    arguments.getString("prepage"), bundle);
            // 默认选中与 selectedyouhuitype 相同的 tab
            if (!StringUtils.isEmpty(selectedType) && paramsMap != null) {
                String youhuiType = paramsMap.get("youhuitype");
                if (!StringUtils.isEmpty(youhuiType) && selectedType.equals(youhuiType)) {
                    // Every match assigns selectedIndex, so with duplicate youhuitype values the
                    // last matching tab is selected.
                    selectedIndex = i;
                }
            }
            addTabBundle(paramsMap, bundle, bannerList.get(i), size);
        }
    }

    private void initHeadIcons() {
        if (isTaoKaMain) {
            backImage.setVisibility(View.VISIBLE);
        } else {
            backImage.setVisibility(View.GONE);
        }
        filterImage.setVisibility(View.VISIBLE);
        carImage.setVisibility(View.INVISIBLE);
        // Both listeners are attached even though carImage starts INVISIBLE.
        filterImage.setOnClickListener(new FuliAllSearchBarClickListener(this));
        carImage.setOnClickListener(new FuliAllCartClickListener(this));
    }

    private void renderBarList(List<BannerModle> bannerList) {
        // No tabs hides the strip, and the host's "not started" label appears only for
        // time-to-buy. Fewer than four tabs get equal widths and no "more" button. Four or more
        // keep natural widths, and BarVisibilityListener handles the strip once layout completes.
        int maxBarCount = bannerList.size();
        if (maxBarCount == 0) {
            if (isTimeToBuy) {
                // The label is looked up in the host activity, not in rootView.
                activity.findViewById(R.id.tv_no_start).setVisibility(View.VISIBLE);
            } else {
                activity.findViewById(R.id.tv_no_start).setVisibility(View.GONE);
            }
            hotYouhuiContainer.setVisibility(View.GONE);
            return;
        } else {
            hotYouhuiContainer.setVisibility(View.VISIBLE);
        }
        if (maxBarCount < 4) {
            // A single tab hides the strip except on time-to-buy bars, where the one time slot
            // stays visible.
            if (maxBarCount == 1 && !isTimeToBuy) {
                hotYouhuiContainer.setVisibility(View.GONE);
            }
            setBarAdapter(bannerList, maxBarCount);
            // Sent after setBarAdapter so scrollToSelectedBar finds the new adapter in place.
            handler.sendEmptyMessage(MSG_SCROLL_TO_SELECTED);
            moreBarLayout.setVisibility(View.GONE);
        } else {
            setBarAdapter(bannerList, -1);
            ViewTreeObserver vto = barRecycler.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new BarVisibilityListener(this, bannerList));
        }
    }

    final void hideExpandPopup() {
        // With the grid popup the hide animation is started and the popup is not closed here;
        // without it the popup is closed at once.
        if (expandShowAnimator != null && expandShowAnimator.isRunning()) {
            expandShowAnimator.cancel();
        }
        if (expandHideAnimator != null) {
            expandHideAnimator.start();
        } else {
            DialogUtils.closePopUpWindow(expandPopup);
        }
    }

    //首页获取时间点
    private String buildBarUrl(HashMap<String, String> params) {
        // Without urlParams a fresh map with only the "bar" argument is used; the value read from
        // "timePoint" is kept for setBarAdapter.
        if (null == params) {
            params = new LinkedHashMap<String, String>();
            if (arguments != null) {
                params.put("bar", arguments.getString("bar"));
            }
        }
        timePoint = params.get("timePoint");
        return ApiUrls.getGetUrl(activity, ApiUrls.BAR_URL, params);
    }

    private void initSearchHeadViews(View rootView) {
        // Looks up the search-head widgets and wires the search box and the title switcher's view
        // factory; the fields assigned here are null in every other header variant.
        searchInput = (TextView) searchHeadView.findViewById(R.id.tv_search);
        searchInput.setHint("");
        searchContentView = rootView.findViewById(R.id.rl_head_home_search_content);
        searchContentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.search_head_bg_style));
        quanSearchLayout = (RelativeLayout) rootView.findViewById(R.id.rl_quan_search);
        msgItemView = (MenuItemView) rootView.findViewById(R.id.miv_msg);
        goldCountText = (TextView) rootView.findViewById(R.id.tv_gold_icon_count);
        goldTitleText = (TextView) rootView.findViewById(R.id.tv_gold_icon_title);
        headRightLayout = (LinearLayout) rootView.findViewById(R.id.ll_head_right);
        quanSearchLayout.setOnClickListener(new FuliAllSearchClickListener(this));
        titleSwitcher = (MyImageSwitcher) rootView.findViewById(R.id.mis_home_title);
        titleSwitcher.removeAllViews();
        titleSwitcher.setFactory(new FuliAllImageViewFactory(this));
        sectionBanner = (BannerThreeImages) rootView.findViewById(R.id.bti_section);
        clickBanner = (BannerThreeImages) rootView.findViewById(R.id.bti_click_img);
        headLeftImage = (ImageNetView) rootView.findViewById(R.id.inv_head_left);
        searchButtonText = (TextView) rootView.findViewById(R.id.tv_search_btn);
    }

    private void initMainViews(View rootView) {
        // Both headers start hidden and the home variant turns on one of them: the search head if
        // requested, otherwise the collection head when a "modle" tag argument exists.
        loginHeadView = rootView.findViewById(R.id.login_head);
        loginHeadView.setVisibility(View.GONE);
        searchHeadView = rootView.findViewById(R.id.include_main_search_head);
        searchHeadView.setVisibility(View.GONE);
        if (isHome) {
            if (showSearchHead) {
                initSearchHead(rootView);
            } else {
                SearchTagModle searchTag = (SearchTagModle) arguments.getSerializable("modle");
                if (searchTag != null) {
                    initCollectionHead(rootView);
                    bindSearchTag(searchTag);
                }
            }
        }
        hotYouhuiContainer = rootView.findViewById(R.id.include_hot_youhui_recyclerview);
        spaceView = rootView.findViewById(R.id.v_space);
        barRecycler = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hotYouhuiContainer.getLayoutParams();
        if (showSearchHead) {
            rootView.findViewById(R.id.v_bottom_divider_line).setVisibility(View.GONE);
            // On the home search head the strip container takes the home navigation height.
            if (isHome) {
                layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.title_bar_navigation_height_home);
            }
        } else {
            rootView.findViewById(R.id.v_bottom_divider_line).setVisibility(View.VISIBLE);
        }
        barLayoutManager = new LinearLayoutManager(activity);
        barLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        barRecycler.setLayoutManager(barLayoutManager);
        // White container with a transparent strip when the search head is shown.
        if (showSearchHead) {
            hotYouhuiContainer.setBackgroundColor(getResources().getColor(R.color.white));
            barRecycler.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        moreBarLayout = (LinearLayout) rootView.findViewById(R.id.ll_bar_more);
        moreBarLayout.setVisibility(View.GONE);
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        netErrorView = rootView.findViewById(R.id.include_net_error_page);
        retryButton = (Button) rootView.findViewById(R.id.bt_try_again);
        // The retry button's listener is FuliAllDaoHangClickListener.
        retryButton.setOnClickListener(new FuliAllDaoHangClickListener(this));

        progressView = rootView.findViewById(R.id.in_progress);
    }

    private void showHeadBulletin(List<BannerModle> headBulletinList) {
        // The bulletin list is loaded only when the switcher holds none; an empty or missing list
        // falls back to the default title image.
        if (headBulletinList != null && headBulletinList.size() > 0 && titleSwitcher != null) {
            if (titleSwitcher.getBulletinSize() <= 0) {
                titleSwitcher.setBulletinModles(headBulletinList);
                titleSwitcher.setBulletinImage();
            }
        } else if (titleSwitcher != null) {
            titleSwitcher.setImageResource(R.drawable.home_title_qmm);
        }
    }

    private void showHomePager(List<BannerModle> bannerList) {
        FragmentManager childFragmentManager = null;
        // getChildFragmentManager throws IllegalStateException while the fragment is not attached;
        // that case is turned into a null manager and a delayed retry.
        try {
            childFragmentManager = getChildFragmentManager();
        } catch (IllegalStateException e) {
        }
        if (childFragmentManager == null) {
            // The list travels in msg.obj so MSG_SHOW_PAGER can replay this call; after
            // MAX_RETRY_COUNT failures the method returns without rendering.
            if (retryCount++ < MAX_RETRY_COUNT) {
                Message msg = Message.obtain(handler, MSG_SHOW_PAGER, bannerList);
                handler.sendMessageDelayed(msg, RETRY_DELAY_MS);
            }
            return;
        }
        if (tabArgs != null) {
            // A new adapter is built on each render instead of updating the old one, so pages
            // always reflect the latest tabArgs.
            homeAdapter = new HomeFragmentWrapperAdapter(activity.getApplicationContext(),
                    childFragmentManager);
            homeAdapter.appendDatas(tabArgs);
            viewPager.setOffscreenPageLimit(1);
            viewPager.setAdapter(homeAdapter);
            viewPager.setOnPageChangeListener(pageListener);
        }
        renderBarList(bannerList);
        // These styles never show the "more" button or the spacer, whatever renderBarList decided.
        if (isTimeToBuy || isTaoKeNine || isTimeLimit) {
            moreBarLayout.setVisibility(View.GONE);
            spaceView.setVisibility(View.GONE);
        }
        // Consumes the flag set by updateData; homeAdapter is set here because tabArgs was
        // non-null above.
        if (needsRefresh && tabArgs != null) {
            homeAdapter.notifyDataSetChanged();
            needsRefresh = false;
        }
    }

    private void initMsgTypeRequest() {
        String url = getMsgCenterUrl();
        // Built and configured here but not sent; the cache key equals the URL, like the bar
        // request.
        userMsgRequest = new HttpRequest(activity, url,
                handler, MSG_CHANNEL_INFO);
        userMsgRequest.setBaseJsonAnalyze(new HomeJsonAnalyzer());
        userMsgRequest.setCacheKey(url);
        userMsgRequest.setSaveTime(300);
        userMsgRequest.setRefresh(false);
    }

    //搜索条相关的处理
    private void initSearchHead(View rootView) {
        searchHeadView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) searchHeadView.getLayoutParams();
        // From API 21 the header is padded by the status bar height and grows by the same amount;
        // e.g. a total top height of 180 px plus a 63 px status bar gives 243 px.
        if (Build.VERSION.SDK_INT >= 21) {
            RelativeLayout rl_search_head = (RelativeLayout) rootView.findViewById(R.id.rl_search_head);
            rl_search_head.setPadding(0, ScreenUtils.getStatusHeight(activity), 0, 0);
            searchParams.height = getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top) + ScreenUtils.getStatusHeight(activity);
        } else {
            searchParams.height = getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top);
        }
        searchHeadView.setLayoutParams(searchParams);
        initSearchHeadViews(rootView);
    }

    final void openMessageCenter() {
        // Clears the unread flag before opening the message list in RefreshListActivity.
        msgItemView.setFlagVisible(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("skip_to", "my_msg");
        bundle.putString("skip_title", "消息中心");
        activity.openActivity(RefreshListActivity.class, bundle, 0);
    }

    /**
     * item隐藏
     */
    private void createShowAnimator(int headSearchHeight) {
        // Slides the title and middle image up by the header height while the search text grows
        // from 0 to full width. The set's 1000 ms duration overrides the 500 ms given to each
        // child animator.
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(recentTitleView, "translationY", -headSearchHeight).setDuration(500);
        ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(middleHeadImage, "translationY", -headSearchHeight).setDuration(500);
        ObjectAnimator searchScaleAnimator = ObjectAnimator.ofFloat(searchText, "scaleX", 0, 1);
        showAnimator = new AnimatorSet();
        // Scaling grows from a point near the right edge: with a 1080 px screen and 120 px icons
        // the pivot is at 1080 - 2 * 120 = 840 px, vertically at half the top-bar height.
        ViewHelper.setPivotX(searchText, screenWidth - 2 * getResources().getDimensionPixelOffset(R.dimen.title_bar_height_img));
        ViewHelper.setPivotY(searchText, getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) / 2);
        showAnimator.playTogether(titleAnimator, imageAnimator, searchScaleAnimator);
        showAnimator.setDuration(1000);
        showAnimator.addListener(new ShowBannerAnimationStartListener(this));
    }

    /**
     * item显示
     */
    private void createHideAnimator(int headSearchHeight) {
        // Reverse of createShowAnimator: title and image return from -height to 0 and the search
        // text shrinks from 1 to 0, again over 1000 ms.
        ObjectAnimator titleAnimator = ObjectAnimator.ofFloat(recentTitleView, "translationY", -headSearchHeight, 0).setDuration(500);
        ObjectAnimator imageAnimator = ObjectAnimator.ofFloat(middleHeadImage, "translationY", -headSearchHeight, 0).setDuration(500);
        ObjectAnimator searchScaleAnimator = ObjectAnimator.ofFloat(searchText, "scaleX", 1, 0);
        hideAnimator = new AnimatorSet();
        ViewHelper.setPivotX(searchText, screenWidth - 2 * getResources().getDimensionPixelOffset(R.dimen.title_bar_height_img));
        ViewHelper.setPivotY(searchText, getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) / 2);
        hideAnimator.playTogether(titleAnimator, imageAnimator, searchScaleAnimator);
        hideAnimator.addListener(new HideBannerAnimationEndListener(this));
        hideAnimator.setDuration(1000);
    }

    void startLoginForResult(int requestCode) {
        // The result comes back to onActivityResult of this fragment with the given request code.
        startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
        activity.activityAnim();
    }

    /**
     * 保存下次可点击的时间
     *
     * @param delayMillis
     */
    private void saveNextGoldTime(long delayMillis) {
        // Rewrites the cache with this user's entry replaced by mid:(now + delayMillis) and keeps the
        // entries of other users. The argument is added to System.currentTimeMillis(), so it is a
        // millisecond offset.
        String mid = UserInfoModle.getMid(activity);
        String oldEntries = PreferenceUtils.getString(activity, NEXT_GOLD_GOT_CACHE, "");

        // Example with now = 5000 and delay 1000: an empty cache becomes "b:6000" for mid "b", and
        // "a:100" becomes "a:100;b:6000".
        long time = System.currentTimeMillis() + delayMillis;
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(oldEntries)) {
            if (oldEntries.contains(mid)) {
                // Entries are matched by prefix, so only entries starting with the current mid are
                // dropped and the rest are copied back.
                String[] entries = oldEntries.split(";");
                for (String entry : entries) {
                    if (!entry.startsWith(mid)) {
                        sb.append(entry).append(";");
                    }
                }
                sb.append(";");
            } else {
                sb.append(oldEntries);
                sb.append(";");
            }
        }
        sb.append(mid).append(":").append(time);
        PreferenceUtils.putString(activity, NEXT_GOLD_GOT_CACHE, sb.toString());
    }

    //Activity中设置小红点的相关
    private void loadMsgBadge(MenuItemView textView, Context context, List<MsgTypeModle> modles) {
        // Any failure while binding with the message counts only hides the unread flag.
        try {
            bindLeftHeadAd(headAds, modles);
        } catch (Exception e) {
            textView.setFlagVisible(View.GONE);
        }
    }


    void setBarAdapter(List<BannerModle> bannerList, int maxNum) {
        // maxNum <= 0 means natural-width tabs plus the "more" listener; a positive count divides
        // the screen evenly, e.g. 1080 / 3 = 360 px per tab.
        barAdapter = null;
        if (maxNum <= 0) {
            spaceView.setVisibility(View.INVISIBLE);
            barAdapter = BarAdapter.getInstance(activity);
            moreBarLayout.setOnClickListener(new ItemsLoadClickListener(this, bannerList));
        } else {
            spaceView.setVisibility(View.GONE);
            int averageWidth = screenWidth / maxNum;
            barAdapter = BarAdapter.getInstance(activity, averageWidth);
        }
        barRecycler.removeAllViews();
        // selectedIndex must already hold the chosen tab, which buildBarBundles set before
        // rendering.
        barAdapter.selectedPosition = selectedIndex;
        barAdapter.setTimeToBuy(isTimeToBuy);
        barAdapter.setTimeLimit(isTimeLimit);
        barAdapter.setTaoKeNine(isTaoKeNine);
        barAdapter.setShowSearchHead(showSearchHead);
        barAdapter.addAllDatas(bannerList);
        barAdapter.setHome(isHome);
        barRecycler.setAdapter(barAdapter);
        // 设置 bar 点击事件
        barAdapter.setOnItemClickListener(new TabItemClickListener(this));
        // Time-based bars pick their start page from the clock: timePoint parsed as yyyyMMddHHmmss
        // if present and valid, otherwise the current time; time-limit bars then use
        // getFirstSelectPosition() without a date. ClickPositionTask runs 50 ms later for the
        // chosen position.
        if (isTimeToBuy || isTimeLimit) {
            int sel = 0;
            if (urlParams != null && !StringUtils.isEmpty(timePoint)) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date;
                try {
                    date = sdf.parse(timePoint);
                    sel = barAdapter.getFirstSelectPosition(date);
                } catch (ParseException e) {
                    sel = barAdapter.getFirstSelectPosition(new Date());
                }
            } else {
                sel = barAdapter.getFirstSelectPosition(new Date());
            }
            if (isTimeLimit) {
                sel = barAdapter.getFirstSelectPosition();
            }
            viewPager.setCurrentItem(sel);
            barRecycler.postDelayed(new ClickPositionTask(this, sel), 50);
        }
    }

    /**
     * FuliAll 点击展开 popWindow 显示的相关
     */

    protected boolean createExpandPopup(List<BannerModle> barNames) {
        // Returns false for a missing or empty list, so the caller can skip showing. The grid
        // style builds a four-column chooser with slide-and-fade animations; otherwise a tag list
        // marks the current page.
        if (barNames != null && barNames.size() > 0) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (isSqkbStyle) {
                View popupView = inflater.inflate(R.layout.item_sqkb_bar_expand, null);
                popupView.findViewById(R.id.iv_close).setOnClickListener(new FuliAllReloadClickListener(this));
                RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.rlv_all_kinds);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                SqkbBarExpandAdapter adapter = SqkbBarExpandAdapter.getInstance(activity);
                adapter.addAllDatas(barNames);
                adapter.setCurrentSelectPosition(viewPager.getCurrentItem());
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new FuliAllBannerItemClickListener(this));
                popupView.setOnClickListener(new FuliAllRetryClickListener(this));
                expandPopup = new CustomPopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Shows by sliding the panel down from -300 px while fading it in over 300 ms;
                // hides by sliding the whole popup up and fading it out over 200 ms.
                ObjectAnimator slideInAnimator = ObjectAnimator.ofFloat(popupView.findViewById(R.id.ll_expand), "translationY", -300, 0);
                ObjectAnimator fadeInAnimator = ObjectAnimator.ofFloat(popupView.findViewById(R.id.ll_expand), "alpha", 0, 1);
                expandShowAnimator = new AnimatorSet();
                expandShowAnimator.playTogether(slideInAnimator, fadeInAnimator);
                expandShowAnimator.setDuration(300);
                ObjectAnimator slideOutAnimator = ObjectAnimator.ofFloat(popupView, "translationY", 0, -300);
                ObjectAnimator fadeOutAnimator = ObjectAnimator.ofFloat(popupView, "alpha", 1, 0);
                expandHideAnimator = new AnimatorSet();
                expandHideAnimator.playTogether(slideOutAnimator, fadeOutAnimator);
                expandHideAnimator.setDuration(200);
                expandHideAnimator.addListener(new FuliAllPopUpAnimatorListener(this));
            } else {
                View popupView = inflater.inflate(R.layout.item_bar_expand, null);
                popupView.findViewById(R.id.ll_dismiss_btn).setOnClickListener(new FuliAllClosePopUpClickListener(this));
                TagListView listView = (TagListView) popupView.findViewById(R.id.tag_list_view);
                listView.setCurrentLocation(viewPager.getCurrentItem());
                listView.setTags(barNames);
                listView.setOnTagClickListener(new FuliAllTagClickListener(this));
                expandPopup = new CustomPopupWindow(popupView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // PopupWindow needs a non-null background for outside touches to dismiss it, so an
            // empty BitmapDrawable is set along with outside-touchable and focusable.
            expandPopup.setBackgroundDrawable(new BitmapDrawable());
            expandPopup.setOutsideTouchable(true);
            expandPopup.setFocusable(true);
            return true;
        }
        return false;
    }

    protected void showExpandPopup() {
        if (expandPopup != null) {
            // The grid popup drops under the search header with its show animation, cancelling a
            // hide still running; the other style is placed at the strip's on-screen position.
            if (isSqkbStyle && showSearchHead) {
                expandPopup.showAsDropDown(searchHeadView, 0, 0);
                if (expandShowAnimator != null) {
                    if (expandHideAnimator != null && expandHideAnimator.isRunning()) {
                        expandHideAnimator.cancel();
                    }
                    expandShowAnimator.start();
                }
            } else {
                if (barRecycler != null) {
                    int[] location = new int[2];
                    barRecycler.getLocationOnScreen(location);
                    expandPopup.showAtLocation(barRecycler, 0, location[0], location[1]);
                }

            }
        }
    }

    /**
     * 初始化消息按钮
     */
    private void initMsgButton(Drawable indexError) {
        // Sets the item to the plain "消息" button with the given icon and opens the message centre
        // on click.
        msgItemView.setFlag("1");
        msgItemView.init("消息", indexError, "", "#ffffffff", false, null, "1");
        msgItemView.setOnClickListener(new FuliAllMessageClickListener(this));
    }

    private void initCollectionHead(View rootView) {
        // Header height is the top-bar height plus the status bar height from API 21; e.g. 150 px
        // plus 63 px gives 213 px, with the content padded down by 63 px.
        loginHeadView.setVisibility(View.VISIBLE);
        filterImage = (ImageView) rootView.findViewById(R.id.iv_collection_head_del);
        filterImage.setImageResource(R.drawable.ic_action_filter_search_black);
        carImage = (ImageView) rootView.findViewById(R.id.iv_head_my_car);
        backImage = (ImageView) rootView.findViewById(R.id.iv_quan_head_back);
        recentTitleView = (TextView) rootView.findViewById(R.id.tv_title_recent);
        searchText = (TextView) rootView.findViewById(R.id.tv_search);
        middleHeadImage = (ImageNetView) rootView.findViewById(R.id.inv_head_middle);
        //适配完美屏幕高度
        int statusHeight = 0;
        if (Build.VERSION.SDK_INT >= 21) {
            statusHeight = ScreenUtils.getStatusHeight(activity);
        }
        final int headSearchHeight = getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + statusHeight;
        loginHeadView.setPadding(0, statusHeight, 0, 0);
        ViewGroup.LayoutParams layoutParams = loginHeadView.getLayoutParams();
        layoutParams.height = headSearchHeight;
        loginHeadView.setLayoutParams(layoutParams);
        initHeadIcons();
        // Both animator sets are created here, so the item-scroll callbacks only animate in the
        // collection-head variant.
        createShowAnimator(headSearchHeight);
        createHideAnimator(headSearchHeight);
    }

    private void bindSearchTag(SearchTagModle modle) {
        recentTitleView.setText(modle.getTitle());
        String image_url = modle.getUrl();
        // "obviously" equal to "1" forces the text title; otherwise a non-empty image URL shows
        // the image, and an exception while loading falls back to the text.
        if ("1".equals(modle.getObviously())) {
            recentTitleView.setVisibility(View.VISIBLE);
            if (middleHeadImage.isShown()) {
                middleHeadImage.setVisibility(View.GONE);
            }
        } else {
            if (!StringUtils.isEmpty(image_url)) {
                try {
                    if (!middleHeadImage.isShown()) {
                        middleHeadImage.setVisibility(View.VISIBLE);
                    }
                    recentTitleView.setVisibility(View.GONE);
                    new FuliImageLoadListener(this);
                    middleHeadImage.setImageURI(image_url);
                } catch (Exception e) {
                    recentTitleView.setVisibility(View.VISIBLE);
                    middleHeadImage.setVisibility(View.GONE);
                }
            } else {
                recentTitleView.setVisibility(View.VISIBLE);
                middleHeadImage.setVisibility(View.GONE);
            }
        }
        searchText.setOnClickListener(new SearchClickListener2(this));
    }

    private void addTabBundle(HashMap<String, String> params, Bundle bundle, BannerModle modle, int size) {
        // Each tab gets key_type 0 for a web page, 1 for the isYTHome and isVideoList cases, or 2
        // for the default list; the first two kinds return early without the time and isHome
        // flags.
        if (bundle == null) {
            bundle = new Bundle();
        }
        if (tabArgs == null) {
            tabArgs = new ArrayList<>();
        }
        bundle.putBoolean("key_home", true);
        bundle.putSerializable("url_params", params);
        bundle.putBoolean("is_recycler_bar", true);
        if (isPddBar) {
            bundle.putString("is_pdd", "1");
        }
        if (modle != null) {
            bundle.putString("barno", modle.getArticle_id());
        }
        if (modle != null && "web".equals(modle.getSub_type()) && !StringUtils.isEmpty(modle.getSub_value())) {
            bundle.putString("webview_url", modle.getSub_value());
            bundle.putInt("key_type", 0);
            tabArgs.add(bundle);
            return;
        }
        if (modle != null && !StringUtils.isEmpty(modle.getBanner_params())) {
            HashMap<String, String> paramsMap = JsonUtil.jsonObjectToMap(modle.getBanner_params());
            if (paramsMap != null) {
                // The isYTHome tab is marked not-home, and gets isFuliHome only while the
                // fragments list is empty.
                if ("1".equals(paramsMap.get("isYTHome"))) {
                    bundle.putBoolean("isHome", false);
                    if (fragments != null && fragments.size() == 0) {
                        bundle.putBoolean("isFuliHome", isHome);
                    }
                    bundle.putInt("key_type", 1);
                    tabArgs.add(bundle);
                    return;
                }
                if ("1".equals(paramsMap.get("isVideoList"))) {
                    bundle.putBoolean("isVideoList", true);
                    bundle.putInt("key_type", 1);
                    tabArgs.add(bundle);
                    return;
                }
            }
        }
        bundle.putBoolean("is_time_to_buy", isTimeToBuy);
        bundle.putBoolean("is_time_limit", isTimeLimit);
        bundle.putBoolean("is_dynamic", isDynamic);
        // Only the first default tab added gets isHome, because the check runs while tabArgs is
        // still empty.
        if (tabArgs != null && tabArgs.size() == 0) {
            bundle.putBoolean("isHome", isHome);
        }
        // The bundle is added before the remaining keys are written; the list holds the same
        // object, so those later keys still reach the adapter.
        tabArgs.add(bundle);
        bundle.putInt("key_type", 2);
        if (isTimeToBuy) {
            try {
                String start_date = params.get("starttimehour");
                String stop_date = params.get("endtimehour");
                if (!StringUtils.isEmpty(start_date)
                        && !StringUtils.isEmpty(stop_date)) {
                    // Two SimpleDateFormat objects are used because getCalendar returns the
                    // format's own Calendar; one shared format would put the same object under
                    // both keys. A parse failure leaves the tab without a time window.
                    SimpleDateFormat startFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Calendar calendar_start = startFormat.getCalendar();
                    calendar_start.setTime(startFormat.parse(start_date));
                    SimpleDateFormat stopFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Calendar calendar_stop = stopFormat.getCalendar();
                    calendar_stop.setTime(stopFormat.parse(stop_date));
                    bundle.putSerializable("buy_start_calendar", calendar_start);
                    bundle.putSerializable("buy_stop_calendar", calendar_stop);
                }
            } catch (Exception e) {
            }
        }
        // With more than one tab the strip handles navigation, so the tab's own suspended
        // navigation is turned off.
        if (size > 1) {
            bundle.putBoolean("is_show_suspend_navigation", false);
        }
    }

    private Fragment createBarFragment(HashMap<String, String> params, Bundle bundle, BannerModle modle, int size) {
        // Makes the same decisions as addTabBundle but returns finished fragments: a WebFragment
        // for web tabs, a NewHomeFragment for isYTHome, and QuanGridOrVerticalFragment otherwise.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("url_params", params);
        bundle.putBoolean("is_recycler_bar", true);
        if (isPddBar) {
            bundle.putString("is_pdd", "1");
        }
        if (modle != null) {
            bundle.putString("barno", modle.getArticle_id());
        }
        if (modle != null && "web".equals(modle.getSub_type()) && !StringUtils.isEmpty(modle.getSub_value())) {
            Fragment fragment = null;
            fragment = new WebFragment();
            bundle.putString("webview_url", modle.getSub_value());
            fragment.setArguments(bundle);
            return fragment;
        } else if (modle != null && !StringUtils.isEmpty(modle.getBanner_params())) {
            HashMap<String, String> paramsMap = JsonUtil.jsonObjectToMap(modle.getBanner_params());
            if (null != paramsMap && "1".equals(paramsMap.get("isYTHome"))) {
                Fragment fragment = null;
                fragment = new NewHomeFragment();
                bundle.putBoolean("isHome", false);
                if (fragments != null && fragments.size() == 0) {
                    bundle.putBoolean("isFuliHome", isHome);
                }
                fragment.setArguments(bundle);
                return fragment;
            }
        }
        final QuanGridOrVerticalFragment grid_fragment = new QuanGridOrVerticalFragment();
        bundle.putBoolean("is_time_to_buy", isTimeToBuy);
        bundle.putBoolean("is_time_limit", isTimeLimit);
        bundle.putBoolean("is_dynamic", isDynamic);
        if (fragments != null && fragments.size() == 0) {
            bundle.putBoolean("isHome", isHome);
        }
        if (isTimeToBuy) {
            try {
                String start_date = params.get("starttimehour");
                String stop_date = params.get("endtimehour");
                if (!StringUtils.isEmpty(start_date)
                        && !StringUtils.isEmpty(stop_date)) {
                    // Separate formats keep the start and stop calendars distinct objects, as in
                    // addTabBundle; parse errors are swallowed and the window is left out.
                    SimpleDateFormat startFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Calendar calendar_start = startFormat.getCalendar();
                    Date date = startFormat.parse(start_date);
                    calendar_start.setTime(date);
                    SimpleDateFormat stopFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                    Calendar calendar_stop = stopFormat.getCalendar();
                    date = stopFormat.parse(stop_date);
                    calendar_stop.setTime(date);
                    bundle.putSerializable("buy_start_calendar", calendar_start);
                    bundle.putSerializable("buy_stop_calendar", calendar_stop);
                }
            } catch (Exception e) {
            }
        }

        if (size > 1) {
            bundle.putBoolean("is_show_suspend_navigation", false);
        }
        grid_fragment.setArguments(bundle);

        return grid_fragment;
    }

    private void parseGoldCoin(BannerModle banner) {
        // Reads the coin parameters from the banner's JSON, URL-decoding the texts as UTF-8, and
        // hides the widget if countdown, count or tip is empty. A cached next-time in the future
        // starts the countdown; otherwise the coin is shown. Any exception hides the widget on the
        // search-head variant.
        try {
            goldBanner = banner;
            goldState = 1;
            final String countdown = JsonUtil.getWantedValueByJsonStr(banner.getBanner_params(), "countdown");
            String countdownTip = URLDecoder.decode(JsonUtil.getWantedValueByJsonStr(banner.getBanner_params(), "countdown_tip"), "UTF-8");
            goldCoinCount = JsonUtil.getWantedValueByJsonStr(banner.getBanner_params(), "gold_coin_count");
            goldCoinTitle = URLDecoder.decode(JsonUtil.getWantedValueByJsonStr(banner.getBanner_params(), "gold_coin_title"), "UTF-8");
            String countdownTitle = URLDecoder.decode(JsonUtil.getWantedValueByJsonStr(banner.getBanner_params(), "countdown_title"), "UTF-8");
            String actionTitle = URLDecoder.decode(JsonUtil.getWantedValueByJsonStr(banner.getBanner_params(), "countdown_action_title"), "UTF-8");
            if (StringUtils.isEmpty(countdown) || StringUtils.isEmpty(goldCoinCount) || StringUtils.isEmpty(countdownTip)) {
                headRightLayout.setVisibility(View.GONE);
                return;
            }
            // The "countdown" value is in hours and may be fractional: "0.5" gives 0.5*60*60*1000
            // = 1,800,000 ms.
            countdownMillis = (long) (Float.parseFloat(countdown) * 60 * 60 * 1000);
            headRightLayout.setOnClickListener(new GoldCoinClickListener(this, countdownTip, countdownTitle, actionTitle));
            final String cachedEntries = PreferenceUtils.getString(activity, NEXT_GOLD_GOT_CACHE, "");
            if (!StringUtils.isEmpty(cachedEntries)) {
                String user_mid = UserInfoModle.getMid(activity);
                if (!StringUtils.isEmpty(user_mid) && cachedEntries.contains(user_mid)) {
                    String time = null;
                    String[] entries = cachedEntries.split(";");
                    // The last entry that starts with this user's mid is the one used.
                    for (String entry : entries) {
                        if (entry.startsWith(user_mid)) {
                            time = entry;
                        }
                    }
                    if (!StringUtils.isEmpty(time)) {
                        String[] times = time.split(":");
                        // Only a well-formed "mid:millis" pair is trusted; remaining time = stored
                        // time minus now, e.g. 6000 - 5000 = 1000 ms gives a one-second countdown.
                        if (2 == times.length) {
                            long millTime = Long.decode(times[1]) - System.currentTimeMillis();
                            if (millTime > 0) {
                                startGoldCountdown(millTime);
                                return;
                            } else {
                                goldState = 1;
                            }
                        }
                    }
                }
            }
            showGoldCoin();
        } catch (Exception e) {
            if (showSearchHead) {
                // 其他情况为 无金币状态
                headRightLayout.setVisibility(View.GONE);
            }
        }
    }

    private void startGoldCountdown(long time) {
        // The first value is written at once so the label is right before the first tick; any
        // earlier timer is cancelled so only one counts down.
        goldCountText.setBackgroundResource(R.drawable.jbdjs);
        goldCountText.setText("");
        setTimerText(time);
        headRightLayout.setVisibility(View.VISIBLE);
        goldState = 2;
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        countdownTimer = new GoldCountdown(time, 1000, this);
        // Ticks every 1000 ms; state 2 lasts until GoldCountdown.onFinish restores the coin.
        countdownTimer.start();
    }

    private void handleUserTask(UserTaskModle userTaskModle) {
        // An empty description means the reply itself carries the wait: its time is added to the
        // current time in saveNextGoldTime, so it is in milliseconds, and it also starts the
        // countdown.
        if (StringUtils.isEmpty(userTaskModle.getDesc())) {
            saveNextGoldTime(userTaskModle.getTime());
            startGoldCountdown(userTaskModle.getTime());
            activity.showShortToast(userTaskModle.getTitle());
        } else {
            // Otherwise the dialog is built once with a web target from the reply's button URL,
            // and the same URL is then opened through the host right away.
            if (goldCoinDialog == null) {
                BannerModle banner = new BannerModle();
                banner.setSub_type("web");
                banner.setSub_value(userTaskModle.getBtnurl());
                goldCoinDialog = DialogUtils.createHomeGoldCoinTip(activity,
                        userTaskModle.getDesc(), userTaskModle.getTitle(), userTaskModle.getBtnname(),
                        new HotCategoryDialogClickListener(this, banner));
            }
            try {
                if (!activity.isFinishing()) {
                    BannerModle banner = new BannerModle();
                    banner.setSub_type("web");
                    banner.setSub_value(userTaskModle.getBtnurl());
                    activity.hotCategoryClickAction(banner);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // get成功后的操作
            saveNextGoldTime(countdownMillis);
            startGoldCountdown(countdownMillis);
        }
    }

    private void showGoldError(Bundle bundle) {
        String errorCode = bundle.getString("error_code");
        // Error code "-1" hides the widget without a message; every other failure shows the error
        // text.
        if ("-1".equals(errorCode)) {
            if (headRightLayout != null) {
                headRightLayout.setVisibility(View.GONE);
            }
        } else {
            activity.showShortToast(bundle.getString("error_msg"));
        }
    }

    /**
     * 构建用户行为请求url
     */
    private String buildUserActionUrl(String btn_name) {
        // The same UTC date string used to compute the signature is sent as "signdate", with the
        // action type, so they travel together.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("actiontype", btn_name);
        String date = CommonUtils.getUtcDate();
        String sign = CommonUtils.getUserActionSign(activity, btn_name, date);
        params.put("sign", sign);
        params.put("signdate", date);
        return ApiUrls.getGetUrl(activity, ApiUrls.USER_ACTION_MONITOR_URL, params);
    }


    /**
     * 用途：顶部滑动效果
     *
     * @param dy
     * @return
     */
    private boolean applyHeadScroll(BaseFragment f, int dy) {
        // Clamps headScrollOffset to -titleBarHeight..0 and returns true when the header cannot
        // move further (at its limit, pulling to refresh, or list not at top). Otherwise it
        // shrinks or grows the header, scales the title and moves the search margins, then returns
        // false. Example: height 126, offset -100, dy -50 gives dy -26 and offset -126.
        if (dy > 0) {
            // On an expanding scroll the section banner gets the delta first; if it absorbed it,
            // the header is left alone.
            boolean title = setHomeTitleSearchTips(f, dy);
            if (!title) {
                return false;
            }
        }
        //获取顶部高度
        int headHeight = titleBarHeight;
        RelativeLayout.LayoutParams searchParams = (RelativeLayout.LayoutParams) searchHeadView.getLayoutParams();
        if (headScrollOffset + dy < -headHeight) {
            dy = -headHeight - headScrollOffset;
            headScrollOffset = -headHeight;
        } else if (headScrollOffset + dy > 0) {
            dy = -headScrollOffset;
            headScrollOffset = 0;
        } else {
            headScrollOffset += dy;
        }
        // A delta of 0 passes through both checks below; each early return undoes the offset
        // change because the header did not move.
        if (dy <= 0) {
            // A header already at its minimum height cannot shrink further, so the delta goes back
            // to the list.
            if (Build.VERSION.SDK_INT >= 21) {
                if (searchParams.height <= activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity)) {
                    headScrollOffset -= dy;
                    return true;
                }
            } else {
                if (searchParams.height <= activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)) {
                    headScrollOffset -= dy;
                    return true;
                }
            }
            if (f.isPullRefreshing()) {
                headScrollOffset -= dy;
                return true;
            }
        }
        // The header only grows while the list is at its top and below the full height.
        if (dy >= 0) {
            if (Build.VERSION.SDK_INT >= 21) {
                if (searchParams.height >= activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top) + ScreenUtils.getStatusHeight(activity)) {
                    headScrollOffset -= dy;
                    return true;
                }
            } else {
                if (searchParams.height >= activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top)) {
                    headScrollOffset -= dy;
                    return true;
                }
            }
            if (!f.isListToTop()) {
                headScrollOffset -= dy;
                return true;
            }
        }
        // 顶部底部一起动，左右搜索条y轴动画
        RelativeLayout.LayoutParams parentImageLp = (RelativeLayout.LayoutParams) titleSwitcher
                .getLayoutParams();
        // The title switcher's top margin follows the delta within -headHeight..0.
        int y = parentImageLp.topMargin + dy;
        if (y > 0) {
            y = 0;
        } else if (y < -headHeight) {
            y = -headHeight;
        }
        parentImageLp.setMargins(0, y, 0, 0);
        titleSwitcher.setLayoutParams(parentImageLp);
        // 组个大动画集合
        AnimatorSet zoomAnimatorSet = new AnimatorSet();
        // Scale shrinks linearly with the offset: -63 of 126 gives 1 - 0.5 = 0.5, and the search
        // button's alpha becomes 0.9 - 0.5 = 0.4. A zero-duration animator set applies the scale
        // at once.
        float scale = 1F - Math.abs((float) headScrollOffset / (float) headHeight);
        // 组件动画集,x,y轴放大缩小
        ObjectAnimator animator_x = ObjectAnimator.ofFloat(titleSwitcher, "scaleX",
                titleSwitcher.getScaleX(), scale);
        ObjectAnimator animator_y = ObjectAnimator.ofFloat(titleSwitcher, "scaleY",
                titleSwitcher.getScaleY(), scale);
        zoomAnimatorSet.playTogether(animator_x, animator_y);
        zoomAnimatorSet.setDuration(0).start();
        titleSwitcher.setAlpha(scale);
        searchButtonText.setAlpha(0.9F - Math.abs((float) headScrollOffset / (float) headHeight));
        // Below 30% scale the bulletin stops, if the switcher reports it needs changing, and stays
        // stopped until the scale is back above 0.3.
        if (scale < 0.3F) {
            if (titleSwitcher.isNeedChange()) {
                headAnimStopped = true;
                stopHeadAnim();
            }
        } else {
            headAnimStopped = false;
            startHeadAnim();
        }
        // first 左右两个搜索条动画
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) quanSearchLayout
                .getLayoutParams();
        // The left margin moves by 0.8 * dy, inverted, within 10dp..42dp; e.g. dy -20 widens it by
        // 16 px.
        int leftMargin = (int) (param.leftMargin - dy * 0.8);
        if (leftMargin < CommonUtils.dip2px(activity, 10)) {
            leftMargin = CommonUtils.dip2px(activity, 10);
        } else if (leftMargin > CommonUtils.dip2px(activity, 42)) {
            leftMargin = CommonUtils.dip2px(activity, 42);
        }
        int rightMargin = 0;
        // With the left image shown, the right margin moves by 2 * dy within 10dp..90dp, otherwise
        // by 0.8 * dy within 10dp..48dp.
        if (headLeftImage.isShown()) {
            rightMargin = (int) (param.rightMargin - 2 * dy);
            if (rightMargin < CommonUtils.dip2px(activity, 10)) {
                rightMargin = CommonUtils.dip2px(activity, 10);
            } else if (rightMargin > CommonUtils.dip2px(activity, 90)) {
                rightMargin = CommonUtils.dip2px(activity, 90);
            }
        } else {
            rightMargin = (int) (param.rightMargin - dy * 0.8);
            if (rightMargin < CommonUtils.dip2px(activity, 10)) {
                rightMargin = CommonUtils.dip2px(activity, 10);
            } else if (rightMargin > CommonUtils.dip2px(activity, 48)) {
                rightMargin = CommonUtils.dip2px(activity, 48);
            }
        }
        param.setMargins(leftMargin, 0, rightMargin, 0);
        quanSearchLayout.setLayoutParams(param);

        // The header height follows the delta within the top-bar height and the total height, both
        // plus the status bar from API 21.
        int searchHeight = searchParams.height + dy;
        if (Build.VERSION.SDK_INT >= 21) {
            if (searchHeight > activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top) + ScreenUtils.getStatusHeight(activity)) {
                searchHeight = activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top) + ScreenUtils.getStatusHeight(activity);
            }
            if (searchHeight < activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity)) {
                searchHeight = activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity);
            }
        } else {
            if (searchHeight > activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top)) {
                searchHeight = activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_total_height_top);
            }
            if (searchHeight < activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top)) {
                searchHeight = activity.getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
            }
        }
        searchParams.height = searchHeight;
        searchHeadView.setLayoutParams(searchParams);
        return false;
    }

    /**
     * Countdown for the gold coin; WeakCountDownTimer passes the fragment into each callback,
     * which updates the mm:ss label every interval and restores the collectable coin when it ends.
     */
    static class GoldCountdown extends WeakCountDownTimer<FuliAllFragment> {

        GoldCountdown(long millisInFuture, long countDownInterval, FuliAllFragment fragment) {
            super(millisInFuture, countDownInterval, fragment);
        }

        @Override
        protected void tick(FuliAllFragment fragment, long millisUntilFinished) {
            fragment.setTimerText(millisUntilFinished);
        }

        @Override
        public void onFinish(FuliAllFragment fragment) {
            fragment.showGoldCoin();
            // Returning to state 1 marks the coin as collectable again.
            fragment.goldState = 1;
        }

    }

    private void bindBannerImagesDefault(BannerThreeImages clickBanner, List<BannerModle> bannerList, String action) {
        // Passes false for the last flag; only the section3 banner in onMessageReceived passes
        // true.
        bindBannerImages(clickBanner, bannerList, action, false);
    }

    private void bindBannerImages(final BannerThreeImages clickBanner, List<BannerModle> bannerList, String
            action, boolean daojishi) {
        // The banner views exist only with the search head, so a null banner is skipped.
        if (clickBanner == null) {
            return;
        }
        // A tag of "0" on the view keeps it hidden even when data arrives.
        if (bannerList != null && bannerList.size() >= 1 && !"0".equals(clickBanner.getTag())) {
            clickBanner.setVisibility(View.VISIBLE);
            clickBanner.setDatas(bannerList, action, arguments);
            clickBanner.setBannerOnClick(new BannerThreeImagesClickListener(this, daojishi, clickBanner));
        } else {
            clickBanner.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化左上角大图标
     */
    private void bindHeadLeftImage(LinkedList<BannerModle> bannerList) {
        // Only the first entry is used; an empty or missing list hides the image, which also
        // narrows the right-margin range in applyHeadScroll.
        if (headLeftImage != null) {
            if (bannerList != null && bannerList.size() > 0) {
                BannerModle modle = bannerList.get(0);
                headLeftImage.setImageNetUrl(modle.getBanner_pic());
                headLeftImage.setOnClickListener(new BannerClickListener(this, modle));
                headLeftImage.setVisibility(View.VISIBLE);
            } else {
                headLeftImage.setVisibility(View.GONE);
            }
        }
    }
}

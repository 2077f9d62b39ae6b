/*
 * Drives a user-center screen built on a RecyclerView: a header with the user's name, avatar, up
 * to four category slots, three ad texts and a countdown badge, followed by server-configured
 * modules and a paged product list. Every network call goes through DataRequest with a message id,
 * ResponseAnalyzer turns the JSON into Bundle entries, and onMessageReceived switches on the same
 * id to update views. A home request fills cachedBanners; when its hot_youhui entry carries
 * parameters, it starts the paged list request, and the first page is shown with cachedBanners
 * placed in front. currentPage, prePage, needRefresh and hasMore are shared across these
 * callbacks, which lets a failed load roll the page number back. On resume or reshow, modules
 * marked dynamic are updated in place when their positions are unchanged, and the whole list is
 * rebuilt otherwise.
 */
package com.android.app.quanmama.fragment.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.LoginActivity;
import com.android.app.quanmama.activity.RefreshListActivity;
import com.android.app.quanmama.activity.SettingActivity;
import com.android.app.quanmama.adapter.NewHomeAdapter;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BannerSectionModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.bean.HomeModle;
import com.android.app.quanmama.bean.MsgTypeModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.layoutconfig.LayoutConfigurator;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.network.HttpRequest;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.view.SuperSwipeRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCenterListFragment extends BaseFragment implements View.OnClickListener, SuperSwipeRefreshLayout.OnSwipeRefreshListener {
    /**
     * Message ids for the handler. Each request is created with one of these, and
     * onMessageReceived switches on the same value. MSG_BANNER reuses the home URL but may update
     * dynamic modules in place instead of rebuilding the list.
     */
    private static final int MSG_MSG_TYPES = 5;
    private static final int MSG_USER_INFO = 6;
    private static final int MSG_HOME = 7;
    private static final int MSG_MORE = 8;
    private static final int MSG_BANNER = 9;
    /**
     * Serves as the activity request code for the login screen and as the message id of the login
     * request. The handler's REQUEST_LOGIN case relies on it differing from the MSG_ values 5 to
     * 9.
     */
    private static final int REQUEST_LOGIN = 1;
    /**
     * Equal to REQUEST_LOGIN, so onActivityResult cannot tell the two apart, and an OK result from
     * the settings screen also sets needRefresh.
     */
    private static final int REQUEST_SETTING = 1;
    SuperSwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout footerLayout;
    private RelativeLayout noDataLayout;
    private RelativeLayout noMoreDataLayout;
    RecyclerView recyclerView;
    NewHomeAdapter homeAdapter;
    ImageView goUpImage;
    private TextView adTextView, adTextView1, adTextView2;
    private RelativeLayout userInfoAllLayout;
    private LinearLayout userInfoOneLayout, userInfoTwoLayout, userInfoThreeLayout, userInfoFourLayout;
    /**
     * Badge views for the category slots, created lazily by bindBannerItem and reused across
     * calls, so a slot never gets a second copy in the layout.
     */
    private TextView[] viceTextViews = new TextView[4];
    private TextView viceTitleOne, titleOne, viceTitleTwo, titleTwo, viceTitleThree, titleThree, viceTitleFour, titleFour;
    private View dividerOne, dividerTwo, dividerThree;
    private View myHeadView, progressView, netErrorView, noDataView, headBgLayout, newFlagView;
    private View countView;
    private RelativeLayout kbxLayout;
    private ImageNetView kbxIconView, userPhotoView;
    private ImageView headQrImage, headRightImage;
    private TextView kbxTitleText, visibleCountText, totalCountText, userNameText;

    /**
     * 0 means logged out and 1 (equal to REQUEST_LOGIN) means logged in; refreshLoginState reads
     * it from preferences. Any other value leaves the name and avatar as they were.
     */
    private int loginState = 0;
    private View rootView;
    BaseActivity activity;
    private Bundle arguments;
    private HttpRequest homeRequest, loginRequest, taokeRequest, userInfoRequest;
    /**
     * Query parameters for the paged list, built from the hot_youhui banner. getTaokeUrl writes
     * pagesize and pageindex into this same map on every request, so pageindex always reflects the
     * current currentPage.
     */
    private HashMap<String, String> taokeParams;
    /**
     * needRefresh stays true from updateData or a login result until hideProgress runs on the next
     * handled response, and requests made in between pass it to setRefresh. hidden mirrors
     * onHiddenChanged and gates all the work in onResume.
     */
    private boolean needRefresh = false, hidden = true;
    /**
     * Becomes true once a hot_youhui banner has list parameters, and again whenever a page returns
     * rows. While it is false, loadMore refuses with a toast.
     */
    private boolean hasMore = false;
    /**
     * Number of header modules in cachedBanners, including the appended hot_youhui section. It is
     * passed to the adapter and compared with loadedCount to decide whether the go-to-top controls
     * appear.
     */
    private int headCount = 0;
    /**
     * Modules from the home response in display order. On page 1 they are prepended to the list
     * rows, so a module's index here equals its index in the adapter data.
     */
    List<BaseModle> cachedBanners = new ArrayList<>();
    /**
     * The modules whose section params carry isDynamic "1", each tagged with its index. MSG_BANNER
     * compares a new response against these positions to choose between an in-place update and a
     * full rebuild.
     */
    List<HomeModle> dynamicModels = new ArrayList<>();
    /**
     * Countdown target in yyyyMMddHHmmss form. showKbxInfo empties it when the target has passed,
     * which makes a running timer cancel itself on its next tick.
     */
    private String kbxTime, kbxTitle;

    private BannerModle topBanner;
    /**
     * Set false right after a list request is sent and true when a page response is handled or an
     * error arrives. The exception is a home error outside a refresh, which leaves it false.
     */
    boolean isLoading = false;
    /**
     * Compared with headCount in updateGoTopVisibility and shown there as the visible count,
     * capped at the adapter's data size.
     */
    int loadedCount;
    private Dialog dialog, tipDialog;
    GridLayoutManager gridLayoutManager;
    /**
     * True from view creation until the first onResume or reshow. While it is true, the reshow
     * banner refresh and the adapter's resume action are skipped.
     */
    private boolean firstLoad = true;
    /**
     * At most one timer runs: setTimerDate cancels the previous one before starting another, and
     * onDestroy cancels it.
     */
    private KbxCountDownTimer countDownTimer;

    /**
     * Caches the hosting activity once; every later request, toast and preference call goes
     * through it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getMyActivity();
    }

    /**
     * The view is inflated and the first requests are sent only once; later calls reuse rootView.
     * It is first detached from any previous parent, because a view that still has a parent cannot
     * be added to a new one.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            arguments = getArguments();
            rootView = inflater.inflate(R.layout.f_main_user_center_list, container, false);
            initViews(rootView);
            // Only builds the message-center request; refreshLoginState sends it when the user is
            // logged in.
            createMsgTypeRequest();
            // firstLoad and hidden are set before the home request, so the first onResume treats
            // the fragment as visible.
            firstLoad = true;
            hidden = false;
            requestHomeData(MSG_HOME);
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    /**
     * Only marks a refresh; the reload itself happens in onResume through updateData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_LOGIN) {
                needRefresh = true;
            }
        }
    }

    /**
     * When the fragment is shown again, the login header is refreshed. Once the first load is past
     * and dynamic modules exist, a MSG_BANNER request also updates those modules. The first reshow
     * after creation only clears firstLoad.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            refreshLoginState();
            if (dynamicModels.size() > 0 && !firstLoad) {
                requestHomeData(MSG_BANNER);
            }
            if (firstLoad) {
                firstLoad = false;
            }
        }
    }

    /**
     * Starts no request. It only posts RefreshCompleteRunnable to the swipe layout, to run after
     * 2000 ms.
     */
    @Override
    public void onSwipeRefresh() {
        swipeRefreshLayout.postDelayed(new RefreshCompleteRunnable(this), 2000);
    }

    @Override
    public void onPullEnableMoreAction(boolean enable) {
    }

    @Override
    public void onPushDistanceMoreAction(int distance) {
    }

    /**
     * Runs only while visible. A pending refresh, from a login result or from the activity's
     * coin-task check, reloads from page 1. Otherwise, existing dynamic modules get a lighter
     * MSG_BANNER request.
     */
    @Override
    public void onResume() {
        if (!hidden) {
            refreshLoginState();
            if (activity.checkNeedRefreshCoinTask() || needRefresh) {
                updateData();
            } else if (dynamicModels.size() > 0) {
                requestHomeData(MSG_BANNER);
            }
            if (homeAdapter != null && !firstLoad) {
                homeAdapter.onResumeAction();
            }
            if (firstLoad) {
                firstLoad = false;
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (homeAdapter != null) {
            homeAdapter.onPauseAction();
        }
        super.onPause();
    }

    /**
     * Cancels the countdown so tick and onFinish stop updating kbxTitleText, then closes the
     * dialog and releases the adapter.
     */
    @Override
    public void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        DialogUtils.closeDialog(dialog);
        if (homeAdapter != null) {
            homeAdapter.onDestoryAction();
        }
        super.onDestroy();
    }

    /**
     * Scrolls only when the adapter holds items; an empty adapter is left alone.
     */
    @Override
    public void skipToTop() {
        if (recyclerView != null) {
            if (homeAdapter != null && homeAdapter.getItemCount() > 0) {
                recyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    protected void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        Bundle bundle = msg.getData();
        // Message-type and user-info responses skip this check and reach their cases even on
        // failure. Every other response needs requset_ok true and error_code "0"; otherwise the
        // rollback below runs and handling stops.
        if (msg.what != MSG_MSG_TYPES && msg.what != MSG_USER_INFO && !(bundle.getBoolean("requset_ok") && bundle.getString("error_code").equals("0"))) {
            isLoading = true;
            // A home failure outside a refresh marks the error view INVISIBLE, and the next
            // successful home response turns it GONE.
            if (!needRefresh) {
                if (msg.what == MSG_HOME) {
                    netErrorView.setVisibility(View.INVISIBLE);
                    isLoading = false;
                }
            }
            // Undoes the increment that loadMore made before sending. Example: if page 3 fails,
            // currentPage returns to 2, so the next pull asks for page 3 again.
            if (!needRefresh && msg.what == MSG_MORE) {
                if (currentPage > 1) {
                    currentPage--;
                }
            }
            // During a refresh, updateData set currentPage to 1 after saving the old value in
            // prePage. Restoring that value keeps paging in step with the list still on screen.
            if (needRefresh) {
                currentPage = prePage;
            }
            if (MSG_HOME == msg.what) {
                // Footer state -1 hides every footer part; state 0 keeps the no-more-data area
                // INVISIBLE.
                recyclerFooterChangeShow(-1);
            } else if (MSG_MORE == msg.what) {
                recyclerFooterChangeShow(0);
            }
            // hideProgress also clears needRefresh, so onResume no longer treats the failed
            // refresh as pending.
            hideProgress();
            activity.showShortToast(bundle.getString("error_msg"));

            return;
        }
        switch (msg.what) {
            case MSG_BANNER:
                try {
                    // Picks out the dynamic modules of the new response the same way MSG_HOME
                    // does, tagging each with its index in the response.
                    LinkedList<HomeModle> newBanners = (LinkedList<HomeModle>) bundle.getSerializable("banner");
                    if (newBanners != null && newBanners.size() > 0) {
                        List<HomeModle> tempDynamicModels = new ArrayList<>();
                        for (int i = 0; i < newBanners.size(); i++) {
                            HomeModle bannerModle = newBanners.get(i);
                            //获取模板里的参数配置
                            String params = bannerModle.getBannerSectionContent().getSection_params();
                            if (StringUtils.isEmpty(params)) {
                                continue;
                            }
                            HashMap<String, String> values = JsonUtil.jsonObjectToMap(params);
                            if (values == null || !"1".equals(values.get("isDynamic"))) {
                                continue;
                            }
                            bannerModle.setDynamicLocation(i);
                            tempDynamicModels.add(bannerModle);
                        }
                        //判断两次数据是否一致
                        if (tempDynamicModels.size() == dynamicModels.size()) {
                            // An equal count is not enough. Any dynamic module at a different
                            // index sets mutiAb and forces the full rebuild below. Example: old
                            // locations 1 and 3 against new 1 and 4 rebuild the list.
                            boolean mutiAb = false;
                            for (int i = 0; i < tempDynamicModels.size(); i++) {
                                if (tempDynamicModels.get(i).getDynamicLocation() != dynamicModels.get(i).getDynamicLocation()) {
                                    mutiAb = true;
                                    break;
                                }
                            }
                            if (!mutiAb) {
                                // Writes straight into the adapter's data list. Each location
                                // indexes it directly because the modules sit first in that list,
                                // in response order.
                                LinkedList<BaseModle> baseModels = homeAdapter.getmDatas();
                                for (int i = 0; i < tempDynamicModels.size(); i++) {
                                    int location = tempDynamicModels.get(i).getDynamicLocation();
                                    int top = gridLayoutManager.findFirstVisibleItemPosition();
                                    int bottom = gridLayoutManager.findLastVisibleItemPosition();
                                    baseModels.set(location, tempDynamicModels.get(i));
                                    // Only modules inside the visible range get notifyItemChanged;
                                    // off-screen ones bind the new model when they scroll in.
                                    // Example: with top 2 and bottom 6, locations 1 to 5 are
                                    // notified.
                                    if (top - 1 <= location && bottom > location) {
                                        homeAdapter.notifyItemChanged(location + 1);
                                    }
                                }
                                // Points dynamicModels at the objects now held by the adapter, so
                                // the next comparison uses them. The return skips the rebuild.
                                dynamicModels.clear();
                                dynamicModels.addAll(tempDynamicModels);
                                return;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached when there are no banners, the dynamic layout changed or parsing threw.
                // The page resets to 1, with the old value kept in prePage, and control falls
                // through into MSG_HOME with no break, rebuilding the whole list.
                prePage = currentPage;
                currentPage = 1;
            case MSG_HOME:
                // On page 1 the old modules are dropped, so this response replaces them instead of
                // appending.
                if (currentPage == 1) {
                    if (homeAdapter != null) {
                        cachedBanners.clear();
                    }
                }
                // INVISIBLE is the mark left by an earlier home failure; a successful response
                // clears it.
                if (netErrorView.getVisibility() == View.INVISIBLE) {
                    netErrorView.setVisibility(View.GONE);
                }
                boolean shouldShowYouHui = true;
                LinkedList<HomeModle> bannerModles = (LinkedList<HomeModle>) bundle.getSerializable("banner");
                if (bannerModles != null && bannerModles.size() > 0) {
                    cachedBanners.addAll(bannerModles);
                    headCount = cachedBanners.size();
                    //配置数据动态化
                    dynamicModels.clear();
                    for (int i = 0; i < bannerModles.size(); i++) {
                        HomeModle bannerModle = bannerModles.get(i);
                        //获取模板里的参数配置
                        String params = bannerModle.getBannerSectionContent().getSection_params();
                        if (StringUtils.isEmpty(params)) {
                            continue;
                        }
                        HashMap<String, String> values = JsonUtil.jsonObjectToMap(params);
                        if (values == null || !"1".equals(values.get("isDynamic"))) {
                            continue;
                        }
                        bannerModle.setDynamicLocation(i);
                        dynamicModels.add(bannerModle);

                    }
                }


                // Set whether or not banners arrived, so an empty response counts only what
                // remains in cachedBanners.
                headCount = cachedBanners.size();
                LinkedList<BannerModle> youhuiBanners = (LinkedList<BannerModle>) bundle.getSerializable("hot_youhui");
                // Only the first hot_youhui banner is used. With a section and list parameters, it
                // starts the paged list request, and the list is shown when that page arrives.
                // Without parameters, a section or a banner, the modules are shown at once below.
                if (youhuiBanners != null && youhuiBanners.size() > 0) {
                    BannerModle banner = youhuiBanners.get(0);
                    if (banner != null) {
                        BannerSectionModle section = banner.getBannerSectionObject();
                        if (section != null) {
                            if (!StringUtils.isEmpty(banner.getBanner_params())) {
                                hasMore = true;
                                // The banner parameters become the list query. A failed parse
                                // still yields an empty map, so barno, subcategoryno and
                                // identifier can be added.
                                taokeParams = JsonUtil.jsonObjectToMap(banner.getBanner_params());
                                if (taokeParams == null) {
                                    taokeParams = new HashMap<>();
                                }
                                if (bundle != null && bundle.containsKey("barno")) {
                                    taokeParams.put("barno", bundle.getString("barno"));
                                }
                                if (!StringUtils.isEmpty(banner.getArticle_id())) {
                                    taokeParams.put("subcategoryno", banner.getArticle_id());
                                } else {
                                    taokeParams.put("subcategoryno", "0");
                                }
                                taokeParams.put("identifier", "usersettingnew");
                                // Sent before hideProgress runs, so this request still carries
                                // needRefresh from a refresh.
                                requestTaokeData(taokeParams);
                            } else {
                                shouldShowYouHui = false;
                            }
                            // The hot_youhui section is appended last in cachedBanners as its own
                            // module, even without parameters. handleListResponse drops this last
                            // module when page 1 returns no rows.
                            section.setSection_show_type("0");
                            HomeModle youhuibanner = new HomeModle(section, youhuiBanners);
                            cachedBanners.add(youhuibanner);
                            headCount++;
                        } else {
                            shouldShowYouHui = false;
                            hideProgress();
                        }

                    } else {
                        shouldShowYouHui = false;
                        hideProgress();
                    }
                } else {
                    hideProgress();
                    //如果没有优惠列表
                    shouldShowYouHui = false;
                }

                //展示列表数据
                homeAdapter.setHeadCount(headCount);
                // While a list request is in flight, display waits for handleListResponse, which
                // prepends these modules. Otherwise the modules are shown now.
                if (!shouldShowYouHui) {
                    displayList(cachedBanners);
                }
                recyclerFooterChangeShow(-1);

                break;
            case MSG_MORE:
                // A missing or empty "list" still reaches handleListResponse as an empty list,
                // which ends paging.
                List<BaseModle> urlList = new ArrayList<>();
                LinkedList<YouHuiListModle> cacheList = (LinkedList<YouHuiListModle>) bundle.getSerializable("list");
                if (cacheList != null && cacheList.size() > 0)
                    urlList.addAll(cacheList);
                hideProgress();
                handleListResponse(urlList);
                break;
            // Reached even for a failed response, because of the check above. updateMessageFlag
            // hides the flag when "rows" is absent.
            case MSG_MSG_TYPES:
                updateMessageFlag(newFlagView, activity, (LinkedList<MsgTypeModle>) bundle.getSerializable("rows"));
                break;
            // Also reached on failure. Each show method treats a missing entry as empty:
            // showKbxInfo returns on null, showTopBanners hides the slot area and showAdTexts
            // hides all three texts.
            case MSG_USER_INFO:
                UserInfoModle userInfo = (UserInfoModle) bundle.getSerializable("userInfo");
                showKbxInfo(userInfo);
                LinkedList<BannerModle> userInfoNew = (LinkedList<BannerModle>) bundle.getSerializable("userInfoNew");
                showTopBanners(userInfoNew);
                LinkedList<BannerModle> userInfoAD = (LinkedList<BannerModle>) bundle.getSerializable("userInfoAD");
                showAdTexts(userInfoAD);
                break;
            // 获取用户信息
            case REQUEST_LOGIN:
                // Passing the success check means the analyzer stored a non-null model under
                // "data". Its id is saved as usertoken together with the email, then the header is
                // redrawn from preferences.
                UserInfoModle modle = (UserInfoModle) bundle.getSerializable("data");
                PreferenceUtils.putString(activity, "usertoken", modle.getId());
                PreferenceUtils.putString(activity, "email", modle.getEmail());
                showUserInfo();
                break;
        }
    }

    /**
     * Reads the login flag, always asks for user info, then redraws the name and avatar. The
     * message-center request is sent only when logged in and online, so createMsgTypeRequest must
     * have run first, which onCreateView does before any resume.
     */
    private void refreshLoginState() {
        loginState = PreferenceUtils.getInt(activity, "uer_login_flaSg", 0);
        requestUserInfo();
        if (loginState == 0) {
            userNameText.setText("登录");
            userPhotoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_avatar_circle));
        } else if (REQUEST_LOGIN == loginState) {
            showUserInfo();
            if (activity.hasNetWork())
                userInfoRequest.getHttpRequest();
        }
    }

    /**
     * Order matters: initRecyclerView creates homeAdapter, and initHeader and initFooter then hand
     * their views to it.
     */
    private void initViews(View rootView) {
        swipeRefreshLayout = (SuperSwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnSwipeRefreshListener(this);
        LayoutConfigurator.instance().initSuperSwipeLayout(swipeRefreshLayout);
        initProgressViews(rootView);
        initRecyclerView(rootView);
        initHeader();
        initFooter();
        initGoTop(rootView);
    }

    /**
     * Builds a two-column grid. The adapter comes from NewHomeAdapter.getInstance and is marked as
     * the user-center variant before it is attached.
     */
    private void initRecyclerView(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rlv_user_center);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        homeAdapter = NewHomeAdapter.getInstance(activity, arguments);
        homeAdapter.setUserCenter(true);
        recyclerView.setAdapter(homeAdapter);
        recyclerView.addOnScrollListener(new UserCenterScrollListener(this));

    }

    /**
     * 上拉加载更多
     */
    final void loadMore() {
        // The checks run in order. No more pages shows a toast, a visible error page stops
        // silently, and no network resets the footer. Only then is currentPage advanced;
        // onMessageReceived rolls it back if the request fails.
        if (!hasMore) {
            activity.showShortToast(activity.getString(R.string.E_MSG_04));
            return;
        }
        if (netErrorView.isShown()) {
            return;
        }
        //网络不可用
        if (!activity.hasNetWork()) {
            activity.showShortToast("亲，网络好像走丢了(T＿T)");
            recyclerFooterChangeShow(0);
            return;
        }
        recyclerFooterChangeShow(1);
        currentPage++;
        //加载更多
        requestTaokeData(taokeParams);
    }

    private void showKbxInfo(UserInfoModle modle) {
        if (modle == null) {
            return;
        }
        // Uses the same yyyyMMddHHmmss form as kbxTime. Fixed-width digits running from year down
        // to second make plain string comparison follow time order.
        String currentTime = DateUtils.getCurrentTime("yyyyMMddHHmmss");
        //kbx icon
        String kbxIcon = modle.getKbxIcon();
        // The layout is made visible for an icon, a future countdown or a title. With none of
        // these, its visibility is not changed here.
        if (!StringUtils.isEmpty(kbxIcon)) {
            kbxLayout.setVisibility(View.VISIBLE);
            kbxIconView.setImageURI(kbxIcon);
        }
        //kbx countDownTimer

        kbxTime = modle.getKbxTime();
        kbxTitle = modle.getKbxTitle();
        if (!StringUtils.isEmpty(kbxTime) && currentTime.compareTo(kbxTime) < 0) {
            kbxLayout.setVisibility(View.VISIBLE);
            setTimerDate();
        } else {
            // Clearing kbxTime makes a still-running timer cancel itself on its next tick, so the
            // title set below stays in place.
            kbxTime = "";
            if (!StringUtils.isEmpty(kbxTitle)) {
                kbxLayout.setVisibility(View.VISIBLE);
                String textColor = modle.getKbxTColor();
                if (!StringUtils.isEmpty(textColor)) {
                    // Color.parseColor needs the leading #, so a bare hex value gets one added.
                    if (!textColor.startsWith("#")) {
                        textColor = "#" + textColor;
                    }
                    kbxTitleText.setTextColor(Color.parseColor(textColor));
                }
                kbxTitleText.setText(kbxTitle);
            }
        }
        // The click listener is attached every time, whether or not the layout was made visible.
        kbxLayout.setOnClickListener(new KbxUrlClickListener(this, modle));
    }

    /**
     * Parses kbxTime and cancels any running timer. If the target has already passed, it shows the
     * title; otherwise it shows the remaining time at once and starts a one-second countdown. A
     * parse error hides the title text instead.
     */
    private void setTimerDate() {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            Date kbxDate = format.parse(kbxTime);
            long timeSpan = kbxDate.getTime();
            long nowSpan = new Date().getTime();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            long total = timeSpan - nowSpan;
            if (total <= 0) {
                kbxTitleText.setText(kbxTitle);
                return;
            } else {
                setTimerText(total);
                countDownTimer = new KbxCountDownTimer(total, 1000, this);

                countDownTimer.start();
            }
        } catch (Exception e) {
            kbxTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Formats the remaining time as hours:minutes:seconds, each part at least two digits. Example:
     * 3,725,000 ms is 3725 s, 62 min and 1 h, giving "01:02:05". Hours do not wrap at 24, so 100
     * hours shows as "100:00:00". The parameter is reused to hold the minute and second parts.
     */
    private void setTimerText(long millisUntilFinished) {
        StringBuilder builder = new StringBuilder();
        long seconds = millisUntilFinished / 1000;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        if (hours < 10) {
            builder.append("0" + hours);
        } else {
            builder.append("" + hours);
        }
        builder.append(":");
        millisUntilFinished = minutes % 60;
        if (millisUntilFinished < 10) {
            builder.append("0" + millisUntilFinished);
        } else {
            builder.append("" + millisUntilFinished);
        }
        builder.append(":");
        millisUntilFinished = seconds % 60;
        if (millisUntilFinished < 10) {
            builder.append("0" + millisUntilFinished);
        } else {
            builder.append("" + millisUntilFinished);
        }
        if (kbxTitleText != null) {
            kbxTitleText.setText(builder.toString());
        }
    }

    /**
     * Values above 1 or below 0 are clamped and set with setAlpha. In-range values use a
     * zero-length AlphaAnimation with fillAfter, so the alpha is held by the animation rather than
     * by the view property.
     */
    private void setHeaderAlpha(float alpha) {
        if (alpha > 1) {
            headBgLayout.setAlpha(1);
        } else if (alpha < 0) {
            headBgLayout.setAlpha(0);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            headBgLayout.startAnimation(alphaAnimation);
        }
    }

    /**
     * Builds the login query from login details stored in preferences. LinkedHashMap keeps the
     * order mid, head, name, type.
     */
    private String getLoginUrl() {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("mid", PreferenceUtils.getString(activity, "login_mid"));
        values.put("head", PreferenceUtils.getString(activity, "uer_logo_url"));
        values.put("name", PreferenceUtils.getString(activity, "uer_nick_name"));
        values.put("type", PreferenceUtils.getString(activity, "login_type"));
        return ApiUrls.getGetUrl(activity, ApiUrls.LOGIN_URL, values);
    }

    /**
     * Requests banners for the usersettingnew identifier, the same identifier the home and list
     * requests send.
     */
    private String getBannerUrl() {
        LinkedHashMap<String, String> values = new LinkedHashMap<>();
        values.put("identifier", "usersettingnew");
        return ApiUrls.getGetUrl(activity, ApiUrls.BANNER_URL, values);
    }

    /**
     * Drops any queued user-info message first, so an older response cannot update the header
     * after this one is requested. No cache key is set on this request.
     */
    private void requestUserInfo() {
        handler.removeMessages(MSG_USER_INFO);
        HttpRequest request = new DataRequest(activity, getUserInfoUrl(), handler, MSG_USER_INFO);
        request.setBaseJsonAnalyze(new ResponseAnalyzer());
        request.getHttpRequest();
    }

    private String getUserInfoUrl() {
        return ApiUrls.getGetUrl(activity, ApiUrls.USER_INFO_URL, new HashMap<String, String>());
    }

    /**
     * Starts from the url_params map in the fragment arguments when present, then sets identifier
     * to usersettingnew.
     */
    private String getHomeUrl() {
        HashMap<String, String> params = null;
        if (arguments != null && arguments.containsKey("url_params")) {
            params = (HashMap<String, String>) arguments.getSerializable("url_params");
        }
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("identifier", "usersettingnew");
        return ApiUrls.getGetUrl(activity, ApiUrls.NEW_HOME_URL, params);
    }

    /**
     * msg decides how the response is handled: MSG_HOME rebuilds the list, while MSG_BANNER may
     * update it in place. The URL doubles as cache key with a save time of 300. needRefresh is
     * passed to setRefresh as it stands at call time.
     */
    private void requestHomeData(int msg) {
        String url = getHomeUrl();
        homeRequest = new DataRequest(activity, url, handler, msg);
        homeRequest.setBaseJsonAnalyze(new ResponseAnalyzer());
        homeRequest.setCacheKey(url);
        homeRequest.setSaveTime(300);
        homeRequest.setRefresh(needRefresh);
        homeRequest.getHttpRequest();
    }

    /**
     * Sends the list request for currentPage, which getTaokeUrl writes into params, then clears
     * isLoading. The response arrives as MSG_MORE.
     */
    private void requestTaokeData(HashMap<String, String> params) {
        String url = getTaokeUrl(params);
        taokeRequest = new DataRequest(activity, url, handler, MSG_MORE);
        taokeRequest.setBaseJsonAnalyze(new ResponseAnalyzer());
        taokeRequest.setCacheKey(url);
        taokeRequest.setSaveTime(300);
        taokeRequest.setRefresh(needRefresh);
        taokeRequest.getHttpRequest();
        isLoading = false;
    }

    /**
     * Fixes the page size at 20. Example: after two loadMore calls starting from page 1, pageindex
     * is sent as 3.
     */
    private String getTaokeUrl(HashMap<String, String> params) {
        if (params == null || params.size() == 0) {
            params = new HashMap<>();
        }
        params.put("pagesize", "20");
        params.put("pageindex", String.valueOf(currentPage));

        return ApiUrls.getGetUrl(activity, ApiUrls.TAO_KE_SEARCH_URL, params);
    }

    /**
     * isNeedShare false is stored in the bundle, while true leaves the key absent. The params are
     * merged into the URL before the activity opens it.
     */
    private void openWebPage(String url, boolean isNeedShare, HashMap<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        Bundle bundle = new Bundle();
        if (!isNeedShare) {
            bundle.putBoolean("isNeedShare", false);
        }
        url = ApiUrls.getGetUrl(activity, url, params);
        activity.skipToWebPage(url, bundle);
    }

    /**
     * Inflated with no parent and handed to the adapter. The no-more-data image is loaded from a
     * local path built from the app_bottom_no_data preference, with app_bottom_defalt passed as
     * the default drawable.
     */
    private void initFooter() {
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.item_recyclerview_footer, null);
        footerLayout = (LinearLayout) footerView.findViewById(R.id.ll_recycler_footer);
        noDataLayout = (RelativeLayout) footerView.findViewById(R.id.rl_no_data);
        noMoreDataLayout = (RelativeLayout) footerView.findViewById(R.id.rl_no_more_data);
        ImageView footerImageView = (ImageView) footerView.findViewById(R.id.iv_no_more_data);
        String appBottomNoData = PreferenceUtils.getString(activity, "app_bottom_no_data");
        CommonUtils.loadLocalImageData(activity, footerImageView, appBottomNoData, Constdata.getAppBottomPic(activity) + StringUtils.getFilePathPostfix(appBottomNoData), R.drawable.app_bottom_defalt);
        homeAdapter.setFooterView(footerView);
    }

    /**
     * Footer states: -1 hides all three parts, and 0 keeps only the no-more-data area INVISIBLE so
     * it holds its space. 1 shows the loading footer, 2 the no-data view and 3 the no-more-data
     * view. Any other value changes nothing, and nothing happens before the adapter has a footer.
     */
    public void recyclerFooterChangeShow(int footerStates) {
        if (homeAdapter.getFooterView() == null) {
            return;
        }
        if (-1 == footerStates) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.GONE);
        } else if (0 == footerStates) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.INVISIBLE);
        } else if (1 == footerStates) {
            footerLayout.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.GONE);
        } else if (2 == footerStates) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noMoreDataLayout.setVisibility(View.GONE);
        } else if (3 == footerStates) {
            footerLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.GONE);
            noMoreDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header is inflated without a parent and given to the adapter as its header view. The QR
     * and right images route their clicks to onClick.
     */
    private void initHeader() {
        View view = LayoutInflater.from(activity).inflate(R.layout.user_center_list_head_layout, null);
        myHeadView = view.findViewById(R.id.include_myhead);
        headBgLayout = view.findViewById(R.id.rl_head_bg);
        headQrImage = (ImageView) view.findViewById(R.id.iv_head_qr);
        headQrImage.setOnClickListener(this);
        headRightImage = (ImageView) view.findViewById(R.id.iv_head_right);
        headRightImage.setOnClickListener(this);
        newFlagView = view.findViewById(R.id.v_new_flag);
        bindHeaderViews(view);
        homeAdapter.setHeaderView(view);
    }

    /**
     * Only looks up header views; the name text and avatar are the two click targets set here.
     */
    private void bindHeaderViews(View view) {
        userNameText = (TextView) view.findViewById(R.id.tv_user_name);
        userNameText.setOnClickListener(this);
        userPhotoView = (ImageNetView) view.findViewById(R.id.iv_user_photo);
        userPhotoView.setOnClickListener(this);
        kbxIconView = (ImageNetView) view.findViewById(R.id.inv_kbx_icon);
        kbxTitleText = (TextView) view.findViewById(R.id.tv_kbx_title);
        kbxLayout = (RelativeLayout) view.findViewById(R.id.rl_kbx);
        adTextView = (TextView) view.findViewById(R.id.tv_ad);
        adTextView1 = (TextView) view.findViewById(R.id.tv_ad_1);
        adTextView2 = (TextView) view.findViewById(R.id.tv_ad_2);
        userInfoAllLayout = (RelativeLayout) view.findViewById(R.id.rl_user_info_all);
        userInfoOneLayout = (LinearLayout) view.findViewById(R.id.ll_user_info_one);
        viceTitleOne = (TextView) view.findViewById(R.id.tv_user_info_vice_title_one);
        titleOne = (TextView) view.findViewById(R.id.tv_user_info_title_one);
        dividerOne = view.findViewById(R.id.v_divider_one);
        userInfoTwoLayout = (LinearLayout) view.findViewById(R.id.ll_user_info_two);
        viceTitleTwo = (TextView) view.findViewById(R.id.tv_user_info_vice_title_two);
        titleTwo = (TextView) view.findViewById(R.id.tv_user_info_title_two);
        dividerTwo = view.findViewById(R.id.v_divider_two);
        userInfoThreeLayout = (LinearLayout) view.findViewById(R.id.ll_user_info_three);
        viceTitleThree = (TextView) view.findViewById(R.id.tv_user_info_vice_title_three);
        titleThree = (TextView) view.findViewById(R.id.tv_user_info_title_three);
        dividerThree = view.findViewById(R.id.v_divider_three);
        userInfoFourLayout = (LinearLayout) view.findViewById(R.id.ll_user_info_four);
        viceTitleFour = (TextView) view.findViewById(R.id.tv_user_info_vice_title_four);
        titleFour = (TextView) view.findViewById(R.id.tv_user_info_title_four);
    }

    /**
     * The go-up arrow and the count view each get their own listener class, and each is given this
     * fragment.
     */
    private void initGoTop(View view) {
        goUpImage = (ImageView) view.findViewById(R.id.iv_go_up);
        countView = view.findViewById(R.id.in_lv_count);
        visibleCountText = (TextView) view.findViewById(R.id.tv_visible_count);
        totalCountText = (TextView) view.findViewById(R.id.tv_total_count);
        goUpImage.setOnClickListener(new UserCenterTopClickListener(this));
        countView.setOnClickListener(new ScrollToTopClickListener(this));
    }

    /**
     * The progress view starts VISIBLE and stays until hideProgress runs on a response.
     */
    private void initProgressViews(View view) {
        progressView = view.findViewById(R.id.in_progress);
        progressView.setVisibility(View.VISIBLE);
        netErrorView = view.findViewById(R.id.in_net_error_page);
        noDataView = view.findViewById(R.id.in_no_data);
    }

    /**
     * Builds the login request but does not send it; its response is parsed under REQUEST_LOGIN.
     */
    private void createLoginRequest() {
        loginRequest = new DataRequest(activity, getLoginUrl(), handler, REQUEST_LOGIN);
        loginRequest.setBaseJsonAnalyze(new ResponseAnalyzer());
    }

    /**
     * Builds the message-center request into userInfoRequest without sending it. It is cached by
     * its URL with save time 300 and never asks for a refresh.
     */
    private void createMsgTypeRequest() {
        handler.removeMessages(MSG_MSG_TYPES);
        String msgCenterUrl = getMsgCenterUrl();
        userInfoRequest = new DataRequest(activity, msgCenterUrl, handler, MSG_MSG_TYPES);
        userInfoRequest.setBaseJsonAnalyze(new ResponseAnalyzer());
        userInfoRequest.setCacheKey(msgCenterUrl);
        userInfoRequest.setSaveTime(300);
        userInfoRequest.setRefresh(false);
    }

    private String getMsgCenterUrl() {
        return ApiUrls.getGetUrl(activity, ApiUrls.MSG_CENTER, new HashMap<String, String>());
    }

    /**
     * Hides every slot and divider, then fills slots from the highest down through switch
     * fall-through. Example: 3 banners bind slots 3, 2 and 1 and show dividers 2 and 1. More than
     * four banners reaches default and hides the whole area, as does a null or empty list.
     */
    private void showTopBanners(LinkedList<BannerModle> hot_question) {
        if (hot_question != null && hot_question.size() > 0) {
            userInfoAllLayout.setVisibility(View.VISIBLE);
            userInfoOneLayout.setVisibility(View.GONE);
            userInfoTwoLayout.setVisibility(View.GONE);
            userInfoThreeLayout.setVisibility(View.GONE);
            userInfoFourLayout.setVisibility(View.GONE);
            dividerOne.setVisibility(View.GONE);
            dividerTwo.setVisibility(View.GONE);
            dividerThree.setVisibility(View.GONE);
            switch (hot_question.size()) {
                default:
                    userInfoAllLayout.setVisibility(View.GONE);
                    break;
                case 4:
                    bindBannerItem(hot_question.get(3), userInfoFourLayout, titleFour, viceTitleFour, 4, hot_question.size());
                    dividerThree.setVisibility(View.VISIBLE);
                case 3:
                    bindBannerItem(hot_question.get(2), userInfoThreeLayout, titleThree, viceTitleThree, 3, hot_question.size());
                    dividerTwo.setVisibility(View.VISIBLE);
                case 2:
                    bindBannerItem(hot_question.get(1), userInfoTwoLayout, titleTwo, viceTitleTwo, 2, hot_question.size());
                    dividerOne.setVisibility(View.VISIBLE);
                case 1:
                    bindBannerItem(hot_question.get(0), userInfoOneLayout, titleOne, viceTitleOne, 1, hot_question.size());
                    break;
            }
        } else {
            userInfoAllLayout.setVisibility(View.GONE);
        }
    }

    /**
     * slot is the 1-based slot and count is the number of slots shown. Only slots 1 to 3 can carry a
     * vice-title badge, because of the slot < 4 check; index 0 of viceTextViews is never used.
     */
    private void bindBannerItem(BannerModle bannerModle, LinearLayout slotLayout, TextView titleText, TextView viceTitle, int slot, int count) {
        titleText.setText(bannerModle.getBanner_title());
        viceTitle.setText(bannerModle.getBanner_flag());
        slotLayout.setOnClickListener(new UserCenterCategoryClickListener(this, bannerModle));
        slotLayout.setVisibility(View.VISIBLE);

        // A badge that already exists for this slot is reused and first removed from the layout,
        // so repeated calls never add a second copy.
        if (!StringUtils.isEmpty(bannerModle.getBanner_vicetitle()) && slot < 4) {
            if (viceTextViews[slot] == null) {
                viceTextViews[slot] = new TextView(activity);
            } else {
                userInfoAllLayout.removeView(viceTextViews[slot]);

            }
            viceTextViews[slot].setText(bannerModle.getBanner_vicetitle());
            viceTextViews[slot].setBackgroundResource(R.drawable.coin_value);
            viceTextViews[slot].setGravity(Gravity.CENTER);
            viceTextViews[slot].setPadding(0, 0, 0, CommonUtils.dip2px(activity, 5));
            viceTextViews[slot].setTextSize(12);
            viceTextViews[slot].setTextColor(activity.getResources().getColor(R.color.white));
            float textLength = CommonUtils.getTextViewContentLength(viceTitle);
            // Places the badge by slot. Example: viceTitle text 40 px wide, screen 1080 px, 3 slots,
            // slot 2 gives x = 40 + 360 * 3 = 1120, so the left margin is 560 px minus 3 dp.
            int x = (int) textLength + (CommonUtils.getWinWidth(activity) / count) * (2 * slot - 1);
            int margin = x / 2;
            textLength = CommonUtils.getTextViewContentLength(viceTextViews[slot]);
            // The badge is its text width plus 5 dp wide and 22 dp high. Its left margin is pulled
            // in by 3 dp, and its top margin is 5 dp.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) textLength + CommonUtils.dip2px(activity, 5), CommonUtils.dip2px(activity, 22));
            params.setMargins(margin - CommonUtils.dip2px(activity, 3), CommonUtils.dip2px(activity, 5), 0, 0);
            userInfoAllLayout.addView(viceTextViews[slot], params);
        } else if (slot < 4) {
            if (viceTextViews[slot] != null)
                userInfoAllLayout.removeView(viceTextViews[slot]);

        }
    }

    /**
     * All three texts are hidden first, then up to three entries are shown by position. An entry
     * with an empty title leaves its own text hidden, and later entries do not shift into it.
     */
    private void showAdTexts(LinkedList<BannerModle> userInfoAD) {
        TextView[] views = {adTextView, adTextView1, adTextView2};
        for (TextView view : views) {
            view.setVisibility(View.GONE);
        }
        if (userInfoAD != null && userInfoAD.size() > 0) {
            for (int i = 0; i < userInfoAD.size() && i < views.length; i++) {
                BannerModle modle = userInfoAD.get(i);
                if (!StringUtils.isEmpty(modle.getBanner_title())) {
                    views[i].setVisibility(View.VISIBLE);
                    views[i].setText(modle.getBanner_title());
                    views[i].setOnClickListener(new UserCenterBannerClickListener(this, modle));
                }
            }
        }
    }

    // Shows the new-message flag when a message type has a message newer than the last look at the message center
    private void updateMessageFlag(View flagView, Context context, List<MsgTypeModle> msgTypes) {
        // With no recorded look time, the flag is shown. Otherwise dates are compared as strings,
        // and the flag shows on the first type whose latest date is not before the look time, so
        // an equal date also counts. A null list or any exception hides the flag.
        try {
            if (msgTypes != null) {
                String lookTime = PreferenceUtils.getString(context, "msg_center_look_time", "");
                if (StringUtils.isEmpty(lookTime)) {
                    flagView.setVisibility(View.VISIBLE);
                } else {
                    Log.e("appMessageTypeList", lookTime);
                    flagView.setVisibility(View.GONE);
                    for (MsgTypeModle msgType : msgTypes) {
                        Log.e("appMessageTypeList", msgType.getLatestMessageDate());
                        if (StringUtils.isEmpty(msgType.getLatestMessageDate())
                                || lookTime.compareTo(msgType.getLatestMessageDate()) > 0) {
                            continue;
                        }
                        Log.e("appMessageTypeList", "" + lookTime.compareTo(msgType.getLatestMessageDate()));
                        flagView.setVisibility(View.VISIBLE);
                        return;
                    }
                }
            } else {
                flagView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            flagView.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the name and avatar from preferences; an empty photo URL falls back to the default
     * circle avatar.
     */
    private void showUserInfo() {
        String photoUrl = PreferenceUtils.getString(activity, "uer_logo_url");
        if (!StringUtils.isEmpty(photoUrl)) {
            userPhotoView.setCircleImage(photoUrl);
        } else {
            userPhotoView.setImageDrawable(activity.getResources().getDrawable(R.drawable.default_avatar_circle));
        }
        userNameText.setText(PreferenceUtils.getString(activity, "uer_nick_name"));
    }

    /**
     * The login result comes back to onActivityResult under requestCode.
     */
    private void openLogin(int requestCode) {
        startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
        activity.activityAnim();
    }

    /**
     * The new-message flag is hidden before the screen opens, not when the user returns.
     */
    private void openMessageCenter() {
        newFlagView.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        bundle.putString("skip_to", "my_msg");
        bundle.putString("skip_title", "消息中心");
        activity.openActivity(RefreshListActivity.class, bundle, 0);
    }

    /**
     * Clears the adapter even when urlList is null or empty, which leaves it empty.
     */
    private void replaceListData(List<BaseModle> urlList) {
        homeAdapter.clear();
        if (urlList != null && urlList.size() > 0) {
            homeAdapter.addDatas(urlList);
        }
    }

    /**
     * Clears the adapter only on page 1, so later pages append. An empty list shows the no-data
     * footer instead of adding anything.
     */
    private void displayList(List<BaseModle> baseModles) {
        if (netErrorView.isShown()) {
            netErrorView.setVisibility(View.GONE);
        }
        if (1 == currentPage) {
            homeAdapter.clear();
        }
        if (baseModles.size() > 0) {
            homeAdapter.addDatas(baseModles);
        } else {
            recyclerFooterChangeShow(2);

        }
    }

    // On the first page the header modules are placed in front of the loaded list
    private void handleListResponse(List<BaseModle> list) {
        // A list query with taoketype cointask switches the adapter into its coin-task mode.
        if (taokeParams != null && "cointask".equals(taokeParams.get("taoketype"))) {
            homeAdapter.setCoinTask(true);
        }
        isLoading = true;
        int headSize;
        // headSize counts how many entries of list are modules rather than rows; later pages
        // contain rows only.
        if (1 == currentPage) {
            homeAdapter.clear();
            list.addAll(0, cachedBanners);
            headSize = cachedBanners.size();
        } else {
            headSize = 0;
        }
        // Example: four modules and 20 rows on page 1 give 24 > 4, so everything is added and
        // paging continues.
        if (list.size() > headSize) {
            hasMore = true;
            recyclerFooterChangeShow(0);
            homeAdapter.addDatas(list);
        } else if (1 == currentPage && list.size() == headSize && headSize > 0) {
            hasMore = false;
            list.remove(list.size() - 1);
            recyclerFooterChangeShow(-1);
            homeAdapter.addDatas(list);
        } else {
            // No rows on a later page shows the no-more-data footer, while an empty first page
            // with no modules hides the footer.
            if (currentPage > 1) {
                recyclerFooterChangeShow(3);
            } else {
                recyclerFooterChangeShow(-1);
            }
            hasMore = false;
        }
    }

    /**
     * Also ends a refresh: needRefresh is cleared here, so requests sent after the first handled
     * response pass false to setRefresh.
     */
    private void hideProgress() {
        needRefresh = false;
        progressView.setVisibility(View.GONE);
    }

    /**
     * 列表滑动监听
     */
    void updateGoTopVisibility(int dy) {
        // Acts only when more entries have loaded than there are modules. Scrolling down by more
        // than 5 px shows the go-up arrow and updates the counts, and scrolling up by more than 5
        // px hides the count view; smaller moves change nothing. Example: loadedCount 30 with 25
        // entries shows "25" over "25".
        if (loadedCount > headCount) {
            if (dy > 5) {
                if (!goUpImage.isShown()) {
                    goUpImage.setVisibility(View.VISIBLE);
                }
                int visible = loadedCount;
                int total = homeAdapter.getmDatas().size();
                if (visible > total) {
                    visible = total;
                }
                visibleCountText.setText("" + visible);
                totalCountText.setText("" + total);
            } else if (dy < -5) {
                if (countView.isShown()) {
                    countView.setVisibility(View.GONE);
                }
            }
        } else {
            if (countView.isShown()) {
                countView.setVisibility(View.GONE);
            }
            if (goUpImage.isShown()) {
                goUpImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Static, so it holds no implicit reference to the fragment; WeakCountDownTimer hands the
     * fragment to tick and onFinish.
     */
    static class KbxCountDownTimer extends WeakCountDownTimer<UserCenterListFragment> {

        KbxCountDownTimer(long millisInFuture, long countDownInterval, UserCenterListFragment mLeftTimer) {
            super(millisInFuture, countDownInterval, mLeftTimer);
        }

        @Override
        protected void tick(UserCenterListFragment fragment, long millisUntilFinished) {
            // An emptied kbxTime means showKbxInfo switched to the plain title, so the timer
            // cancels itself instead of overwriting it.
            if (!StringUtils.isEmpty(fragment.kbxTime)) {
                fragment.setTimerText(millisUntilFinished);
            } else {
                if (fragment.countDownTimer != null) {
                    fragment.countDownTimer.cancel();
                }
            }
        }

        @Override
        public void onFinish(UserCenterListFragment fragment) {
            // Puts the title back once the countdown reaches zero.
            fragment.kbxTitleText.setText(fragment.kbxTitle);
        }
    }

    /**
     * Turns each response into the Bundle entries that onMessageReceived reads, choosing by
     * taskId. Setting requset_ok true lets the message pass the handler's success check.
     */
    class ResponseAnalyzer extends BaseRequestHandler {

        @Override
        public void analyzeResult(JSONObject result, Bundle bundle, int taskId) {
            switch (taskId) {
                // requset_ok is set only when userInfo parses. The banner and ad lists are added
                // independently, and onMessageReceived handles this case without checking the
                // flag.
                case MSG_USER_INFO:
                    try {
                        if (result.has("userInfo")) {
                            String infoString = result.getString("userInfo");
                            if (!StringUtils.isEmpty(infoString)) {
                                UserInfoModle info = JsonUtil.jsonObjectToBean(new JSONObject(infoString), UserInfoModle.class);
                                bundle.putSerializable("userInfo", info);
                                bundle.putBoolean("requset_ok", true);
                            } else {
                                bundle.putString("error_msg", "数据解析异常");
                            }
                        }
                        if (result.has("userInfoNew")) {
                            String banner = result.getString("userInfoNew");
                            if (!StringUtils.isEmpty(banner)) {
                                LinkedList<BannerModle> modles = (LinkedList) JsonUtil.jsonArrayToBeanList(new JSONArray(banner), BannerModle.class);
                                bundle.putSerializable("userInfoNew", modles);
                            }
                        }
                        if (result.has("userInfoAD")) {
                            String ads = result.getString("userInfoAD");
                            if (!StringUtils.isEmpty(ads)) {
                                LinkedList<BannerModle> modles = (LinkedList) JsonUtil.jsonArrayToBeanList(new JSONArray(ads), BannerModle.class);
                                bundle.putSerializable("userInfoAD", modles);
                            }
                        }
                    } catch (Exception e) {
                        bundle.putBoolean("requset_ok", false);
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_MSG_TYPES:
                    try {
                        // An empty or "{}" body counts as success with no rows, while "rows"
                        // present but empty produces only an error message.
                        if (!StringUtils.isEmpty(result.toString()) && !"{}".equals(result.toString())) {
                            if (result.has("rows")) {
                                String resultData = result.getString("rows");
                                if (!StringUtils.isEmpty(resultData)) {
                                    JSONArray dataArray = new JSONArray(resultData);
                                    LinkedList<MsgTypeModle> bannerModles = (LinkedList<MsgTypeModle>) JsonUtil.jsonArrayToBeanList(dataArray, MsgTypeModle.class);
                                    bundle.putSerializable("rows", bannerModles);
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
                case MSG_MORE:
                    try {
                        // A non-empty body without "rows" sets no flag, which onMessageReceived
                        // treats as a failure.
                        if (!StringUtils.isEmpty(result.toString()) && !"{}".equals(result.toString())) {
                            if (result.has("rows")) {

                                String resultData = result.getString("rows");
                                JSONArray dataArray = new JSONArray(resultData);
                                LinkedList<YouHuiListModle> bannerModles = (LinkedList<YouHuiListModle>) JsonUtil.jsonArrayToBeanList(dataArray, YouHuiListModle.class);
                                bundle.putSerializable("list", bannerModles);
                                bundle.putBoolean("requset_ok", true);
                            }
                        } else {
                            bundle.putBoolean("requset_ok", true);
                        }
                    } catch (Exception e) {
                        bundle.putBoolean("requset_ok", false);
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
                case MSG_BANNER:
                case MSG_HOME:
                    try {
                        if (!StringUtils.isEmpty(result.toString()) && !"{}".equals(result.toString())) {

                            // Each key in PAGE_AD_KEYS that appears in the response is stored as a
                            // BannerModle list under the same key.
                            for (String key : BaseRequestHandler.PAGE_AD_KEYS) {
                                if (result.has(key)) {
                                    String resultData = result.getString(key);
                                    if (resultData != null) {
                                        bundle.putSerializable(key, (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(resultData), BannerModle.class));
                                        bundle.putBoolean("requset_ok", true);
                                    } else {
                                        bundle.putString("error_msg", "数据解析异常");
                                    }
                                }
                            }

                            // Any one of banner, hot_youhui or an ad key is enough to mark
                            // success. A non-empty body with none of them sets no flag and fails
                            // the check.
                            if (result.has("banner")) {
                                String resultData = result.getString("banner");
                                JSONArray dataArray = new JSONArray(resultData);
                                LinkedList<HomeModle> bannerModles = (LinkedList<HomeModle>) JsonUtil.jsonArrayToBeanList(dataArray, HomeModle.class);
                                bundle.putSerializable("banner", bannerModles);
                                bundle.putBoolean("requset_ok", true);
                            }

                            if (result.has("hot_youhui")) {
                                String resultData = result.getString("hot_youhui");
                                if (resultData != null) {
                                    bundle.putSerializable("hot_youhui", (LinkedList<BannerModle>) JsonUtil.jsonArrayToBeanList(new JSONArray(resultData), BannerModle.class));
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
                case REQUEST_LOGIN:
                    try {
                        // The whole response is the user model. A null result is reported as a
                        // failure, so the handler never receives a missing model.
                        UserInfoModle modle = JsonUtil.jsonObjectToBean(result, UserInfoModle.class);
                        if (modle == null) {
                            bundle.putBoolean("requset_ok", false);
                            bundle.putString("error_msg", "获取用户数据失败");
                        } else {
                            bundle.putSerializable("data", modle);
                            bundle.putBoolean("requset_ok", true);
                        }
                    } catch (Exception e) {
                        bundle.putBoolean("requset_ok", false);
                        bundle.putString("error_msg", "数据解析异常");
                    }
                    break;
            }

        }
    }

    /**
     * Adds nothing to HttpRequest. The msg_id given here is the constant that onMessageReceived
     * switches on as what and the analyzer matches as taskId.
     */
    class DataRequest extends HttpRequest {

        public DataRequest(BaseActivity activity, String url, Handler handler, int msg_id) {
            super(activity, url, handler, msg_id);
        }
    }

    /**
     * Full reload: marks a refresh, saves the page in prePage so a failure can restore it, and
     * requests page 1 as MSG_HOME.
     */
    @Override
    public void updateData() {
        super.updateData();
        needRefresh = true;
        prePage = currentPage;
        currentPage = 1;
        requestHomeData(MSG_HOME);
    }

    /**
     * The avatar opens login when logged out and settings otherwise. The QR image always opens
     * settings. The name text opens login only when logged out and does nothing when logged in.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_user_photo:
                if (loginState == 0) {
                    openLogin(REQUEST_LOGIN);
                    return;
                }
                startActivityForResult(new Intent(activity, SettingActivity.class), REQUEST_SETTING);
                activity.activityAnim();
                break;
            case R.id.iv_head_qr:
                startActivityForResult(new Intent(activity, SettingActivity.class), REQUEST_SETTING);
                activity.activityAnim();
                break;
            case R.id.iv_head_right:
                openMessageCenter();
                activity.addUmengEventTrack(activity, "user_msg", "用户消息中心", "click", "用户消息中心");
                break;
            case R.id.tv_user_name:
                if (loginState == 0) {
                    openLogin(REQUEST_LOGIN);
                }
                break;
        }
    }

}

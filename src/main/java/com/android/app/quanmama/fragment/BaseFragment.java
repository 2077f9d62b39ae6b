/*
 * Drives a fragment's page ads and page-level state from network request results. Each result
 * arrives as a Message on the FragmentHandler created in onAttach, which passes it to
 * handleDataMessage. On a successful result that applies activity-wide ads through the activity,
 * then calls setBasePageAd, which reads one bundle entry per PAGE_AD_KEYS index and dispatches to
 * the head ad, hot category dialog, four side ads, promote bar or notification code. The side ads
 * share sideAdViews and slideEnabled with onListScrolled and AdSlideRunner, which slide them half
 * out while a list scrolls and back once scrolling has stopped for about a second. Lifecycle
 * callbacks also report UMeng page start and end, and re-run updateData when the user's sex type
 * or login state changed while the page was away.
 */
package com.android.app.quanmama.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.activity.MainActivity;
import com.android.app.quanmama.bean.AdBannerModle;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.UserInfoModle;
import com.android.app.quanmama.dao.WeakMessageHandler;
import com.android.app.quanmama.fragment.main.UserCenterListFragment;
import com.android.app.quanmama.fragment.main.home.FuliAllFragment;
import com.android.app.quanmama.http.analyze.BaseRequestHandler;
import com.android.app.quanmama.scroll.DragHelper;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.DownloadNotifier;
import com.android.app.quanmama.utils.InterstitialAdManager;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;
import com.android.app.quanmama.view.ImageNetView;
import com.android.app.quanmama.wedget.headerviewpager.HeaderViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import com.nineoldandroids.animation.ObjectAnimator;

/**
 * Common base for the app's fragments: request result handling, UMeng page tracking,
 * sex type / login state refresh, and the page ads (head ad, hot category dialog,
 * side ads, promote bar and notifications).
 */
public class BaseFragment extends Fragment implements HeaderViewPager.HeaderScrollListener {

    /** 头部广告图片 */
    protected ImageNetView headAdView;

    public int currentPage = 1;  //当前页
    public int prePage = 0;  //之前页
    /**
     * Sex type last read from UserInfoModle; set in onCreate and re-read by onHiddenChanged and
     * onResume right before they call updateData.
     */
    public String currentSexType = "0";  //当前的性别
    /**
     * Login state from onCreate, compared in onResume; it is only refreshed there, together with
     * currentSexType, when updateData is about to run.
     */
    private boolean loggedIn = false;    //当前的登录状态
    public View mView;
    /**
     * Created in onAttach and null before it; carries request results to handleDataMessage and
     * also schedules AdSlideRunner, so onPause clears every pending callback on it.
     */
    public WeakMessageHandler handler; // 异步消息处理者

    /**是否是淘客菜单搜索界面*/
    protected boolean taoKeMenuSearch = false;
    protected int flag = -1; //tab标签，有的activity同个fragment多次使用时用作判断

    /**保存四个side广告位引用*/
    protected ImageNetView[] sideAdViews = {null, null, null, null};
    /**whether each side ad may slide out when the list scrolls*/
    final boolean[] slideEnabled = {true,true,true,true};
    /**促销条*/
    View promoteBarView;
    /**
     * Timer text inside the current promote bar; set only when the banner has article_endtime, and
     * updateCountdownText does nothing while it is null.
     */
    private TextView promoteTimeText;
    /**
     * At most one countdown runs: showPromoteBar cancels the previous one before starting another,
     * and onDestroy cancels it.
     */
    private PromoteCountdown promoteCountdown;

    /**
     * Created lazily by the first large scroll in onListScrolled; stopped in onPause and
     * onDestroy, restarted in onResume.
     */
    private AdSlideRunner slideRunner;
    private DragHelper dragHelper;

    /**
     * The cast means any hosting activity must be a BaseActivity; after detach getActivity returns
     * null, which the ad methods check for.
     */
    public BaseActivity getMyActivity() {
        return (BaseActivity) getActivity();
    }

    public boolean isNullString(String str) {
        return StringUtils.isEmpty(str);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new handler is built on every attach, so results delivered through it reach this
        // fragment instance.
        handler = new FragmentHandler(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Snapshot taken before any view exists, giving onHiddenChanged and onResume a baseline
        // for detecting later changes.
        currentSexType = UserInfoModle.getUserSexType(getContext());
        loggedIn = UserInfoModle.isLogin(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (headAdView != null) {
            headAdView = null;
        }
        // Stops further ticks from reaching updateCountdownText once the fragment is gone.
        if (promoteCountdown != null) {
            promoteCountdown.cancel();
        }
        // Unlike onPause, also drops the runner so a later scroll builds a fresh one.
        if (slideRunner != null) {
            slideRunner.stop();
            slideRunner = null;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //如果性别改变重新刷新部分数据
        try {
            if (currentSexType != UserInfoModle.getUserSexType(getContext())) {
                // UserCenterListFragment is left out of this refresh; other fragments update the
                // stored sex type before updateData so the next check starts from the new value.
                // Any exception from the lookup or refresh is swallowed, so toggling visibility
                // never crashes the host.
                if (!(this instanceof UserCenterListFragment)) {
                    currentSexType = UserInfoModle.getUserSexType(getContext());
                    //部分地方更新数据
                    updateData();
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Passing null removes every pending callback and message, including undelivered
            // request results and the slide runner's next tick.
            handler.removeCallbacksAndMessages(null);
        }
        if (slideRunner != null) {
            slideRunner.stop();
        }
        //友盟页面统计
        if (getArguments() != null) {
            // The page name is the currentpage argument, falling back to the class's simple name;
            // onResume derives it the same way so start and end events pair up.
            MobclickAgent.onPageEnd(getArguments().getString("currentpage",getClass().getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(getClass().getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟页面统计
        if (getArguments() != null) {
            MobclickAgent.onPageStart(getArguments().getString("currentpage",getClass().getSimpleName()));
        } else {
            MobclickAgent.onPageStart(getClass().getSimpleName());
        }
        // Either a sex-type or a login change triggers a refresh, except for fragments nested in
        // FuliAllFragment and for UserCenterListFragment; in those cases the stored values are
        // left as they were.
        if (currentSexType != UserInfoModle.getUserSexType(getContext()) || loggedIn != UserInfoModle.isLogin(getContext())) {
            //如果性别或者登录状态改变了::重新刷新部分数据
            if (!(getParentFragment() instanceof FuliAllFragment) && !(this instanceof UserCenterListFragment)) {
                // Both values are refreshed before updateData so the same change does not trigger
                // another refresh on the next resume.
                loggedIn = UserInfoModle.isLogin(getContext());
                currentSexType = UserInfoModle.getUserSexType(getContext());
                //部分地方更新数据
                updateData();
            }
        }
        if (slideRunner != null) {
            // Restarts the tick loop that onPause stopped; the runner only exists once the list
            // has scrolled.
            slideRunner.start();
        }
    }

    /**
     * 根据请求结果设置各界面广告
     */
    public void setBasePageAd(Bundle bundle) {
        // Without an attached activity there is nowhere to show ads, so the result is dropped.
        BaseActivity activity = getMyActivity();
        if (activity == null) {
            return;
        }

        //权重广告
        LinkedList<BannerModle> weightAds = null;
        BannerModle adBannerModle = null;
        View view = getView();
        // Only a RelativeLayout root can host the side ads and promote bar; any other root type
        // makes the whole method a no-op, including the head ad and dialogs.
        if (view instanceof RelativeLayout) {
            RelativeLayout layout = (RelativeLayout) view;

            // The array index selects the switch case below, so cases 0 to 7 depend on the order
            // of PAGE_AD_KEYS; any key equal to head_ad is skipped whatever its index.
            for (int i = 0; i < BaseRequestHandler.PAGE_AD_KEYS.length; i++) {
                if (!"head_ad".equals(BaseRequestHandler.PAGE_AD_KEYS[i])) {
                    // The promote bar entry is a single BannerModle; every other entry is a
                    // LinkedList of weighted banners whose first element serves as the non-empty
                    // check and as the model for the switch.
                    if ("promoteBar".equals(BaseRequestHandler.PAGE_AD_KEYS[i])) {
                        adBannerModle = (BannerModle) bundle.getSerializable(BaseRequestHandler.PAGE_AD_KEYS[i]);
                        if (adBannerModle == null) {
                            continue;
                        }
                        // Cleared so a list read for an earlier key is not left over for the
                        // promote bar.
                        weightAds = null;
                    } else {
                        weightAds = (LinkedList<BannerModle>) bundle.getSerializable(BaseRequestHandler.PAGE_AD_KEYS[i]);
                        if (weightAds != null && weightAds.size() > 0) {
                            adBannerModle = weightAds.get(0);
                        } else {
                            //没数据不显示广告
                            continue;
                        }
                    }
                    if (adBannerModle != null) {
                        // Index 0 hides any existing head ad before showHeadAd replaces it; for
                        // FuliAllFragment it simply stays hidden.
                        if (headAdView != null && 0 == i) {
                            headAdView.setVisibility(View.GONE);
                        }
                        // Index 2 hides the first side ad; showSideAd makes it visible again when
                        // the incoming picture matches the one it already shows, otherwise it
                        // removes and rebuilds it.
                        if (sideAdViews[0] != null && 2 == i) { //hide the first side ad when the side ad data arrives
                            sideAdViews[0].setVisibility(View.GONE);
                        }
                        switch (i) {
                            case 0://头部广告
                                if (!(this instanceof FuliAllFragment)) {
                                    // The head ad goes into the activity's content frame rather
                                    // than into this fragment's layout.
                                    showHeadAd(activity,weightAds,activity.getWindow().getDecorView().findViewById(android.R.id.content));
                                }
                                break;
                            case 1://热门分类
                                // A banner_flag of -1 opens the hot category target directly
                                // instead of showing a dialog.
                                if ("-1".equals(adBannerModle.getBanner_flag())) {//直接弹出窗口
                                    //添加数据上报统计
                                    TrackUtils.sendBannerTrackData(adBannerModle,activity,getArguments(), "show","banner",false);

                                    HashMap<String,String> otherWholeParams = JsonUtil.jsonObjectToMap(adBannerModle.getBanner_params());
                                    // The activity is finished unless the banner params hold
                                    // needFinish equal to 0; a null params map also finishes it.
                                    // hotCategoryClickAction is still called afterwards in this
                                    // pass.
                                    if(otherWholeParams == null || !"0".equals(otherWholeParams.get("needFinish"))) {
                                        activity.finish();
                                    }
                                    activity.hotCategoryClickAction(adBannerModle);
                                } else {
                                    if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                                        // While a loading dialog is showing, the hot category ad
                                        // is skipped; continue moves on to the next ad key rather
                                        // than just leaving the switch.
                                        continue;
                                    }
                                    //填充广告数据
                                    if (activity instanceof MainActivity) {
                                        //过滤掉通知类广告
                                        if (CommonUtils.getNofiticationStatus(activity)) {
                                            // When CommonUtils.getNofiticationStatus returns true,
                                            // banners whose params set open_notification to 1 are
                                            // removed from the list before it reaches the dialog.
                                            for (Iterator<BannerModle> iterator = weightAds.iterator(); iterator.hasNext(); ) {
                                                HashMap<String, String> bannerParams = JsonUtil.jsonObjectToMap(iterator.next().getBanner_params());
                                                if (bannerParams.containsKey("open_notification") && "1".equals(bannerParams.get("open_notification"))) {
                                                    iterator.remove();
                                                }
                                            }
                                        }
                                        // Bundles the fragment arguments with the remaining
                                        // banners for MainActivity's ad dialog.
                                        AdBannerModle modle = new AdBannerModle();
                                        modle.mBundle = getArguments();
                                        modle.mModles = weightAds;
                                        ((MainActivity) activity).showAdDialog(modle);
                                    } else {
                                        // On the taoke menu search page the dialog is created only
                                        // once the isTipDialogShowed preference is 1; otherwise
                                        // nothing is shown there.
                                        if ("1".equals(bundle.getString("isTaoKeMenuSearchPage"))) {
                                            if ("1".equals(PreferenceUtils.getString(activity, "isTipDialogShowed", "0"))) {
                                                activity.loadingDialog = DialogUtils.createHolidayActionDialog(activity, ScreenUtils.getWindowsWidth(activity), weightAds, getArguments());
                                            }
                                            break;
                                        }
                                        // Other activities keep the dialog in loadingDialog, which
                                        // the showing check above reads on later results.
                                        activity.loadingDialog = DialogUtils.createHolidayActionDialog(activity, ScreenUtils.getWindowsWidth(activity), weightAds, getArguments());
                                    }
                                }
                                break;
                            // side ads
                            case 2:
                                // Indexes 2 to 5 map to side positions 0 to 3 in the same order.
                                showSideAd(layout, weightAds, 0, null);
                                break;
                            case 3:
                                showSideAd(layout, weightAds, 1, null);
                                break;
                            case 4:
                                showSideAd(layout, weightAds, 2, null);
                                break;
                            case 5:
                                showSideAd(layout, weightAds, 3, null);
                                break;
                            case 6://促销条
                                // The do-while(false) body runs exactly once.
                                do {
                                    //过滤掉已经关闭的公告
                                    if (!TimedRecordUtils.isContainValueForOneDay(activity, "save_gwhb_bar_flag", adBannerModle.getArticle_id())) {
                                        //添加公告统计
                                        TrackUtils.sendBannerTrackData(adBannerModle,activity,getArguments(), "show","banner",false);
                                        // Reached only when TimedRecordUtils does not report this
                                        // article id under save_gwhb_bar_flag; the show event is
                                        // tracked before the bar is built.
                                        showPromoteBar(layout, adBannerModle);
                                    }

                                } while (false);
                                break;
                            case 7:
                                // distinctNotifications keeps each notification id in first-seen
                                // order, notificationList the ids notified in this pass, and
                                // integerModleHashMap the first banner seen for each id.
                                List<Integer> distinctNotifications = new ArrayList<>();
                                List<Integer> notificationList = new ArrayList<>();
                                HashMap<Integer, BannerModle> integerModleHashMap = new HashMap<>();
                                for (BannerModle bannerModle : weightAds) {
                                    HashMap<String, String> bannerParams = bannerModle.getBannerParams();
                                    // Banners without a usable notificationId, including an
                                    // unparsable one, fall back to id 2.
                                    int notificationId = 2;
                                    try {
                                        if (bannerParams.containsKey("notificationId") && !StringUtils.isEmpty(bannerParams.get("notificationId"))) {
                                            notificationId = Integer.parseInt(bannerParams.get("notificationId"));
                                        }
                                    } catch (Exception e) {

                                    }
                                    if (!integerModleHashMap.containsKey(notificationId)) {
                                        integerModleHashMap.put(notificationId, bannerModle);
                                    }
                                    if (!distinctNotifications.contains(notificationId)) {
                                        distinctNotifications.add(notificationId);
                                    }

                                    //判断相同的notification id是否已经显示过
                                    if (notificationList.contains(notificationId)) {
                                        // This skips only this banner. Once an id already got a
                                        // notification in this pass, later banners with that id are
                                        // not examined. For example, with A(id 3, new) and B(id 3),
                                        // A is notified and B is skipped.
                                        continue;
                                    }

                                    // The preference for each id holds semicolon-separated article
                                    // ids; a banner whose article id is not among them gets a
                                    // notification.
                                    String showedId = PreferenceUtils.getString(activity, "currentShowId" + notificationId, "");
                                    String[] allIds = showedId.split(";");
                                    boolean isContains = false;
                                    for (String allId : allIds) {
                                        if (allId.equals(bannerModle.getArticle_id())) {
                                            isContains = true;
                                            break;
                                        }
                                    }
                                    if (!isContains) {
                                        notificationList.add(notificationId);
                                        DownloadNotifier notifier = new DownloadNotifier(activity, notificationId);
                                        notifier.startSearchNotify(activity, bannerModle);
                                    }
                                }
                                // Ids whose banners were all already recorded get their record
                                // cleared and their first banner notified again. For example,
                                // banners A and B with id 3, both listed in currentShowId3, notify
                                // nothing in the loop; here currentShowId3 becomes empty and A is
                                // notified.
                                for (int j = 0; j < distinctNotifications.size(); j++) {
                                    if (!notificationList.contains(distinctNotifications.get(j))) {
                                        PreferenceUtils.putString(activity, "currentShowId" + distinctNotifications.get(j), "");
                                        DownloadNotifier notifier = new DownloadNotifier(activity, distinctNotifications.get(j));
                                        notifier.startSearchNotify(activity, integerModleHashMap.get(distinctNotifications.get(j)));
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        }
    }


    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * 各个Fragment筛选完成后负责各自刷新界面数据
     */
    public void updateData() {
        // Default refresh after a sex-type or login change: in MainActivity it calls
        // setHomeAndHeadDialogRequest, elsewhere it does nothing unless a subclass overrides it.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setHomeAndHeadDialogRequest();
        }
    }

    //固定处理数据//////////////////////////////////////////////////////////
    private void handleDataMessage(Message msg) {
        // Messages arriving after detach are ignored.
        BaseActivity activity = getMyActivity();
        if (activity == null) {
            return;
        }

        Bundle bundle = msg.getData();
        if (bundle == null) {
            return;
        }

        // Only a request flagged requset_ok with error_code 0 updates ads; other results are left
        // to onMessageReceived.
        boolean isContinue = bundle.getBoolean("requset_ok");
        if (isContinue && "0".equals(bundle.getString("error_code"))) {
            if (taoKeMenuSearch) {
                // The mark lets the hot category case treat this page like the search page.
                bundle.putString("isTaoKeMenuSearchPage", "1"); // 淘客搜索界面标记为同搜索界面
            }
            //1.公共广告设置
            activity.setOnlyOrAllPageAd(bundle, 0);

            //2.页面各自广告设置
            setBasePageAd(bundle);
        }

    }

    // 显示头部广告
    void showHeadAd(BaseActivity activity,List<BannerModle> weightAds, View view) {
        // The view passed in is the activity's android.R.id.content frame; for any other container
        // type nothing happens.
        if (view instanceof FrameLayout) {
            FrameLayout layout = (FrameLayout) view;
            if (headAdView != null) {
                // Removes the previous head ad first so repeated results never stack views.
                layout.removeView(headAdView);
            }

            // InterstitialAdManager picks which weighted banner to show; a null pick leaves the
            // old ad removed and none shown.
            BannerModle modle = InterstitialAdManager.getShowBanner(activity, weightAds,false);
            if (modle == null) {
                return;
            }
            //添加统计
            TrackUtils.sendBannerTrackData(modle,activity,getArguments(), "show","banner",false);

            headAdView = new ImageNetView(activity);
            headAdView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            headAdView.setImageNetUrl(modle.getBanner_pic());

            RelativeLayout.LayoutParams prm;
            // From Lollipop the height grows by the status bar height, e.g. a 48 px top bar
            // dimension plus a 24 px status bar gives 72 px.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0系统
                prm = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.title_bar_home_search_height), getResources().getDimensionPixelSize(R.dimen.title_bar_home_height_top) + ScreenUtils.getStatusHeight(activity));
            } else {
                prm = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.title_bar_home_search_height), getResources().getDimensionPixelSize(R.dimen.title_bar_home_height_top));
            }
            // The top margin comes from the activity's headAdMarginTop and the right margin is the
            // title_bar_height_img dimension.
            prm.setMargins(0, activity.headAdMarginTop, getResources().getDimensionPixelSize(R.dimen.title_bar_height_img), 0);
            prm.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // FrameLayout.LayoutParams copies width, height and margins from the
            // MarginLayoutParams, and gravity then pins the ad to the top right of the frame.
            FrameLayout.LayoutParams framePrm = new FrameLayout.LayoutParams(prm);
            framePrm.gravity = Gravity.TOP | Gravity.RIGHT;
            headAdView.setLayoutParams(framePrm);
            layout.addView(headAdView);
            headAdView.setOnClickListener(new HeadAdClickListener(this, activity, modle, weightAds, view));
            headAdView.setVisibility(View.VISIBLE);

        }
    }

    // 显示侧边广告位
    void showSideAd(RelativeLayout layout, List<BannerModle> weightAds, int position, @Nullable ImageNetView adView) {
        // Everything runs inside one try, so any failure stops the rest of the setup for this
        // position and only prints the stack trace.
        try {

        BaseActivity activity = getMyActivity();
        BannerModle modle = InterstitialAdManager.getShowBanner(activity, weightAds,false);

        // No banner picked or no activity leaves the slot as it is.
        if (modle == null ||  activity== null)
            return;
        //添加统计
            TrackUtils.sendBannerTrackData(modle,activity,getArguments(), "show","banner",false);

        // Defaults that position 0 keeps; needAnim may be overridden by the banner params.
        String needAnim = "1", analyticskey = "xiaohongbao";
        HashMap<String, String> map = JsonUtil.jsonObjectToMap(modle.getBanner_params());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dip2px(activity, 55), RelativeLayout.LayoutParams.WRAP_CONTENT);
       ImageNetView mAdView;
        // With no view passed in, the view cached for this position is checked for reuse.
        if (adView==null) { //第一次试图初始化保存
           mAdView = sideAdViews[position];
        }else { //复用该试图
            mAdView = adView;
        }
        //存在广告位，判断广告位内容是否一样
        if (mAdView != null) {
            // The tag holds the picture URL the slot shows; the same picture only re-shows the
            // existing view, while a different one removes it so a new view is built.
            Object imageTag = sideAdViews[position].getTag(R.id.ad_image);
            if (imageTag instanceof String && modle.getBanner_pic().equals(imageTag)) {
                if (!sideAdViews[position].isShown()) {
                    sideAdViews[position].setVisibility(View.VISIBLE);
                }
                return;
            } else {
                sideAdViews[position] = null;
                layout.removeView(mAdView);
            }
        }

        // Positions 1 to 3 pick their own save key and analytics key, which AdClickListener
        // receives; position 0 keeps the defaults.
        String preSaveKey = "fragment_right_ad_list";
        switch (position) {
            case 1:
                preSaveKey =  "fragment_right_top_ad_list";
                analyticskey = "right_top_ad";
                break;
            case 2:
                preSaveKey =  "fragment_left_top_ad_list";
                analyticskey = "left_top_ad";
                break;
            case 3:
                preSaveKey =  "fragment_left_bottom_ad_list";
                analyticskey = "left_bottom_ad";
                break;
        }
        if (map.containsKey("needAnim")) {
            needAnim = map.get("needAnim");
        }

        //广告所在的侧边位置，决定动画方向，可由adgravity改变
        int sidePosition = position;
        // adgravity is a comma list of placement codes; without it the position's default corner
        // and a 130 dp margin from the top or bottom are used.
        String adgravity=map.get("adgravity");
        if (StringUtils.isEmpty(adgravity)) {
            switch (position) {
                case 0:
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.setMargins(0, 0, 0, CommonUtils.dip2px(activity, 130));
                    break;
                case 1:
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.setMargins(0, CommonUtils.dip2px(activity, 130), 0, 0);
                    break;
                case 2:
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.setMargins(0, CommonUtils.dip2px(activity, 130), 0, 0);
                    break;
                case 3:
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    params.setMargins(0, 0, 0, CommonUtils.dip2px(activity, 130));
                    break;
            }
        } else {
            // Codes: 0 left, 1 top, 2 right, 3 bottom, 4 vertical centre; other tokens are
            // ignored. Left and right also change sidePosition, which sets the animation
            // direction. For example 2,4 places the ad right and vertically centred with
            // sidePosition 0.
            String[] splitstr = adgravity.split(",");
            for (int i = 0; i < splitstr.length; i++) {
                int data=-1;
                switch (splitstr[i])
                {
                    case "0":
                        data=0;
                        break;
                    case "1":
                        data=1;
                        break;
                    case "2":
                        data=2;
                        break;
                    case "3":
                        data=3;
                        break;
                    case "4":
                        data=4;
                        break;

                }
                switch (data) {
                    case 0:
                        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        sidePosition=2;
                        break;
                    case 1:
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        break;
                    case 2:
                        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        sidePosition=0;
                        break;
                    case 3:
                        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        break;
                    case 4:
                        params.addRule(RelativeLayout.CENTER_VERTICAL);
                        break;
                }
            }
        }

        // admargin needs exactly four values, left, top, right, bottom, each a divisor of the
        // screen width. On a 1080 px screen, 0,4,0,0 gives a top margin of 270 px; zero, negative
        // or unparsable values give 0. It replaces any margins set above.
        String admargin=map.get("admargin");
        if (!StringUtils.isEmpty(admargin)) {
            String[] split = admargin.split(",");
            if(split.length==4) {
                int[] margins = {0, 0, 0, 0};
                int width = ScreenUtils.getScreenWidth(activity);
                for (int i = 0; i < 4; i++) {
                    float data = 0;
                    try {
                        data = Float.parseFloat(split[i]);
                    } catch (Exception e) {
                    }
                    if (data > 0) {
                        margins[i] = (int) (width / data);
                    }
                }
                params.setMargins(margins[0], margins[1], margins[2], margins[3]);//左上右下
            }
        }

            // A fresh view is created for each new picture; the URL tag set below is what the
            // reuse check compares next time.
            mAdView = new ImageNetView(activity);
        mAdView.setMaxWidth(CommonUtils.dip2px(activity, 80));  //限制最大宽度
        mAdView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            mAdView.setAdjustViewBounds(true);
            mAdView.setImageNetUrl(modle.getBanner_pic(), null);
            mAdView.setTag(R.id.ad_image,modle.getBanner_pic());

        // The slot keeps the new view so scrolling, reuse checks and later results can find it.
        sideAdViews[position] = mAdView;
        mAdView.setLayoutParams(params);
        layout.addView(mAdView);

        // Animates unless the params set needAnim to something other than 1.
        if ("1".equals(needAnim)) {
            animateSideAd(mAdView, position, sidePosition);
        }
            mAdView.setOnClickListener(new AdClickListener(BaseFragment.this, position, needAnim, activity, analyticskey, modle, preSaveKey, layout, weightAds, mAdView, sidePosition));
        // Drag support is a hook; the base setDragEnable ignores it.
        setDragEnable(true, mAdView, ScreenUtils.getStatusBarHeight(activity), ScreenUtils.getWindowsWidth(activity), ScreenUtils.getWindowsHeight(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 侧边广告位动画
    void animateSideAd(final View adView, int pos, int sidePosition) {
        if (adView == null) {
            return;
        }
        ObjectAnimator objectAnim;
        // sidePosition 0 and 1 are the right-hand slots, so the view shifts left by half its width
        // while the left slots shift right; with a width of 110 px that is -55 or 55.
        if (sidePosition == 0 || 1 == sidePosition) {
            objectAnim = ObjectAnimator.ofFloat(adView, "translationX", 0, -(adView.getWidth() / 2));
        } else {
            objectAnim = ObjectAnimator.ofFloat(adView, "translationX", 0, adView.getWidth() / 2);
        }
        // The listener gets both the slot index and the side, since adgravity can make them
        // differ.
        objectAnim.addListener(new FlipAnimationStartListener(this, pos, adView, sidePosition));
        objectAnim.start();
    }

    /**
     * 显示促销条
     */
    private void showPromoteBar(RelativeLayout layout, BannerModle modle) {
        if (modle == null || layout == null) {
            return;
        }
        try {
            BaseActivity activity = getMyActivity();
            // Removes the previous bar so each result shows at most one; the parent check skips
            // removal when the old bar is not attached.
            if (promoteBarView != null && promoteBarView.getParent() != null) {
                layout.removeView(promoteBarView);
            }
            // Inflated with no parent; its layout params are supplied when it is added at the end.
            promoteBarView = LayoutInflater.from(activity).inflate(R.layout.item_promote_bar, null);

            ImageNetView ivClose = (ImageNetView) promoteBarView.findViewById(R.id.iv_close);
            // The close button stays hidden unless the params supply closeBtnImg.
            ivClose.setVisibility(View.GONE);
            ImageNetView invPic = (ImageNetView) promoteBarView.findViewById(R.id.inv_pic);
            if (StringUtils.isEmpty(modle.getBanner_pic())) {
                invPic.setVisibility(View.GONE);
            } else {
                invPic.setVisibility(View.VISIBLE);
                invPic.setImageNetUrlWithDefaultHold(modle.getBanner_pic());
            }

            //时间显示
            if (promoteCountdown != null) {
                // Cancels the timer of a previous bar before a new one may start.
                promoteCountdown.cancel();
            }
            HashMap<String, String> params = JsonUtil.jsonObjectToMap(modle.getBanner_params());
            if (params != null) {
                //显示倒计时
                if (params.containsKey("article_endtime")) {
                    promoteTimeText = (TextView) promoteBarView.findViewById(R.id.tv_time);
                    try {
                        // article_endtime is read as epoch milliseconds; an end time 90000 ms away
                        // starts a 90 s countdown ticking once a second.
                        long countdown = Long.parseLong(params.get("article_endtime")) - System.currentTimeMillis();
                        if (countdown <= 0) {//已经到期了
                            // An expired end time returns before the bar is added, so no bar is
                            // shown, and the previous one was already removed above.
                            return;
                        }
                        promoteCountdown = new PromoteCountdown(countdown, 1000, BaseFragment.this);
                        promoteCountdown.start();
                        promoteTimeText.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        // An unparsable end time only hides the timer; the bar is still shown.
                        promoteTimeText.setVisibility(View.GONE);
                    }
                }

                //显示关闭按钮
                if (params.containsKey("closeBtnImg") && !StringUtils.isEmpty(params.get("closeBtnImg"))) {
                    ivClose.setVisibility(View.VISIBLE);
                    ivClose.setImageNetUrlWithDefaultHold(params.get("closeBtnImg"));
                    ivClose.setOnClickListener(new GwhbBarCloseListener(this,layout, activity, modle));
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            //显示标题
            TextView tvPromoteTitle = (TextView) promoteBarView.findViewById(R.id.tv_promote_title);
            LinearLayout.LayoutParams tvPromoteTitlePrm = (LinearLayout.LayoutParams) tvPromoteTitle.getLayoutParams();
            // Title margins are reset to zero only when a title is shown.
            if (StringUtils.isEmpty(modle.getBanner_title())) {
                tvPromoteTitle.setVisibility(View.GONE);
            } else {
                tvPromoteTitle.setVisibility(View.VISIBLE);
                tvPromoteTitle.setText(modle.getBanner_title());
                tvPromoteTitlePrm.setMargins(0, 0, 0, 0);
            }

            //显示副标题
            TextView tvPromoteViceTitle = (TextView) promoteBarView.findViewById(R.id.tv_promote_vice_title);
            if (StringUtils.isEmpty(modle.getBanner_vicetitle())) {
                tvPromoteViceTitle.setVisibility(View.GONE);
            } else {
                tvPromoteViceTitle.setVisibility(View.VISIBLE);
                tvPromoteViceTitle.setText(modle.getBanner_vicetitle());
            }


            //添加布局
            promoteBarView.setOnClickListener(new GwhbBannerClickListener(this, activity, modle, ivClose,layout));
            // Added full width along the bottom of the root layout.
            RelativeLayout.LayoutParams bannerPrm = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerPrm.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layout.addView(promoteBarView, bannerPrm);

        } catch (Exception e) {
            //ignore
        }
    }


    private void updateCountdownText(long millisUntilFinished) {
        if (promoteTimeText == null) {
            return;
        }

        // The zero passed by onFinish shows 00:00:00 and stops the timer.
        if (0 == millisUntilFinished && promoteTimeText != null) {
            promoteTimeText.setText("00:00:00");
            if (promoteCountdown != null) {
                promoteCountdown.cancel();
            }
            return;
        }

        // Formats HH:MM:SS; 3,723,500 ms gives 3723 s, 62 min, 1 h and 3 s, then 2 min after the
        // modulo, shown as 01:02:03. Hours above 99 print in full, since hour / 10 is appended as
        // a number.
        StringBuilder timeStringBuilder = new StringBuilder();
        long time = millisUntilFinished / 1000;
        long min = time / 60;
        long hour = min / 60;
        long seconds = time % 60;
        min = min % 60;

        if (hour < 10) {
            timeStringBuilder.append("0");
            timeStringBuilder.append(hour);
        } else {
            timeStringBuilder.append(hour / 10);
            timeStringBuilder.append(hour % 10);
        }

        timeStringBuilder.append(":");
        if (min < 10) {
            timeStringBuilder.append("0");
            timeStringBuilder.append(min);
        } else {
            timeStringBuilder.append(min / 10);
            timeStringBuilder.append(min % 10);
        }

        timeStringBuilder.append(":");
        if (seconds < 10) {
            timeStringBuilder.append("0");
            timeStringBuilder.append(seconds);
        } else {
            timeStringBuilder.append(seconds / 10);
            timeStringBuilder.append(seconds % 10);
        }
        promoteTimeText.setText(timeStringBuilder.toString());
    }


    /**
     * @return 当页面可以滚动时，返回此滚动View用于确定其滑动距离
     */
    @Override
    public View getScrollableView() {
        // No scrollable view by default; subclasses with a list can override this to return it for
        // HeaderViewPager.
        return null;
    }

    /**
     * 强制滚动到首项
     */
    public void skipToTop() {
    }

    /**
     * 是否刷新中
     *
     * @return is refreshing
     */
    public boolean isPullRefreshing() {
        return false;
    }

    /**
     * 是否可以滚动到头部了
     *
     * @return is head view
     */
    public boolean isListToTop() {
        return false;
    }

    /**
     * 设置侧边广告位是否响应拖动事件，默认不处理
     */
    public void setDragEnable(boolean enable, ImageView adView, int top, int width, int height) {
    }

    public void onListScrolled(int xPosition, int yDistance) {
        try {
            // A vertical distance of 10 or less in either direction is ignored.
            if (Math.abs(yDistance) > 10) { // 列表 上下 滚动时
                if (slideRunner == null) {
                    // The runner is created on the first large scroll and started straight away.
                    slideRunner = new AdSlideRunner();
                    slideRunner.start();
                }

                //滑动时广告做平移动画,xPosition值先不使用
                for (int i = 0; i < 4; i++) {
                    ImageView imageView = sideAdViews[i];
                    // slideEnabled makes each ad slide out once per scroll burst rather than on
                    // every scroll event.
                    if (imageView != null && imageView.isShown() && slideEnabled[i]) {
                        slideEnabled[i] = false;
                        // Right-hand slots 0 and 1 move right by half their width and left-hand
                        // slots 2 and 3 move left, so each sits partly off screen.
                        if (i < 2) { //right ads
                            ObjectAnimator.ofFloat(imageView, "translationX", 0, imageView.getWidth() / 2).start();
                        } else { //left ads
                            ObjectAnimator.ofFloat(imageView, "translationX", 0, -imageView.getWidth() / 2).start();
                        }
                    }
                }
                // Each large scroll pushes back the moment AdSlideRunner measures its one-second
                // pause from.
                slideRunner.lastScrollTime = System.currentTimeMillis();
            }
        } catch (Exception e) {

        }
    }


    /**
     * Polls once a second on handler while running and slides the ads back after a second without
     * scrolling; it reads sideAdViews on every tick instead of holding views.
     */
    private class AdSlideRunner implements Runnable {
        boolean running = false;
        long lastScrollTime = 0;

        @Override
        public void run() {
            if (running && handler != null) {
                // With lastScrollTime 5000 and the clock at 6200, more than 1000 ms have passed,
                // so every slid ad returns to translation 0 and becomes slidable again.
                if (lastScrollTime > 0 && System.currentTimeMillis() - lastScrollTime > 1000) {
                    //距最后滑动时间已1s,广告做还原动画
                    for (int i = 0; i < 4; i++) {
                        ImageView imageView = sideAdViews[i];
                        if (imageView != null && imageView.isShown() && !slideEnabled[i]) {
                            slideEnabled[i] = true;
                            if (i < 2) { //init reverse animation right to left
                                ObjectAnimator.ofFloat(imageView, "translationX", imageView.getWidth() / 2, 0).start();
                            } else {//init reverse animation: left to right
                                ObjectAnimator.ofFloat(imageView, "translationX", -imageView.getWidth() / 2, 0).start();
                            }
                        }
                    }
                }
                // Reposts itself, so the loop runs until stop removes the post or running turns
                // false.
                handler.postDelayed(this, 1000);
            }
        }

        public void start() {
            // The running check keeps a second start from posting a duplicate loop, and
            // removeCallbacks clears any stale post.
            if (!running && handler != null) {
                running = true;
                handler.removeCallbacks(this);
                handler.postDelayed(this, 1000);
            }
        }

        public void stop() {
            if (running && handler != null) {
                handler.removeCallbacks(this);
                running = false;
            }
        }

    }

    /**
     * 接收消息
     */
    protected void onMessageReceived(Message msg) {
    }

    /**
     * 处理请求结果消息
     */
    static class FragmentHandler extends WeakMessageHandler<BaseFragment> {

        FragmentHandler(BaseFragment context) {
            super(context);
        }

        @Override
        public void dealWithMsg(BaseFragment fragment, Message msg) {
            // Built-in ad handling runs before the subclass hook, so onMessageReceived sees the
            // bundle after isTaoKeMenuSearchPage may have been added.
            fragment.handleDataMessage(msg);
            fragment.onMessageReceived(msg);
        }
    }

    /**
     * 促销条倒计时
     */
    static class PromoteCountdown extends WeakCountDownTimer<BaseFragment> {

        PromoteCountdown(long millisInFuture, long countDownInterval, BaseFragment fragment) {
            super(millisInFuture, countDownInterval, fragment);
        }

        @Override
        protected void tick(BaseFragment fragment, long millisUntilFinished) {
            // Each tick forwards the remaining milliseconds to be formatted.
            fragment.updateCountdownText(millisUntilFinished);
        }

        @Override
        public void onFinish(BaseFragment fragment) {
            // Finishing forwards 0 so the text reads 00:00:00 and the timer is cancelled.
            fragment.updateCountdownText(0);
        }
    }

}

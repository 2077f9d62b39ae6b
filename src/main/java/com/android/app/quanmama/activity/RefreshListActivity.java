/*
 * Shows one list-style page chosen by the launch extras: onCreate reads the extras and a stored
 * login flag, then handleSkipTo matches the "skip_to" value, sets the header and swaps one
 * fragment into the content container. Pages that need an account start LoginActivity with their
 * own request code instead; onActivityResult either reopens that same page after a successful
 * login or finishes the screen. Many branches write extra keys into the shared extras bundle
 * before handing it to the fragment as its arguments, so the order of those writes matters. The
 * class also builds a bottom comment dialog with a paged emoji picker, runs header animations
 * driven by list scrolling, shows a menu popup, and adds calendar reminders after a runtime
 * permission check.
 */
package com.android.app.quanmama.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.CalendarModel;
import com.android.app.quanmama.bean.EmojiModle;
import com.android.app.quanmama.network.ApiUrls;
import com.android.app.quanmama.emoji.adapter.FaceGridAdapter;
import com.android.app.quanmama.emoji.adapter.FaceVPAdapter;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.fragment.CommentFragment;
import com.android.app.quanmama.fragment.KdjFragment;
import com.android.app.quanmama.fragment.MallDetailNewFragment;
import com.android.app.quanmama.fragment.NewHomeFragment;
import com.android.app.quanmama.fragment.main.MallsFragment;
import com.android.app.quanmama.fragment.main.UserCenterListFragment;
import com.android.app.quanmama.fragment.main.home.DynaticListFragment;
import com.android.app.quanmama.fragment.main.home.FuliAllFragment;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.fragment.main.home.QuanYouHuiFragment;
import com.android.app.quanmama.fragment.main.mycenter.collection.CollectYouHuiNewFragment;
import com.android.app.quanmama.fragment.main.mycenter.comment.MyCommentMainFragment;
import com.android.app.quanmama.fragment.main.mycenter.message.MsgTypeFragment;
import com.android.app.quanmama.fragment.main.mycenter.message.MsgTypeListFragment;
import com.android.app.quanmama.utils.CalendarHelper;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DateUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;
import com.android.app.quanmama.utils.LogUtils;
import com.android.app.quanmama.utils.PreferenceUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.TimedRecordUtils;
import com.android.app.quanmama.view.ImageNetView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

/**
 * 通用列表页面，根据 skip_to 参数显示对应的 fragment。
 */
public class RefreshListActivity extends SwipeBackActivity implements View.OnClickListener, QuanGridOrVerticalFragment.ItemScrollListener {

    /**
     * Request codes for LoginActivity. onActivityResult maps each code back to the action that
     * asked for login. REQUEST_SEND_COMMENT_LOGIN is absent from the failure branch, so a
     * cancelled login started by sending a comment leaves this screen open, while the page codes
     * close it.
     */
    private static final int REQUEST_SEND_COMMENT_LOGIN = 1;
    private static final int REQUEST_KA_QUAN_LOGIN = 2;
    private static final int REQUEST_MY_COMMENT_LOGIN = 3;
    private static final int REQUEST_MY_DYNAMIC_LOGIN = 4;
    private static final int REQUEST_FAVOURITE_LOGIN = 5;
    private static final int REQUEST_USER_CENTER_LOGIN = 6;
    private static final int REQUEST_BROWSE_HISTORY_LOGIN = 7;
    /**
     * Used with requestPermissions, so it comes back through onRequestPermissionsResult rather
     * than onActivityResult.
     */
    private static final int REQUEST_CALENDAR_PERMISSION = 10;

    /**
     * 0 means not logged in, and the login-gated methods test it against 0. It is read from
     * preferences once in onCreate and becomes 1 after a successful result for one of the login
     * request codes. It is not re-read in onResume.
     */
    private int loginState = 0;

    // header
    private View headView;
    TextView titleText;
    private ImageNetView headImage;
    private ImageView headBackView;
    private ImageView headDelView;
    ImageView headCartView;
    TextView searchText;
    private ImageView headUserCenterView;

    // 底部像快买、品牌头部列表
    private View bottomView;
    /**
     * These bottom-bar views are bound only by applyTimeLimitBar. On any other page they stay
     * null, which is why setTimeToBuyBottomData returns early when bottomView is null.
     */
    private RelativeLayout timeToBuyLayout;
    private RelativeLayout brandLayout;
    private TextView timeToBuyText;
    private TextView brandText;

    private RewardVideoAD rewardVideoAD;

    /**
     * Both sets are built only when headSearchShowType is "2". The scroll callbacks need both to
     * be non-null before starting either one. onDestroy cancels both and nulls them.
     */
    private com.nineoldandroids.animation.AnimatorSet showAnimSet;
    private com.nineoldandroids.animation.AnimatorSet hideAnimSet;

    // 评论控件
    TextView editText;
    TextView sendCommentText;
    private ImageView sendEmojiView;
    /**
     * Bound by initCommentBottom, so it stays null until creatSendCommonDialog has run.
     * sendComment, deleteBackward, insertText and setCommontTo all read it without a null check.
     */
    private EditText commentEdit;
    LinearLayout faceContainer;
    private ViewPager faceViewPager;
    private LinearLayout faceDotsContainer;
    /**
     * Filled by loadEmojiList. It sets the number of picker pages, the entries on each page, and
     * which bracketed codes deleteBackward removes as one unit.
     */
    private List<EmojiModle> emojiList;
    public Dialog sendCommentDialog;
    /**
     * commentFragment receives submissions on the "comment" page. In my-comment mode, sendComment
     * instead targets the selected column of myCommentFragment.
     */
    private CommentFragment commentFragment;
    private MyCommentMainFragment myCommentFragment;

    /**
     * Set only by the "myComment" branch. sendComment uses it to choose which fragment submits the
     * text.
     */
    private boolean isMyCommentMode;
    /**
     * Created lazily on the first showMenuPopup call and reused on later calls.
     */
    PopupWindow menuPopup;

    // gridview 表情参数
    private final List<View> faceViews = new ArrayList<>();
    /**
     * Seven columns fit one picker page of 27 emojis plus the appended delete entry: 28 cells,
     * which is four rows of seven.
     */
    private final int numColumns = 7;
    private final int numRows = 4;
    /**
     * Reply target passed with every submission; an empty string is sent when no reply was chosen.
     * setCommontTo is the only method that changes it.
     */
    private String commentReplyTo = "";
    /**
     * Kept in a field because, when permission must be requested, the event is saved later from
     * onRequestPermissionsResult.
     */
    private CalendarModel calendarModel;

    /**
     * Read from the "is_dynamic" extra. When a page has no head show type, it selects the forum
     * search button in applyHeadStyle.
     */
    private boolean isDynamic = false;
    /**
     * True while the header is in its resting state. The scroll callbacks flip it, so a stream of
     * scroll events starts each animation only once per direction change.
     */
    private boolean isAnimShown = true;
    /**
     * Turned on only by head show type "2", which is also the only branch that builds the animator
     * sets.
     */
    private boolean scrollAnimEnabled = false;

    public boolean isTimeToBuy=false;
    public boolean isPdd=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_collect);

        setImmerseLayout(findViewById(R.id.include_collect_head), findViewById(R.id.rl_head_content));

        // The inherited extras bundle is read by almost every method here. With no extras the
        // screen finishes and returns before any views are bound or any page is chosen.
        extras = getIntent().getExtras();
        // A missing key reads as 0, which is the logged-out state.
        loginState = PreferenceUtils.getInt(RefreshListActivity.this, "uer_login_flaSg", 0);

        if (extras != null) {
            isDynamic = extras.getBoolean("is_dynamic",false);
            if ("1".equals(extras.getString("is_pdd"))) {
                isPdd=true;
            }
        } else {
            finish();
            return;
        }
        // findHeadViews must run before setupHeadListeners, because the dispatch in handleSkipTo
        // calls setHeadData and touches the head views.
        findHeadViews();
        setupHeadListeners();
    }

    /***
     * 显示限时购轮播条
     */
    private void applyTimeLimitBar(Bundle pageExtras) {
        // Binds the bottom bar only when url_params contains bar = "taoketimelimitbarpage". If the
        // map is null, empty, or has another bar value, the bottom views stay null and
        // setTimeToBuyBottomData does nothing.
        HashMap<String, String> urlParams = (HashMap<String, String>) pageExtras.getSerializable("url_params");
        if (urlParams != null && urlParams.size() >= 1 && "taoketimelimitbarpage".equals(urlParams.get("bar"))) {
            findTimeToBuyViews();
        }
    }

    /**
     * Called on the back key. It stores the current time as a "yyyy-MM-dd HH:mm:ss" string: under
     * one global key for the message center, or under a key per message type for a message list.
     * For example, msg_show_type 3 writes "msg_look_time_prefix3". A missing type (default -1) or
     * zero stores nothing. Any exception is only logged.
     */
    final void saveMsgLookTime() {
        try {
            String skipTo = extras.getString("skip_to");
            if ("my_msg".equals(skipTo)) {
                PreferenceUtils.putString(this, "msg_center_look_time", DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
            } else {
                int showType = extras.getInt("msg_show_type", -1);
                if (showType > 0 && "my_msg_list".equals(skipTo)) {
                    PreferenceUtils.putString(this, "msg_look_time_prefix" + showType, DateUtils.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                }
            }
        } catch (Exception e) {
            LogUtils.e("RefreshListActivity", "消息最后查看时间保存失败");
        }
    }

    /**
     * Hides every optional header control; each page method re-shows only the ones it uses. The
     * edit text is bound but keeps its visibility from the layout.
     */
    private void findHeadViews() {
        headView = findViewById(R.id.include_collect_head);
        titleText = (TextView) findViewById(R.id.tv_title_recent);
        headImage = (ImageNetView) findViewById(R.id.inv_head_middle);
        headImage.setVisibility(View.GONE);
        headBackView = (ImageView) findViewById(R.id.iv_quan_head_back);
        headDelView = (ImageView) findViewById(R.id.iv_collection_head_del);
        headDelView.setVisibility(View.GONE);
        headCartView = (ImageView) findViewById(R.id.iv_head_my_car);
        headCartView.setVisibility(View.GONE);
        headUserCenterView = (ImageView) findViewById(R.id.iv_user_center);
        headUserCenterView.setVisibility(View.GONE);
        searchText = (TextView) findViewById(R.id.tv_search);
        searchText.setVisibility(View.GONE);
        editText = (TextView) findViewById(R.id.tv_edit);
    }

    private void findTimeToBuyViews() {
        bottomView = findViewById(R.id.include_time_to_buy_list_bottom);
        timeToBuyLayout = (RelativeLayout) findViewById(R.id.rl_time_to_buy);
        brandLayout = (RelativeLayout) findViewById(R.id.rl_brand);
        timeToBuyText = (TextView) findViewById(R.id.tv_time_to_buy);
        brandText = (TextView) findViewById(R.id.tv_brand);
    }

    /**
     * Runs the page dispatch first, then attaches the back button listener, which is the same on
     * every page.
     */
    private void setupHeadListeners() {
        handleSkipTo();
        headBackView.setOnClickListener(new RefreshCloseClickListener(this));
    }

    /**
     * Reuses the head's delete icon slot as a search button. The title comes from "skip_title".
     */
    private void showSearchHead() {
        setHeadData(extras.getString("skip_title"));
        headDelView.setImageResource(R.drawable.ic_action_filter_search_black);
        headDelView.setVisibility(View.VISIBLE);
        headDelView.setOnClickListener(new RefreshListHeadSearchClickListener(this));
    }

    /**
     * Like showSearchHead, but attaches a different search listener and also shows the user-center
     * button. The forum banner branch uses it.
     */
    private void showSearchAndUserHead() {
        setHeadData(extras.getString("skip_title"));
        headDelView.setImageResource(R.drawable.ic_action_filter_search_black);
        headDelView.setVisibility(View.VISIBLE);
        headDelView.setOnClickListener(new DynamicSearchClickListener(this));
        headUserCenterView.setVisibility(View.VISIBLE);
        headUserCenterView.setOnClickListener(new RefreshUserCenterClickListener(this));
    }

    /**
     * If "skip_to" is missing or matches no branch, no fragment is shown and only the bare header
     * remains. Login-gated branches may only start LoginActivity; the page itself appears later
     * through onActivityResult.
     */
    @SuppressWarnings("unchecked")
    private void handleSkipTo() {
        String skipTo = extras.getString("skip_to");
        if ("myQuan".equals(skipTo)) {
            openKaQuan();
        } else if ("comment".equals(skipTo)) {
            setHeadData(getString(R.string.comment));
            commentFragment = new CommentFragment();
            commentFragment.setArguments(extras);
            // showFragment stores "CacheComment" under "type" in extras and passes the whole
            // extras bundle to the fragment.
            showFragment("CacheComment", commentFragment);
        } else if ("myComment".equals(skipTo)) {
            isMyCommentMode = true;
            openMyComment();
        } else if ("dynamicMyFavorite".equals(skipTo)) {
            openMyDynamicFavorite();
        } else if ("my_msg".equals(skipTo)) {
            // Titles not starting with "http" are URL-decoded as UTF-8; for example "a%20b"
            // becomes "a b". An empty title, or a malformed escape (IllegalArgumentException),
            // falls back to the default title. Titles starting with "http" are left encoded
            // because setHeadData loads them as an image URL.
            String skipTitle;
            String title = extras.getString("skip_title");
            if (!StringUtils.isEmpty(title)) {
                skipTitle = title;
                if (!skipTitle.startsWith("http")) {
                    try {
                        skipTitle = URLDecoder.decode(skipTitle, "utf-8");
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        e.printStackTrace();
                        skipTitle = "消息中心";
                    }
                }
            } else {
                skipTitle = "消息中心";
            }
            setHeadData(skipTitle);
            // An empty type makes showFragment skip setArguments, so MsgTypeFragment gets no
            // arguments from here.
            showFragment("", new MsgTypeFragment());
        } else if ("my_msg_list".equals(skipTo)) {
            // 显示消息类型列表
            setHeadData(extras.getString("skip_title"));
            showFragmentWithArgs(extras, new MsgTypeListFragment());
        } else if ("kdj".equals(skipTo)) {
            openKdj();
        } else if ("youhuilist".equals(skipTo)) {
            openYouHuiList();
        } else if ("home_category".equals(skipTo)) {
            // 优惠卷类别
            BannerModle bannerModle = (BannerModle) extras.getSerializable("BannerModle");
            // openBannerPage reads the banner's params at once, so this branch needs a
            // "BannerModle" extra.
            openBannerPage(bannerModle);
        } else if ("all_stores".equals(skipTo)) {
            openAllStores();
        } else if ("store_detail".equals(skipTo)) {
            // 商家详情
            openMallDetail();
        } else if ("tagSysNo".equals(skipTo) || "brand".equals(skipTo)) {
            // The tag and brand pages share one path, which merges the banner's sub_type/sub_value
            // pair into its params.
            BannerModle bannerModle = (BannerModle) extras.getSerializable("BannerModle");
            openBannerCategory(bannerModle);
        } else if ("bar_page".equals(skipTo)) {
            // Applies the head style chosen by headSearchShowType, binds the time-limit bar if
            // url_params asks for it, and then shows FuliAllFragment with the full extras.
            HashMap<String, String> params = (HashMap<String, String>) extras.getSerializable("url_params");
            String showType = StringUtils.getStrFormMapByKey(params, "headSearchShowType");
            applyHeadStyle(showType);
            applyTimeLimitBar(extras);
            showFragmentWithArgs(extras, new FuliAllFragment());
        } else if ("super_quan_search_menu".equals(skipTo)) {
            setHeadData(extras.getString("skip_title"));
            HashMap<String, String> urlParame = (HashMap<String, String>) extras.getSerializable("url_params");
            // A missing map is replaced by an empty one. An empty map then gets the default
            // identifier "taokesearchnew".
            if (urlParame == null) {
                urlParame = new HashMap<>();
            }
            if (urlParame.size() == 0) {
                urlParame.put("identifier", "taokesearchnew");
            } else {
                String identifier = urlParame.get("identifier");
                // The rebate-store identifier shows a rules button and sets "isFanliStore" in
                // extras before the fragment receives them.
                if ("fanlistorehome".equals(identifier)) {
                    if (editText != null) {
                        editText.setText("返利规则");
                        editText.setVisibility(View.VISIBLE);
                        editText.setOnClickListener(new RefreshListRuleClickListener(this));
                        extras.putBoolean("isFanliStore", true);
                    }
                }
            }
            // The map is written back in every case, so the fragment sees the default identifier
            // when one was added.
            extras.putSerializable("url_params", urlParame);
            showFragmentWithArgs(extras, new NewHomeFragment());
        } else if ("myFavSave".equals(skipTo)) {
            openMyFavourite();
        } else if ("myTaoKeHistory".equals(skipTo)) {
            openBrowseHistory();
        } else if ("find_other_like".equals(skipTo)) {
            openSimilarCoupons();
        } else if ("my_center".equals(skipTo)) {
            openUserCenter();
        } else if ("quan_grid_or_vert".equals(skipTo)) {
            openQuanGridOrVertical();
        }
    }

    /**
     * Passes the shared extras straight to MallsFragment.
     */
    private void openAllStores() {
        setHeadData(extras.getString("skip_title"));
        MallsFragment fragment = new MallsFragment();
        fragment.setArguments(extras);
        switchFragment(R.id.f_content, fragment);
    }

    /**
     * The "isFindOtherLike" flag is written into extras before setArguments, so the fragment sees
     * it.
     */
    private void openSimilarCoupons() {
        setHeadData("相似优惠券");
        NewHomeFragment fragment = new NewHomeFragment();
        extras.putBoolean("isFindOtherLike", true);
        fragment.setArguments(extras);
        switchFragment(R.id.f_content, fragment);
    }

    private void openKdj() {
        setHeadData(extras.getString("skip_title"));
        // A null type makes showFragment skip setArguments, so KdjFragment receives no arguments.
        showFragment(null, new KdjFragment());
    }

    /**
     * The title is set before the login check, so the header already shows it while LoginActivity
     * is open. After a successful login this method runs again and shows the fragment.
     */
    private void openUserCenter() {
        setHeadData(extras.getString("skip_title"));
        if (loginState == 0) {
            openActivity(LoginActivity.class, null, REQUEST_USER_CENTER_LOGIN);
        } else {
            UserCenterListFragment fragment = new UserCenterListFragment();
            fragment.setArguments(extras);
            switchFragment(R.id.f_content, fragment);
        }
    }

    /**
     * When logged out, only LoginActivity starts. The header and fragment appear when
     * onActivityResult calls this method again.
     */
    private void openMyComment() {
        if (loginState == 0) {
            openActivity(LoginActivity.class, null, REQUEST_MY_COMMENT_LOGIN);
        } else {
            setHeadData(getString(R.string.my_comment));
            myCommentFragment = new MyCommentMainFragment();
            myCommentFragment.setArguments(extras);
            showFragment("CacheMYComment", myCommentFragment);
        }
    }

    /**
     * favourType "1" shows the collection fragment with no arguments, and "2" passes youhuitype
     * "21". Any other value sets the header but shows no fragment. Both shown cases also enable
     * the Edit button for that fragment.
     */
    private void openMyFavourite() {
        if (loginState == 0) {
            openActivity(LoginActivity.class, null, REQUEST_FAVOURITE_LOGIN);
        } else {
            setHeadData(extras.getString("skip_title"));
            String favourType = extras.getString("favourType", "");
            if ("1".equals(favourType)) {
                CollectYouHuiNewFragment myfavfragment = new CollectYouHuiNewFragment();
                switchFragment(R.id.f_content, myfavfragment);
                setEditButton(myfavfragment);
            } else if ("2".equals(favourType)) {
                CollectYouHuiNewFragment myfavfragment = new CollectYouHuiNewFragment();
                Bundle args = new Bundle();
                args.putString("youhuitype", "21");
                myfavfragment.setArguments(args);
                switchFragment(R.id.f_content, myfavfragment);
                setEditButton(myfavfragment);
            }
        }
    }

    /**
     * Shows the forum list built from the full extras, which hold the list url and title set by
     * openMineByType.
     */
    private void openMyDynamicFavorite() {
        if (loginState == 0) {
            openActivity(LoginActivity.class, null, REQUEST_MY_DYNAMIC_LOGIN);
        } else {
            setHeadData(extras.getString("skip_title"));
            DynaticListFragment myDynaticListFragment = new DynaticListFragment();
            myDynaticListFragment.setArguments(extras);
            switchFragment(R.id.f_content, myDynaticListFragment);
        }
    }

    /**
     * Tracking names fall back to the given defaults when the extras lack them. The whole header
     * is hidden, so the title set just before is not visible.
     */
    private void openMallDetail() {
        setTrackPageName(extras.getString("currentpage", "商家详情"), extras.getString("prepage", "搜索页面"), extras);
        setHeadData(extras.getString("skip_title"));
        headView.setVisibility(View.GONE);
        MallDetailNewFragment mallDetailFragment = new MallDetailNewFragment();
        mallDetailFragment.setArguments(extras);
        switchFragment(R.id.f_content, mallDetailFragment);
    }

    /**
     * Uses a fresh bundle rather than extras, so FuliAllFragment sees only the card-voucher flag
     * and page name, not the launch extras.
     */
    private void openKaQuan() {
        if (loginState == 0) {
            openActivity(LoginActivity.class, null, REQUEST_KA_QUAN_LOGIN);
        } else {
            setHeadData(extras.getString("skip_title"));
            Bundle args = new Bundle();
            args.putBoolean("isKaQuan", true);
            args.putString("currentpage", "卡券页面");
            showFragmentWithArgs(args, new FuliAllFragment());
        }
    }

    /**
     * The default title applies only when "skip_title" is missing. The fragment gets a fresh
     * bundle with youhuitype "32".
     */
    private void openBrowseHistory() {
        if (loginState == 0) {
            openActivity(LoginActivity.class, null, REQUEST_BROWSE_HISTORY_LOGIN);
        } else {
            setHeadData(extras.getString("skip_title", "浏览历史"));
            CollectYouHuiNewFragment collectFragment = new CollectYouHuiNewFragment();
            Bundle args = new Bundle();
            args.putString("youhuitype", "32");
            collectFragment.setArguments(args);
            switchFragment(R.id.f_content, collectFragment);
            setEditButton(collectFragment);
        }
    }

    /**
     * youhuitype is stored here as an int (10), while other branches store it as a string. The
     * identifier "home" is also written into extras before the fragment receives them.
     */
    private void openYouHuiList() {
        setHeadData(extras.getString("skip_title"));
        QuanYouHuiFragment youhuiFragment = new QuanYouHuiFragment();
        extras.putInt("youhuitype", 10);
        extras.putString("identifier", "home");
        youhuiFragment.setArguments(extras);
        switchFragment(R.id.f_content, youhuiFragment);
    }

    private void openQuanGridOrVertical() {
        setHeadData(extras.getString("skip_title"));
        QuanGridOrVerticalFragment quanGridOrVerticalFragment = new QuanGridOrVerticalFragment();
        quanGridOrVerticalFragment.setArguments(extras);
        switchFragment(R.id.f_content, quanGridOrVerticalFragment);
    }

    /**
     * Starts page-view tracking under a name joined with skip_to, for example
     * "RefreshListActivitycomment". onPause ends the same name, so each start has a matching end.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RefreshListActivity" + extras.getString("skip_to"));
    }

    /**
     * On RESULT_OK the flag is set to 1 first and the same method runs again, so it now passes its
     * login check. Any other result finishes the screen for page logins, since nothing was shown.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SEND_COMMENT_LOGIN:
                    loginState = 1;
                    sendComment();
                    break;
                case REQUEST_KA_QUAN_LOGIN:
                    loginState = 1;
                    openKaQuan();
                    break;
                case REQUEST_MY_COMMENT_LOGIN:
                    loginState = 1;
                    openMyComment();
                    break;
                case REQUEST_MY_DYNAMIC_LOGIN:
                    loginState = 1;
                    openMyDynamicFavorite();
                    break;
                case REQUEST_FAVOURITE_LOGIN:
                    loginState = 1;
                    openMyFavourite();
                    break;
                case REQUEST_USER_CENTER_LOGIN:
                    loginState = 1;
                    openUserCenter();
                    break;
                case REQUEST_BROWSE_HISTORY_LOGIN:
                    loginState = 1;
                    openBrowseHistory();
                    break;
                default:
                    break;
            }
        } else {
            switch (requestCode) {
                case REQUEST_KA_QUAN_LOGIN:
                case REQUEST_MY_COMMENT_LOGIN:
                case REQUEST_MY_DYNAMIC_LOGIN:
                case REQUEST_FAVOURITE_LOGIN:
                case REQUEST_USER_CENTER_LOGIN:
                case REQUEST_BROWSE_HISTORY_LOGIN:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RefreshListActivity" + extras.getString("skip_to"));
    }

    /**
     * Saves the message-look time before finishing, so leaving a message page with the back key
     * records when it was last viewed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                saveMsgLookTime();
                this.finish();
                return true;
        }
        return false;
    }

    /**
     * Closes the comment dialog and cancels both animator sets. Nulling them makes any later
     * scroll callback fail its null checks instead of starting a cancelled set.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogUtils.closeDialog(sendCommentDialog);
        if (showAnimSet != null) {
            showAnimSet.cancel();
            showAnimSet = null;
        }
        if (hideAnimSet != null) {
            hideAnimSet.cancel();
            hideAnimSet = null;
        }
    }

    /**
     * 显示head动画
     */
    private void showHeadAnimation(int height) {

        // Moves the title and the network head image up by height pixels and scales the search
        // field from width 0 to full width. setDuration(1000) on the set overrides the 500 ms
        // given to each animator, so all three run for 1000 ms. The set is only built here;
        // itemScrollAction starts it.
        com.nineoldandroids.animation.ObjectAnimator var_move_up = com.nineoldandroids.animation.ObjectAnimator.ofFloat(titleText, "translationY", -height).setDuration(500);

        com.nineoldandroids.animation.ObjectAnimator var_move_down = com.nineoldandroids.animation.ObjectAnimator.ofFloat(headImage, "translationY", -height).setDuration(500);

        com.nineoldandroids.animation.ObjectAnimator scaleAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(searchText, "scaleX", 0f, 1f);

        showAnimSet = new com.nineoldandroids.animation.AnimatorSet();
        // Sets the scale origin horizontally at the window width minus twice the title image size;
        // for example, 1080 px window and 120 px dimension gives 840. Vertically, the origin is
        // half the head height. The field grows outward from that point.
        com.nineoldandroids.view.ViewHelper.setPivotX(searchText, CommonUtils.getWinWidth(this) - getResources().getDimensionPixelOffset(R.dimen.title_bar_height_img) * 2);
        com.nineoldandroids.view.ViewHelper.setPivotY(searchText, getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) / 2);
        showAnimSet.playTogether(var_move_up, var_move_down, scaleAnim);
        showAnimSet.setDuration(1000);
        showAnimSet.addListener(new RefreshListAnimationShowListener(this));
    }

    /**
     * 隐藏动画
     *
     */
    private void hideHeadAnimation(int height) {
        // Mirror of the show animation. The title and image return from -height to 0, and the
        // search field shrinks from full width to 0 around the same pivot, also over 1000 ms.
        com.nineoldandroids.animation.ObjectAnimator var_move_up = com.nineoldandroids.animation.ObjectAnimator.ofFloat(titleText, "translationY", -height, 0).setDuration(500);

        com.nineoldandroids.animation.ObjectAnimator var_move_down = com.nineoldandroids.animation.ObjectAnimator.ofFloat(headImage, "translationY", -height, 0).setDuration(500);

        com.nineoldandroids.animation.ObjectAnimator scaleAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(searchText, "scaleX", 1f, 0f);

        hideAnimSet = new com.nineoldandroids.animation.AnimatorSet();
        com.nineoldandroids.view.ViewHelper.setPivotX(searchText, CommonUtils.getWinWidth(this) - getResources().getDimensionPixelOffset(R.dimen.title_bar_height_img) * 2);
        com.nineoldandroids.view.ViewHelper.setPivotY(searchText, getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) / 2);
        hideAnimSet.playTogether(var_move_up, var_move_down, scaleAnim);
        hideAnimSet.addListener(new RefreshListAnimationHideListener(this));
        hideAnimSet.setDuration(1000);
    }

    /**
     * A non-empty type is written into the shared extras under "type", and extras become the
     * fragment's arguments. A null or empty type leaves the fragment without arguments from here.
     */
    private void showFragment(String type, BaseFragment fragment) {
        if (!StringUtils.isEmpty(type)) {
            extras.putString("type", type);
            fragment.setArguments(extras);
        }
        switchFragment(R.id.f_content, fragment);
    }

    /**
     * A null bundle skips setArguments, so the fragment keeps whatever arguments it had.
     */
    private void showFragmentWithArgs(Bundle args, BaseFragment fragment) {
        if (args != null) {
            fragment.setArguments(args);
        }
        switchFragment(R.id.f_content, fragment);
    }

    /**
     * 编辑按钮 实现编辑监听
     *
     */
    private void setEditButton(BaseFragment baseFragment) {
        // Makes the header text act as an "编辑" button whose listener is tied to the given
        // fragment. This does nothing when the view is missing.
        if (editText == null) {
            return;
        }
        editText.setText("编辑");
        editText.setVisibility(View.VISIBLE);
        editText.setOnClickListener(new RefreshListEditClickListener(this, baseFragment));
    }

    /**
     * Loads asset emoji/png/f<reId>.png and spans it over the whole showTitle. For example, reId
     * "001" with title "[ok]" spans characters 0 to 4, because the builder holds only the title.
     * If the asset fails to load, the exception is printed and the plain title text is returned.
     */
    SpannableStringBuilder createEmojiSpan(String reId, String showTitle) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        try {
            spannableString.append(showTitle);
            InputStream in = getAssets().open("emoji/png/f" + reId + ".png");
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
            ImageSpan imageSpan = new ImageSpan(this, bitmap);
            spannableString.setSpan(imageSpan, spannableString.length() - showTitle.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * The title always comes from "skip_title". "0" and "1" attach two different search listeners
     * to the head icon. "2" also builds the scroll animations, the cart button and a tappable
     * search field. Any other non-empty value adds no controls. An empty value shows the forum
     * search only on dynamic pages.
     */
    private void applyHeadStyle(String showType) {
        setHeadData(extras.getString("skip_title"));
        if (!StringUtils.isEmpty(showType)) {
            if ("0".equals(showType)) {
                headDelView.setImageResource(R.drawable.ic_action_filter_search_black);
                headDelView.setVisibility(View.VISIBLE);
                headDelView.setOnClickListener(new RefreshListSearchClickListener(this));
            } else if ("1".equals(showType)) {
                headDelView.setImageResource(R.drawable.ic_action_filter_search_black);
                headDelView.setVisibility(View.VISIBLE);
                headDelView.setOnClickListener(new RefreshListTaokeSearchClickListener(this));
            } else if ("2".equals(showType)) {
                scrollAnimEnabled = true;
                // Below Lollipop, the status bar height stays 0. For example, a 72 px status bar
                // plus a 144 px head gives 216, the distance both animations move.
                int statusBarHeight = 0;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    statusBarHeight = ScreenUtils.getStatusHeight(this);
                }
                int headHeight = statusBarHeight + getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
                showHeadAnimation(headHeight);
                hideHeadAnimation(headHeight);
                headDelView.setImageResource(R.drawable.ic_action_filter_search_black);
                headDelView.setVisibility(View.VISIBLE);
                headDelView.setOnClickListener(new RefreshListSearchClickListener2(this));
                headCartView.setVisibility(View.VISIBLE);
                headCartView.setOnClickListener(new RefreshListCartClickListener(this));
                searchText.setOnClickListener(new RefreshListTaokeSearchClickListener2(this));
            }
        } else if (isDynamic) {
            headDelView.setImageResource(R.drawable.ic_action_filter_search_black);
            headDelView.setVisibility(View.VISIBLE);
            headDelView.setOnClickListener(new RefreshListForumSearchClickListener(this));
        }
    }

    /**
     * Zero or negative types are ignored. checkLoggedIn must pass before anything opens. Types 2,
     * 3 and 4 each start a new instance of this activity with their own skip_to value and
     * youhuitype "19". Other positive types open nothing. Types 2 and 4 share a skip_to and differ
     * only in url and title.
     */
    void openMineByType(int type) {
        if (type > 0) {
            if (!checkLoggedIn(type,this)) {  //判断是否已经登录
                return;
            }
            Bundle args = new Bundle();
            args.putString("youhuitype", String.valueOf(19));
            switch (type){
                case 2:
                    //我的帖子
                    args.putString("skip_to", "dynamicMyFavorite");
                    args.putString("url", ApiUrls.QUAN_YOUHUI_URL+"?mytopic=1");
                    args.putString("skip_title", "我的帖子");
                    openActivity(RefreshListActivity.class, args, 0);
                    break;
                case 3:
                    //我的评论
                    args.putBoolean("isMyDynamic",true);
                    args.putString("skip_to", "myComment");
                    openActivity(RefreshListActivity.class, args, 0);
                    break;
                case 4:
                    //我的收藏
                    args.putString("url", ApiUrls.MY_FAV_URL);
                    args.putString("skip_to", "dynamicMyFavorite");
                    args.putString("skip_title", "我的收藏");
                    openActivity(RefreshListActivity.class, args, 0);
                    break;
            }
        }
    }

    /**
     * Inflates a full-width menu. The background drawable with outside touch enabled lets a tap
     * outside dismiss it, as PopupWindow does. The spacer view closes it, and the three items get
     * their own listeners.
     */
    protected void createMenuPopup() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mShareView = inflater.inflate(R.layout.item_menu_dynamic, null);
        menuPopup = new PopupWindow(mShareView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        menuPopup.setBackgroundDrawable(new BitmapDrawable());
        menuPopup.setOutsideTouchable(true);
        menuPopup.setFocusable(true);
        mShareView.findViewById(R.id.v_space).setOnClickListener(new RefreshPopupCloseClickListener(this));
        mShareView.findViewById(R.id.tv_my_dynamic).setOnClickListener(new RefreshPopupActionClickListener(this));
        mShareView.findViewById(R.id.tv_my_dynamic_save).setOnClickListener(new RefreshListPopupOptionFourListener(this));
        mShareView.findViewById(R.id.tv_my_dynamic_comment).setOnClickListener(new RefreshListPopupOptionThreeListener(this));
    }

    /**
     * Places the popup directly under the anchor: x at the anchor's left edge, y at its top plus
     * its height. For example, an anchor at y 200 with height 96 gives y 296.
     */
    protected void showMenuPopup(View v) {
        // 设置popup位置
        if (menuPopup == null) {
            createMenuPopup();
        }
        int[] location_share = new int[2];
        v.getLocationOnScreen(location_share);
        menuPopup.showAtLocation(v, Gravity.NO_GRAVITY, location_share[0], location_share[1] + v.getHeight());
    }

    /**
     * The model is stored before the permission check so saveCalendarEvent can use it whichever
     * path runs. Only WRITE_CALENDAR is checked, but both calendar permissions are requested
     * together.
     */
    public void addEventsToCalendar(CalendarModel calendarModel) {
        this.calendarModel = calendarModel;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR_PERMISSION);
        } else {
            saveCalendarEvent();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CALENDAR_PERMISSION) {
            // Index 0 is WRITE_CALENDAR, the first entry in the request array. An empty result
            // array, as when the request is interrupted, is treated as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                saveCalendarEvent();
            } else {
                showShortToast("请到【设置->应用管理->示例应用->权限管理】将日历权限重新开启-4");
            }
        }
    }

    /**
     * Adds the event first. The reminder flow runs only when the article id is non-empty, a
     * callback is set, and actionType is "1". It then records the article for one day, reports
     * success, and clears the callback so this model cannot notify twice. An optional toast shows
     * the alarm title.
     */
    private void saveCalendarEvent() {
        if (calendarModel == null) {
            showShortToast("请到【设置->应用管理->示例应用->权限管理】将日历权限重新开启-1");
            return;
        }
        CalendarHelper.addCalendarEvent(this, calendarModel);
        if (!StringUtils.isEmpty(calendarModel.getArticle_id()) && calendarModel.getCalendarActionCallBack() != null && "1".equals(calendarModel.getActionType())) {
            TimedRecordUtils.saveDataForOneDay(this,"save_taoka_remind",calendarModel.getArticle_id());
            calendarModel.getCalendarActionCallBack().calendarCallBack(getResources().getString(R.string.calendar_setting_success_tip));
            calendarModel.setCalendarActionCallBack(null);
            if (!StringUtils.isEmpty(calendarModel.getActionAlarmTitle())) {
                showShortToast(calendarModel.getActionAlarmTitle());
            }
        }
    }

    /**
     * Keeps exactly one page dot selected, matching the current emoji page. It relies on
     * initFacePages adding one dot per page, so position always has a dot.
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
            int count = faceDotsContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                faceDotsContainer.getChildAt(i).setSelected(false);
            }
            faceDotsContainer.getChildAt(position).setSelected(true);
        }
    }

    /**
     * Only repyName is sent with the comment; showName appears in the hint. The field is focused
     * and the keyboard shown so the user can type the reply right away.
     */
    public void setCommontTo(String showName, String repyName) {
        commentReplyTo = repyName;
        commentEdit.setHint("回复:   " + showName);
        commentEdit.requestFocus();
        CommonUtils.showSoftInput(RefreshListActivity.this);
    }

    /**
     * Clears the field and hides the keyboard after a submission succeeds.
     */
    public void sendCommentSuccess() {
        commentEdit.setText("");
        CommonUtils.hideSoftInput(commentEdit, RefreshListActivity.this);
    }

    /**
     * 去掉焦点移除软键盘
     */
    public void sendCommentSuccessAtMyReceive() {
        // Same steps as sendCommentSuccess.
        sendCommentSuccess();
    }

    /**
     * The trimmed text must be at least 4 characters; for example, "  ab  " trims to length 2 and
     * only shows a toast. A logged-out user goes to login, and a successful result calls this
     * again, reading the field anew. In my-comment mode, the selected column fragment is cast to
     * CommentFragment.
     */
    private void sendComment() {
        String commentTitle = commentEdit.getText().toString();
        if (commentTitle == null || commentTitle.trim().length() < 4) {
            showShortToast(getString(R.string.send_comment_length_tip));
        } else {
            if (loginState == 0) {
                openActivity(LoginActivity.class, null, REQUEST_SEND_COMMENT_LOGIN);
            } else if (isMyCommentMode) {
                ((CommentFragment) myCommentFragment.fragments.get(myCommentFragment.columnSelectIndex)).initSubmitHttpHelper(commentTitle, commentReplyTo);
            } else {
                commentFragment.initSubmitHttpHelper(commentTitle, commentReplyTo);
            }
        }
    }

    /**
     * 处理键盘的删除按钮动作
     */
    final void deleteBackward() {
        // Backspace for the emoji panel. With no selection, it removes a whole bracketed emoji
        // code ending at the cursor, or else one character. For example, in "hi[ok]" with the
        // cursor at 6 and "[ok]" a known code, it deletes 2 to 6. A selection is deleted as a
        // range. A cursor at 0 or an empty field does nothing.
        Editable edit = commentEdit.getText();
        if (edit.length() == 0) {
            return;
        }
        int end = Selection.getSelectionEnd(edit);
        int selectionStart = Selection.getSelectionStart(edit);
        if (end > 0) {
            if (end == selectionStart) {// 有文字
                int length = getEmojiCodeLength(end);
                if (length > 0) {// 删除emoji
                    edit.delete(end - length, end);
                } else {
                    edit.delete(end - 1, end);
                }
            } else {// 文字选择
                edit.delete(selectionStart, end);
            }
        }
    }

    /**
     * initCommentBottom binds the comment fields to this dialog's views and rebuilds the emoji
     * pages, so later comment methods work on the most recently created dialog. The window sits at
     * the bottom, and it spans the screen width only when the context is a BaseActivity.
     */
    public Dialog creatSendCommonDialog(final Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_dynamic_comment, null);
        Dialog dialog = new Dialog(context, R.style.rp_dialog_tran);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        initCommentBottom(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogShareAnim); // 添加动画
        if (context instanceof BaseActivity) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ScreenUtils.getWindowsWidth((BaseActivity) context);
            dialogWindow.setAttributes(lp);
        }
        dialog.setOnKeyListener(new RefreshListDialogKeyListener(this, dialog));
        return dialog;
    }

    /**
     * Ceiling of size / 27. For example, 54 emojis give 2 pages, 55 give 3, and an empty list
     * gives 0.
     */
    private int getEmojiPageCount() {
        int emojiCount = emojiList.size();
        return emojiCount % 27 == 0 ? emojiCount / 27 : emojiCount / 27 + 1;
    }

    /**
     * The caller guarantees end > 0, so there is a last character. If that character is "]", the
     * text from the last "[" up to end is compared with each emoji value. A match returns its
     * length; for "ab[x]" with end 5 and "[x]" listed, that is 3. Otherwise it returns 0, so one
     * character is deleted.
     */
    private int getEmojiCodeLength(int end) {
        String prefix = commentEdit.getText().toString().substring(0, end);
        String code = prefix.substring(prefix.length() - 1);
        int codeStart = prefix.lastIndexOf("[");
        if (code.equals("]") && codeStart >= 0) {
            code = prefix.substring(codeStart);
            for (int i = 0; i < emojiList.size(); i++) {
                EmojiModle emoji = emojiList.get(i);
                if (emoji.getValue().equals(code)) {
                    return code.length();
                }
            }
        }
        return 0;
    }

    /**
     * 初始化底部评论控件部分
     */
    public void initCommentBottom(View view) {
        // The order matters: faceDotsContainer and the pager must be bound before initFacePages,
        // and loadEmojiList must fill the list first. The send button, emoji button and input
        // field all route to onClick.
        faceContainer = (LinearLayout) view.findViewById(R.id.chat_face_container);
        faceViewPager = (ViewPager) view.findViewById(R.id.face_viewpager);
        faceViewPager.setOnPageChangeListener(new FacePageChangeListener());
        faceDotsContainer = (LinearLayout) view.findViewById(R.id.face_dots_container);
        sendCommentText = (TextView) view.findViewById(R.id.tv_send_comment);
        sendCommentText.setOnClickListener(this);
        sendEmojiView = (ImageView) view.findViewById(R.id.iv_send_emoji);
        sendEmojiView.setOnClickListener(this);
        commentEdit = (EditText) view.findViewById(R.id.et_comment);
        commentEdit.setOnClickListener(this);
        commentEdit.addTextChangedListener(new RefreshListCommentTextWatcher(this));
        commentEdit.setOnFocusChangeListener(new RefreshListFocusListener(this));
        loadEmojiList();
        initFacePages();
    }

    /**
     * The list starts empty, so a missing file or a parse error leaves zero emoji pages. After
     * parsing, the first 58 entries are dropped, and the picker shows only the rest.
     */
    private void loadEmojiList() {
        try {
            emojiList = new ArrayList<EmojiModle>();
            String faceJson = CommonUtils.getFileFromAssets(this, "emoji/emoji.txt");
            if (faceJson != null) {
                JSONArray jsonArray = new JSONArray(faceJson);
                emojiList = JsonUtil.jsonArrayToBeanList(jsonArray, emojiList, EmojiModle.class);
                emojiList = emojiList.subList(58, emojiList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dot's id is set to its page index.
     */
    private ImageView createDotView(int page) {
        LayoutInflater dotInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dotView = dotInflater.inflate(R.layout.dot_image, null);
        ImageView faceDot = (ImageView) dotView.findViewById(R.id.face_dot);
        faceDot.setId(page);
        return faceDot;
    }

    /**
     * A delete entry with id "000" is appended after the page's emojis, so every page ends with a
     * delete cell. All pages share one item click listener.
     */
    private View createFacePage(int page) {
        LayoutInflater faceInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridRoot = faceInflater.inflate(R.layout.item_face_gridview, null);
        GridView facePageGv = (GridView) gridRoot.findViewById(R.id.chart_face_gv);

        List<EmojiModle> varList = new ArrayList<EmojiModle>();
        int count = emojiList.size();
        // The page holds entries page*27 up to (page+1)*27, capped at the list size. Example: 60 emojis,
        // page 2 takes entries 54 to 60, so 6 items.
        varList.addAll(emojiList.subList(page * 27, (page + 1) * 27 > count ? count : (page + 1) * 27));
        varList.add(new EmojiModle("000", "删除"));

        facePageGv.setAdapter(new FaceGridAdapter(varList, this));
        facePageGv.setNumColumns(numColumns);
        facePageGv.setOnItemClickListener(new RefreshItemClickListener(this));
        return facePageGv;
    }

    /**
     * Builds one grid page and one 20 by 20 pixel dot per page. The pager adapter is set, and the
     * first dot selected, only when there is at least one page; otherwise getChildAt(0) would
     * return null.
     */
    private void initFacePages() {
        faceViews.clear();
        for (int i = 0; i < getEmojiPageCount(); i++) {
            View pageGView = createFacePage(i);
            faceViews.add(pageGView);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(20, 20);
            faceDotsContainer.addView(createDotView(i), lp);
        }
        if (faceViews.size() > 0) {
            faceViewPager.setAdapter(new FaceVPAdapter(faceViews));
            faceDotsContainer.getChildAt(0).setSelected(true);
        }
    }

    /**
     * Sending and tapping the input field both hide the emoji panel, so the panel and the keyboard
     * are not shown together.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_comment:// 发布按钮
                faceContainer.setVisibility(View.GONE);
                sendComment();
                break;
            case R.id.iv_send_emoji:// 表情展示隐藏按钮
                toggleEmojiPanel();
                break;
            case R.id.et_comment:// 评论输入框
                faceContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The keyboard is hidden first in both cases. Opening the panel keeps it hidden; closing the
     * panel brings the keyboard back for the comment dialog.
     */
    private void toggleEmojiPanel() {
        CommonUtils.hideSoftInput(commentEdit, this);
        if (faceContainer.getVisibility() == View.GONE) {
            faceContainer.setVisibility(View.VISIBLE);
            CommonUtils.hideSoftInput(commentEdit, this);
        } else {
            faceContainer.setVisibility(View.GONE);
            CommonUtils.showSoftInput(commentEdit, sendCommentDialog);
        }
    }

    /**
     * Builds a category banner in code rather than from server data. The params are stored as the
     * map's toString text, for example "{site=pdd, ...}", with entry order set by hashing. The
     * banner is then passed to hotCategoryClickAction.
     */
    final void openJinxuanCategory() {
        BannerModle bannerModle = new BannerModle();
        bannerModle.setSub_type("category");
        // 进入精选类别
        HashMap<String, String> params = new HashMap<>();
        params.put("identifier", "getbyjinxuan");
        params.put("site", "pdd");
        params.put("cellType", "taokaGride");
        bannerModle.setBanner_params(params.toString());
        hotCategoryClickAction(bannerModle);
    }

    /**
     * Empty text is ignored, so the button keeps its previous label.
     */
    public void setEditBtnText(String text) {
        if (editText != null) {
            if (StringUtils.isEmpty(text)) {
                return;
            }
            editText.setText(text);
        }
    }

    /**
     * Empty titles are ignored, leaving the previous header. A title starting with "http", which
     * includes "https", is loaded as an image in place of the text. Any other title hides the
     * image and shows the text.
     */
    public void setHeadData(String title) {
        if (StringUtils.isEmpty(title)) {
            return;
        }

        if (title.startsWith("http")) {
            titleText.setVisibility(View.GONE);
            headImage.setVisibility(View.VISIBLE);
            headImage.setImageNetUrl(title);
        } else {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
            headImage.setVisibility(View.GONE);
        }
    }

    /**
     * 设置限时购head
     */
    public void setTimeToBuyHead() {
        // Switches the header to a light-on-dark style: new background, no divider, and white
        // title, search, back and cart icons.
        headView.setBackgroundDrawable(getResources().getDrawable(R.drawable.time_to_buy_head_style));
        findViewById(R.id.v_head_divider).setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.white));
        headDelView.setImageResource(R.drawable.ic_action_filter_search_white);
        headBackView.setImageResource(R.drawable.webview_back_white);
        headCartView.setImageResource(R.mipmap.page_main_home_title_cart_white);
    }

    /**
     * 设置限时购底部列表数据
     */
    public void setTimeToBuyBottomData(final List<BannerModle> popUpBanner) {
        // Needs at least two banners: the first fills the time-to-buy cell and the second the
        // brand cell; further entries are ignored. A null list or fewer than two entries hides the
        // bar. Exceptions are swallowed.
        try {
            if (bottomView == null) return;
            if (popUpBanner != null && popUpBanner.size() > 1) {
                final BannerModle timeToBuyBanner = popUpBanner.get(0);
                final BannerModle brandBanner = popUpBanner.get(1);
                timeToBuyLayout.setOnClickListener(new RefreshListBannerClickListener(this, timeToBuyBanner));
                timeToBuyText.setText(timeToBuyBanner.getBanner_title());
                brandLayout.setOnClickListener(new RefreshListBannerTapListener(this, brandBanner));
                brandText.setText(brandBanner.getBanner_title());
                bottomView.setVisibility(View.VISIBLE);
            } else {
                bottomView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Unlike setTimeToBuyHead, this changes only the background, divider, title color and back
     * icon; the search and cart icons stay as they were.
     */
    public void setTimeLimitHead() {
        findViewById(R.id.include_collect_head).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_fanli_head_style));
        findViewById(R.id.v_head_divider).setVisibility(View.GONE);
        titleText.setTextColor(getResources().getColor(R.color.white));
        headBackView.setImageResource(R.drawable.webview_back_white);
    }

    /**
     * Banner JSON params become "url_params" in extras, and isPdd is set when site is "pdd".
     * Checks run in order: isYTHome "1", isVideoList "1", the forum sub name, then page_type
     * "refresh_current" for the grid fragment. Anything else gets QuanYouHuiFragment. Every choice
     * receives the shared extras.
     */
    private void openBannerPage(BannerModle bannerModle) {
        BaseFragment fragment;
        HashMap<String, String> params = JsonUtil.jsonObjectToMap(bannerModle.getBanner_params());
        extras.putSerializable("url_params", params);
        if ("pdd".equals(params.get("site"))) {
            isPdd=true;
        }
        if (params != null && "1".equals(params.get("isYTHome"))) {
            extras.putBoolean("isHome", false);
            showSearchHead();
            fragment = new NewHomeFragment();
        } else if (params != null && "1".equals(params.get("isVideoList"))){
            extras.putBoolean("isVideoList", true);
            showSearchHead();
            fragment = new NewHomeFragment();
        } else if ("luntan".equals(bannerModle.getSub_name())) {
            //论坛
            extras.putBoolean("is_dynamic",true);
            // The forum branch puts "is_dynamic" into the fragment arguments and shows the search
            // plus user-center header.
            showSearchAndUserHead();
            fragment = new DynaticListFragment();
        } else {
            showSearchHead();
            if (params.containsKey("page_type") && "refresh_current".equals(params.get("page_type"))) {
                fragment = new QuanGridOrVerticalFragment();
            } else {
                fragment = new QuanYouHuiFragment();
            }
        }
        fragment.setArguments(extras);
        switchFragment(R.id.f_content, fragment);
    }

    /**
     * 打开banner对应的优惠券大类页面
     */
    private void openBannerCategory(BannerModle bannerModle) {
        // The map first holds sub_type mapped to sub_value, then the banner params are added on
        // top, so a param with the same key wins. For example, sub_type "brand" with value "12"
        // and params {brand: 34} leaves brand = 34. The head style is read from the merged map.
        QuanYouHuiFragment youHuiFragment = new QuanYouHuiFragment();
        HashMap<String, String> params = new HashMap<>();
        params.put(bannerModle.getSub_type(), bannerModle.getSub_value());
        params.putAll(JsonUtil.jsonObjectToMap(bannerModle.getBanner_params()));
        String showType = StringUtils.getStrFormMapByKey(params, "headSearchShowType");
        applyHeadStyle(showType);
        extras.putSerializable("url_params", params);
        youHuiFragment.setArguments(extras);
        switchFragment(R.id.f_content, youHuiFragment);
    }

    /**
     * Removes any selected text, then re-reads the selection end, because the deletion moves the
     * cursor to the old start. For example, "abcd" with 1 to 3 selected and text "[x]" becomes
     * "a[x]d"; with no selection, the text goes in at the cursor.
     */
    void insertText(CharSequence text) {
        Editable edit = commentEdit.getText();
        int start = Selection.getSelectionStart(edit);
        int end = Selection.getSelectionEnd(edit);
        if (start != end) {
            edit.replace(start, end, "");
        }
        int pos = Selection.getSelectionEnd(edit);
        edit.insert(pos, text);
    }

    /**
     * Runs only while the header is at rest, animation is enabled and both sets exist. It cancels
     * a running hide, starts the show animation, and marks the header as moved so later scroll
     * events do nothing.
     */
    @Override
    public void itemScrollAction(int firstVisibleItem, int lastScrollDistance) {
        if (isAnimShown && scrollAnimEnabled && showAnimSet != null && hideAnimSet != null) {
            if (hideAnimSet.isRunning()) {
                hideAnimSet.cancel();
            }
            showAnimSet.start();
            isAnimShown = false;
        }
    }

    /**
     * Reverse of itemScrollAction. It runs only after the show animation has started, cancels that
     * animation if it is still running, starts the hide, and marks the header as at rest again.
     */
    @Override
    public void itemScrollCancelAction() {
        if (!isAnimShown && scrollAnimEnabled && showAnimSet != null && hideAnimSet != null) {
            if (showAnimSet.isRunning()) {
                showAnimSet.cancel();
            }
            hideAnimSet.start();
            isAnimShown = true;
        }
    }
}

/*
 * Runs a coupon list screen whose header title and search box swap places as the list scrolls.
 * onCreate reads the launch extras, and only when they hold "search_key" does it build the header
 * views, set up the listeners and embed the list fragment. The list fragment reports scrolling
 * through the ItemScrollListener callbacks. Those callbacks start one of two prebuilt animator
 * sets, and the titleVisible flag stops the same transition from starting twice. onDestroy cancels
 * and clears both sets, and the callbacks null-check them, so late scroll events then do nothing.
 */
package com.android.app.quanmama.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.bean.SearchUrlModle;
import com.android.app.quanmama.fragment.main.home.QuanGridOrVerticalFragment;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Implements the fragment's scroll callbacks, so the list content drives the header animations
 * defined below.
 */
public class TaoKaFrameActivity extends SwipeBackActivity implements QuanGridOrVerticalFragment.ItemScrollListener {

    /**
     * item 列队的片段
     */
    private QuanGridOrVerticalFragment contentFragment;
    /**
     * 搜索头部搜索模块
     */
    public View include_text_head;
    /**
     * 上一个页面传入的搜索数据
     */
    private SearchUrlModle searchModel;
    /**
     * 屏幕宽度，用于计算搜索框缩放中心
     */
    private int screenWidth;
    /**
     * Comes from the "is_dynamic" extra. When true, the search header is hidden and the fragment
     * is not forced into the "taokaGride" cell type.
     */
    boolean isDynamic = false;
    /**
     * True while the title sits in its resting place. The scroll callbacks flip it, so each
     * animator set starts only once per direction change.
     */
    private boolean titleVisible = true;
    private AnimatorSet showAnimator, hideAnimator;

    /**
     * Set only when the "is_pdd" extra equals "1". It switches the search hint and is passed on to
     * the list fragment.
     */
    private boolean isPdd = false;
    private TextView titleView;
    TextView searchView;
    ImageView deleteView;
    private ImageView ivBack;

    /**
     * 加载tab下面的列表数据
     */
    private void addContentFragment() {
        contentFragment = new QuanGridOrVerticalFragment();
        // extras is the bundle taken from the launching intent in onCreate, so these keys are
        // written into that bundle, and the same bundle becomes the fragment's arguments.
        extras.putBoolean("is_recycler_bar", true);
        if (!isDynamic) {
            extras.putString("cellType", "taokaGride");
        }
        if (isPdd) {
            extras.putString("is_pdd", "1");
        }
        contentFragment.setArguments(extras);
        switchFragment(R.id.f_content, contentFragment);
    }

    /**
     * 初始化头部组件
     */
    private void initViews() {
        include_text_head = findViewById(R.id.include_text_head);
        ivBack = (ImageView) findViewById(R.id.iv_quan_head_back);
        titleView = (TextView) findViewById(R.id.tv_title_recent);
        searchView = (TextView) findViewById(R.id.tv_search);
        if (isPdd) {
            searchView.setHint(getResources().getString(R.string.pdd_search_tip));
        }
        deleteView = (ImageView) findViewById(R.id.iv_collection_head_del);
        // In dynamic mode the whole search header is removed from layout (GONE), so the animators
        // below act on views that cannot be seen.
        if (!isDynamic) {
            include_text_head.setVisibility(View.VISIBLE);
        } else {
            include_text_head.setVisibility(View.GONE);
        }
        deleteView.setVisibility(View.VISIBLE);
        int status_height = 0;
        // Below Lollipop the status bar height is treated as 0, presumably because the layout is
        // not drawn under the status bar there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            status_height = ScreenUtils.getStatusHeight(this);
        }
        // Distance the title slides up. For example, a status bar of 24 px plus a top bar of 48 px
        // gives 72, so the title moves to translationY -72.
        int distance = status_height + getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top);
        buildShowAnimator(distance);
        buildHideAnimator(distance);
    }

    /**
     * 初始化搜索及返回事件
     */
    private void initListeners() {
        deleteView.setImageResource(R.drawable.ic_action_filter_search_black);
        ivBack.setOnClickListener(new TaoKaFrameCloseListener(this));
        if (searchModel != null) {
            titleView.setText(searchModel.getName());
        }
        deleteView.setOnClickListener(new TaoKaFrameSearchListener(this));
        searchView.setOnClickListener(new TaoKaFrameTabListener(this));
    }

    @Override
    public void itemScrollAction(int mDistance_top, int addDistance) {
        // Fires on the first scroll while the title is visible: it stops any running hide
        // animation and then plays the show set. If hideAnimator is null, nothing starts and the
        // flag stays true.
        if (titleVisible && showAnimator != null) {
            if (hideAnimator != null) {
                if (hideAnimator.isRunning()) {
                    hideAnimator.cancel();
                }
                showAnimator.start();
                titleVisible = false;
            }
        }
    }

    @Override
    public void itemScrollCancelAction() {
        // Reverse of itemScrollAction: it only acts when the show transition has already happened,
        // and it returns early if onDestroy has already cleared the animators.
        if (!titleVisible) {
            if (showAnimator == null || hideAnimator == null)
                return;
            if (showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            hideAnimator.start();
            titleVisible = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tao_ka_frame);
        setImmerseLayout(findViewById(R.id.include_text_head), findViewById(R.id.rl_head_content));
        // extras must be read before initViews and addContentFragment, because both read isDynamic
        // and isPdd and write into this bundle.
        extras = getIntent().getExtras();
        screenWidth = CommonUtils.getWinWidth(this);
        if (extras != null) {
            isDynamic = extras.getBoolean("is_dynamic", false);
            String is_pdd_str = extras.getString("is_pdd");
            if ("1".equals(is_pdd_str)) {
                isPdd = true;
            }
            // Without "search_key" the header views stay unbound and no fragment is added, so the
            // animators stay null and the scroll callbacks do nothing.
            if (extras.containsKey("search_key")) {
                searchModel = (SearchUrlModle) extras.getSerializable("search_key");
                initViews();
                initListeners();
                addContentFragment();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and then clearing both sets means the null checks in the scroll callbacks
        // skip any callback that arrives after destruction.
        if (showAnimator != null) {
            showAnimator.cancel();
            showAnimator = null;
        }
        if (hideAnimator != null) {
            hideAnimator.cancel();
            hideAnimator = null;
        }
    }

    private void buildHideAnimator(int distance) {
        // Reverse of the show set: the title slides from -distance back to 0, while the search box
        // shrinks horizontally from full width to nothing.
        ObjectAnimator moveHead = ObjectAnimator.ofFloat(titleView, "translationY", -distance, 0f).setDuration(500);
        ObjectAnimator tao_search = ObjectAnimator.ofFloat(searchView, "scaleX", 1f, 0f);
        hideAnimator = new AnimatorSet();
        // Horizontal scaling is anchored near the right edge. For example, a 1080 px screen with a
        // 48 px image dimension gives pivotX 1080 - 96 = 984.
        ViewHelper.setPivotX(searchView, screenWidth - (getResources().getDimensionPixelOffset(R.dimen.title_bar_height_img) * 2));
        ViewHelper.setPivotY(searchView, getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) / 2);
        hideAnimator.playTogether(moveHead, tao_search);
        hideAnimator.addListener(new TaoKaFrameHideAnimationListener(this));
        // A duration set on an AnimatorSet applies to every child, so both animations here run for
        // 1000 ms.
        hideAnimator.setDuration(1000);
    }

    /**
     * 搜索相关按钮显示动画
     *
     * @param distance headViewHeight
     */
    private void buildShowAnimator(int distance) {
        // Given only a single value, the animator starts from the title's current translationY and
        // ends at -distance, so the title slides out of view while the search box grows in.
        ObjectAnimator moveHead = ObjectAnimator.ofFloat(titleView, "translationY", -distance).setDuration(500);
        ObjectAnimator tao_search = ObjectAnimator.ofFloat(searchView, "scaleX", 0f, 1f);
        showAnimator = new AnimatorSet();
        ViewHelper.setPivotX(searchView, screenWidth - (getResources().getDimensionPixelOffset(R.dimen.title_bar_height_img) * 2));
        ViewHelper.setPivotY(searchView, getResources().getDimensionPixelOffset(R.dimen.title_bar_home_height_top) / 2);
        showAnimator.playTogether(moveHead, tao_search);
        showAnimator.setDuration(1000);
        showAnimator.addListener(new TaoKaFrameShowAnimationListener(this));
    }
}

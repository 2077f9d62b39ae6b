/*
 * Full-screen coupon browser driven by intent extras that carry a serialized coupon list, a start
 * position, a site and a collections flag. Each coupon becomes a page built up front for a
 * ViewPager, while a horizontal RecyclerView shows thumbnails padded with blank entries, and
 * selecting a page scrolls that strip to the matching thumbnail. The star on each page saves or
 * removes the coupon through KdjDao and flips its collect_flag, with a bounce animation at most
 * every 3 seconds. Back returns the list, with any flag changes, as the activity result.
 */
package com.android.app.quanmama.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;
import com.android.app.quanmama.adapter.KdjDetailShowVPAdapter;
import com.android.app.quanmama.adapter.KdjShowThumbnailAdapter;
import com.android.app.quanmama.bean.YouHuiListModle;
import com.android.app.quanmama.db.KdjDao;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.image.NetImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedList;
import java.util.List;

/**
 * Kdj优惠券列表详情
 * 
 */
public class KdjShowActivity extends SwipeBackActivity {

    /**
     * Created in loadArguments and used only by toggleCollect to save or delete a coupon.
     */
    private KdjDao dbHelper;

    private Bundle args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_kdj_show);
        // Order matters: loadArguments fills couponList, thumbnailUrls and pageCount, and
        // findViews binds the views, before the two setup steps read them.
        loadArguments();
        findViews();
        setupThumbnails();
        setupViewPager();
    }

    /**
     * Holds the same model objects the pages are bound to, so flag changes made by toggleCollect
     * show up in the list finishWithResult returns.
     */
    private LinkedList<YouHuiListModle> couponList; // 优惠券列表

    /**
     * One blank entry, each coupon's thumbnail, then two more blanks; for 3 coupons that is 6
     * items, and coupon i sits at index i + 1.
     */
    private LinkedList<String> thumbnailUrls;
    private KdjShowThumbnailAdapter thumbnailAdapter;

    private LinkedList<View> pageViews;

    /**
     * Moved vertically by both the enter and the bounce animations.
     */
    ImageView collectImage;

    /**
     * Passed to KdjDao when a coupon is saved.
     */
    private String site;

    /**
     * From the isKdjMyCollections extra, false by default; handed to the pager adapter, the
     * thumbnail adapter and the big-image dialog.
     */
    private boolean isMyCollections;

    /**
     * Start page index from the extras, later set as the pager's current item.
     */
    private int position = 0;

    /**
     * Number of coupons; stays 0 if reading the extras fails, so no pages are built.
     */
    int pageCount;

    ViewPager viewPager;

    private RecyclerView thumbnailRecycler;

    /**
     * 缩略图的左右的布局
     **/
    private View thumbnailContainer;

    /**
     * 最后一次播放收藏动画时间
     **/
    private long lastAnimTime = -1;

    /**
     * 进入本页时播放过收藏按键动画；每次进入播放一次
     **/
    private boolean animPlayed = false;

    /**
     * 翻页后, 缩略图的横向偏移量
     **/
    private int pageOffset = -1;

    /**
     * All reads share one try block, so any failure, such as missing extras or a missing list,
     * leaves the later fields at their defaults and pageCount at 0, while thumbnailUrls already
     * holds its leading blank.
     */
    private void loadArguments() {
        args = getIntent().getExtras();

        thumbnailUrls = new LinkedList<String>();
        // Leading blank gives the one-place shift from page index to thumbnail index that
        // onPageSelected relies on.
        thumbnailUrls.add("");
        try {
            dbHelper = new KdjDao();
            position = args.getInt("position");
            isMyCollections = args.getBoolean("isKdjMyCollections", false);
            site = args.getString("site");
            // Copies the serialized list into a new LinkedList; this copy is what the pages use
            // and what finishWithResult returns.
            couponList = new LinkedList<YouHuiListModle>(
                    (List<YouHuiListModle>) args.getSerializable("list"));
            for (YouHuiListModle model : couponList) {
                thumbnailUrls.add(model.getArticle_thumbnail());
            }
            thumbnailUrls.add("");
            thumbnailUrls.add("");
            pageCount = couponList.size();
        } catch (Exception e) {
        }
    }

    /**
     * Only page selection does anything: it keeps the thumbnail strip aligned with the current
     * page.
     */
    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The offset is computed on the first selection and reused afterwards.
            if (pageOffset < 0) {
                computePageOffset();
            }
            // Uses position + 1 because of the leading blank thumbnail; that thumbnail is placed
            // pageOffset pixels from the strip's left edge.
            thumbnailLayoutManager.scrollToPositionWithOffset(position + 1,
                    pageOffset);
        }

    }

    /**
     * Builds every page view at once, one per coupon, before the adapter is set.
     */
    private void setupViewPager() {
        viewPager.setOnPageChangeListener(new PageChangeListener());
        viewPager.setOffscreenPageLimit(1);
        pageViews = new LinkedList<View>();
        for (int i = 0; i < pageCount; i++) {
            View view = createPageView(i);
            pageViews.add(view);
        }

        // With no coupons no adapter is set, but setCurrentItem below still runs.
        if (pageViews.size() > 0) {
            KdjDetailShowVPAdapter mPagerAdapter = new KdjDetailShowVPAdapter(
                    this, pageViews, isMyCollections);
            mPagerAdapter.setDatas(couponList);
            viewPager.setAdapter(mPagerAdapter);
        }
        // Opens on the page from the extras, or page 0 if reading stopped before position was set.
        viewPager.setCurrentItem(position);
    }

    /**
     * Half the window width minus 50 dp converted by CommonUtils.dip2px; if that conversion gives
     * 150 px on a 1080 px wide window, the offset is 540 - 150 = 390.
     */
    private void computePageOffset() {
        pageOffset = ScreenUtils.getWindowsWidth(this) / 2
                - CommonUtils.dip2px(this, 50.0F);
    }

    /**
     * Shared with PageChangeListener, which scrolls it; it is created in setupThumbnails, so that
     * step must run before the pager selects a page.
     */
    LinearLayoutManager thumbnailLayoutManager;

    private void setupThumbnails() {
        // A single coupon needs no strip, so its container is hidden, though the adapter is still
        // filled and attached.
        if (1 == pageCount) {
            thumbnailContainer.setVisibility(View.GONE);
        }
        thumbnailLayoutManager = new LinearLayoutManager(this);
        thumbnailLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        thumbnailRecycler.setLayoutManager(thumbnailLayoutManager);
        // Obtained through getInstance, then given the full padded URL list including the blanks.
        thumbnailAdapter = KdjShowThumbnailAdapter.getInstance(this,
                isMyCollections);
        thumbnailAdapter.addAllDatas(thumbnailUrls);
        thumbnailRecycler.setAdapter(thumbnailAdapter);
        thumbnailAdapter.setOnItemClickListener(new KdjItemClickListener(this));
    }

    private void findViews() {
        collectImage = (ImageView) findViewById(R.id.iv_collect_image_animator);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        thumbnailRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        thumbnailContainer = (View) findViewById(R.id.fl_kdj_show_thumbnail);
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed here so the coupon list is returned as the result instead of a plain
        // finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 结束并返回OK标志
     */
    final void finishWithResult() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Sends back the same coupon objects, with any collect_flag changes made on this screen,
        // under RESULT_OK.
        bundle.putSerializable("list", couponList);
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 播放进入动画
     */
    private void playCollectEnterAnim() {
        // Moves the collect image up by 88 dp over 500 ms, with a FadeInListener built on this
        // activity attached.
        com.nineoldandroids.animation.ObjectAnimator enterTrans = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectImage, "translationY",
                new float[]{0, -CommonUtils.dip2px(this, 88.0F)}).setDuration(500);
        enterTrans.addListener(new FadeInListener(this));
        enterTrans.start();
    }

    /**
     * 播放收藏后, 反弹动画
     */
    private void playCollectBounceAnim() {
        // Based on the image's current height, so it depends on layout having run; the sequence is
        // three 1 s steps: in from -height to 0, a hold at 0, then out back to -height.
        float value = -collectImage.getHeight();
        com.nineoldandroids.animation.ObjectAnimator enterTrans = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectImage, "translationY",
                new float[]{value, 0}).setDuration(1000);
        com.nineoldandroids.animation.ObjectAnimator holdTrans = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectImage, "translationY",
                new float[]{0, 0}).setDuration(1000);
        com.nineoldandroids.animation.ObjectAnimator outTrans = com.nineoldandroids.animation.ObjectAnimator.ofFloat(collectImage, "translationY",
                new float[]{0, value}).setDuration(1000);
        enterTrans.addListener(new KdjAnimationListener(this, holdTrans));
        holdTrans.addListener(new AnimationEndStarter(this, outTrans));
        enterTrans.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page named by the currentpage extra, or by the class name when that
        // extra or the whole Bundle is missing, matching the name onResume started.
        if (args != null) {
            MobclickAgent.onPageEnd(args.getString("currentpage",
                    KdjShowActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageEnd(KdjShowActivity.class.getSimpleName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // animPlayed limits the enter animation to the first resume of this activity instance.
        if (!animPlayed) {
            playCollectEnterAnim();
            animPlayed = true;
        }
        if (args != null) {
            MobclickAgent.onPageStart(args.getString("currentpage",
                    KdjShowActivity.class.getSimpleName()));
        } else {
            MobclickAgent.onPageStart(KdjShowActivity.class.getSimpleName());
        }
    }

    /**
     * 显示一张优惠券大图
     */
    final void showImageDialog(final String imageUrl) {
        Dialog mainDialog = DialogUtils.creatShowKdjImageDialog(this, imageUrl,
                isMyCollections);
        // Stretches the dialog window to the full window width and height after it is created and
        // before it is shown.
        WindowManager.LayoutParams params = mainDialog.getWindow().getAttributes();
        params.width = ScreenUtils.getWindowsWidth(this);
        params.height = ScreenUtils.getWindowsHeight(this);
        mainDialog.getWindow().setAttributes(params);
        DialogUtils.showDialog(mainDialog);
    }

    /**
     * 创建一个页面图片
     */
    private View createPageView(final int pageNo) {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.item_kdj_show, null);

        // pageNo must be a valid couponList index; setupViewPager only passes 0 to pageCount - 1.
        final YouHuiListModle model = couponList.get(pageNo);
        ImageView showImage = (ImageView) view.findViewById(R.id.iv_kdj_show); // 优惠券大图
        ImageView collectView = (ImageView) view
                .findViewById(R.id.iv_kdj_collect);
        TextView titleView = (TextView) view.findViewById(R.id.tv_kdj_title);
        TextView priceView = (TextView) view.findViewById(R.id.tv_kdj_price);
        TextView timeView = (TextView) view.findViewById(R.id.tv_kdj_time);
        TextView endTimeView = (TextView) view
                .findViewById(R.id.tv_kdj_end_time);

        // Only a collect_flag of exactly "0" counts as not collected; any other value, null
        // included, shows the checked star.
        if ("0".equals(model.getCollect_flag())) {
            collectView.setImageResource(R.drawable.ic_star_normal);
        } else {
            collectView.setImageResource(R.drawable.ic_star_checked);
        }

        View.OnClickListener listener = new KdjPicClickListener(this, model);

        showImage.setOnClickListener(listener);

        View backView = (View) view.findViewById(R.id.iv_kdj_show_back);
        backView.setOnClickListener(new KdjRetryListener(this));

        // Bound to this page's model, the same object held in couponList, so toggling here changes
        // the returned list.
        collectView.setOnClickListener(new KdjImageClickListener(this, model));

        titleView.setText(model.getArticle_simpletitle());
        priceView.setText(model.getArticle_price());
        // The usage-time line is left as laid out when the formatted date is empty; the end-date
        // line is always filled.
        if (!StringUtils.isEmpty(model.getArticle_format_date()))
            timeView.setText("使用时段: \n" + model.getArticle_format_date());
        endTimeView.setText("有效期至: \n" + model.getArticle_endtime());
        return view;
    }

    /**
     * 点击收藏按钮后调用
     */
    final void toggleCollect(ImageView image, final YouHuiListModle model) {
        // The model's flag picks the direction, and each branch updates the model, the database,
        // the star and the image cache together so the page and the returned list match the stored
        // collection.
        if ("0".equals(model.getCollect_flag())) {
            dbHelper.saveKdjData(this, model, site);
            model.setCollect_flag("1");
            image.setImageResource(R.drawable.ic_star_checked);
            // 加载收藏图片和缩略图到缓存
            NetImageLoader.loadForCache(model.getArticle_thumbnail());
            // Both the thumbnail and the full picture are fetched into the cache when a coupon is
            // collected.
            NetImageLoader.loadForCache(model.getArticle_pic());
            // 3S之后才播放动画
            if (System.currentTimeMillis() - lastAnimTime > 3000) {
                // lastAnimTime starts at -1, so the first collect always animates; later ones
                // animate only when more than 3000 ms have passed since the last one that played,
                // because the time is updated only when it plays.
                playCollectBounceAnim();
                lastAnimTime = System.currentTimeMillis();
            }
        } else {
            model.setCollect_flag("0");
            dbHelper.deleteKdjDataByKdjId(this, model.getArticle_id());
            image.setImageResource(R.drawable.ic_star_normal);
            // 刷新缓存
            NetImageLoader.invalidateImg(model.getArticle_thumbnail());
            NetImageLoader.invalidateImg(model.getArticle_pic());
        }
    }

}

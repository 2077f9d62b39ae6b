package com.android.app.quanmama.wedget.gallery.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.TrackUtils;
import com.android.chenye.image.ImageLoaderFacade;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 画廊式轮播: 两侧露出相邻页, 循环翻页, 定时自动轮播, 底部圆点指示, 显示到的页发送曝光统计
 */
public class BannerViewPager extends FrameLayout {
    private final float density;
    private ViewPager viewPager;
    private LinearLayout points;
    private List<String> urls;
    private int pointSize, pointBottom;
    private long interval;
    private OnBannerClickListener bannerListener;
    private Bundle trackBundle;
    private List<BannerModle> trackModels;
    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public BannerViewPager initBanner(List<String> urls, boolean loop) {
        this.urls = urls;
        removeCallbacks(turnTask);
        if (viewPager != null) removeView(viewPager);
        viewPager = new ViewPager(getContext());
        viewPager.setClipToPadding(false);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerAdapter(loop && urls.size() > 1));
        viewPager.setCurrentItem(loop && urls.size() > 1 ? urls.size() * 100 : 0, false);
        return this;
    }

    /**
     * Gap between pages and the width of the neighbour pages left showing on each side, in px.
     */
    public BannerViewPager addPageMargin(int pageMargin, int sideWidth) {
        viewPager.setPageMargin(pageMargin);
        viewPager.setPadding(sideWidth, 0, sideWidth, 0);
        return this;
    }

    /**
     * Dot size in dp.
     */
    public BannerViewPager addPoint(int sizeDp) {
        pointSize = (int) (sizeDp * density);
        return this;
    }

    public BannerViewPager addPointBottom(int bottomDp) {
        pointBottom = (int) (bottomDp * density);
        return this;
    }

    public BannerViewPager addStartTimer(int seconds) {
        interval = seconds * 1000L;
        return this;
    }

    public BannerViewPager finishConfig() {
        if (points != null) removeView(points);
        points = new LinearLayout(getContext());
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = pointBottom;
        addView(points, lp);
        for (int i = 0; urls.size() > 1 && i < urls.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackground(shape);
            LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(pointSize, pointSize);
            dlp.leftMargin = dlp.rightMargin = pointSize / 2;
            points.addView(dot, dlp);
        }
        selectPoint(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPoint(position);
                if (trackModels != null && !trackModels.isEmpty()) {
                    TrackUtils.sendBannerTrackData(trackModels.get(position % trackModels.size()), getContext(), trackBundle, "show", "banner", false);
                }
            }
        });
        if (interval > 0 && urls.size() > 1) postDelayed(turnTask, interval);
        return this;
    }

    private void selectPoint(int position) {
        for (int i = 0; i < points.getChildCount(); i++) {
            points.getChildAt(i).setAlpha(i == position % urls.size() ? 1f : 0.4f);
        }
    }

    public void addBannerListener(OnBannerClickListener listener) {
        bannerListener = listener;
    }

    public void initTrackData(Bundle bundle, List<BannerModle> models) {
        trackBundle = bundle;
        trackModels = models;
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private class BannerAdapter extends PagerAdapter {
        private final boolean loop;

        BannerAdapter(boolean loop) {
            this.loop = loop;
        }

        @Override
        public int getCount() {
            return loop ? urls.size() * 200 : urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % urls.size();
            SimpleDraweeView imageView = new SimpleDraweeView(getContext());
            ImageLoaderFacade.getWrapper().load(getContext(), urls.get(index), imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) bannerListener.onBannerClick(index);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

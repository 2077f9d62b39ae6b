package com.android.app.quanmama.wedget.viewimage.Animations;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.wedget.slider.types.BaseSlider;
import com.android.app.quanmama.wedget.viewimage.Indicators.PagerIndicator;
import com.android.app.quanmama.wedget.viewimage.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 循环翻页的ViewPager, 可自动轮播, 触摸时暂停
 */
public class SliderLayout extends RelativeLayout {
    public enum SliderTransformer {Default}

    /**
     * 是否在添加页面后自动开始轮播
     */
    public boolean isNeedStart = true;
    public final ViewPagerEx mViewPager;
    private final List<BaseSlider> sliders = new ArrayList<>();
    private final SliderAdapter adapter = new SliderAdapter();
    private PagerIndicator indicator;
    private SlideAnimation animation;
    private long cycleDuration = 4000;
    private boolean cycling, autoRecover = true;
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            postDelayed(this, cycleDuration);
        }
    };

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPagerEx(context);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                View page = mViewPager.findViewWithTag(position);
                if (animation != null && page != null) animation.onNextItemAppear(page);
            }
        });
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSlider(BaseSlider slider) {
        sliders.add(slider);
        dataChanged();
        if (isNeedStart) startAutoCycle(cycleDuration, cycleDuration, true);
    }

    public void removeAllSliders() {
        sliders.clear();
        dataChanged();
    }

    private void dataChanged() {
        adapter.notifyDataSetChanged();
        // Starts in the middle of the looped range so the user can page both ways.
        mViewPager.setCurrentItem(sliders.size() > 1 ? sliders.size() * 100 : 0, false);
        if (indicator != null) indicator.setCount(sliders.size());
    }

    public void setPresetTransformer(SliderTransformer transformer) {
        mViewPager.setPageTransformer(false, null);
    }

    public void setCustomIndicator(PagerIndicator indicator) {
        if (this.indicator != null) mViewPager.removeOnPageChangeListener(this.indicator);
        this.indicator = indicator;
        mViewPager.addOnPageChangeListener(indicator);
        indicator.setCount(sliders.size());
    }

    public PagerIndicator getPagerIndicator() {
        return indicator;
    }

    public void setCustomAnimation(SlideAnimation animation) {
        this.animation = animation;
    }

    public void startAutoCycle(long delay, long duration, boolean autoRecover) {
        removeCallbacks(cycleTask);
        cycleDuration = duration;
        this.autoRecover = autoRecover;
        cycling = sliders.size() > 1;
        if (cycling) postDelayed(cycleTask, delay);
    }

    public void startAutoCycle() {
        startAutoCycle(cycleDuration, cycleDuration, autoRecover);
    }

    public void stopAutoCycle() {
        cycling = false;
        removeCallbacks(cycleTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(cycleTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && cycling && autoRecover) {
            postDelayed(cycleTask, cycleDuration);
        }
        return super.dispatchTouchEvent(ev);
    }

    private class SliderAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return sliders.size() > 1 ? sliders.size() * 200 : sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = sliders.get(position % sliders.size()).getView();
            view.setTag(position);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}

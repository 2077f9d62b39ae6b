package com.android.app.quanmama.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.NewsFragmentPagerAdapter;
import com.android.app.quanmama.bean.ChannelItem;
import com.android.app.quanmama.fragment.BaseFragment;
import com.android.app.quanmama.utils.ScreenUtils;
import com.android.app.quanmama.view.ColumnHorizontalScrollView;

import java.util.ArrayList;

/**
 * Home screen with a horizontal strip of channel tabs over a ViewPager, one page per channel taken
 * from a string array.
 */
public class HomeFragment extends BaseFragment {
    private NewsFragmentPagerAdapter pagerAdapter;
    protected Bundle arguments;
    protected ArrayList<ChannelItem> channelItems = new ArrayList<ChannelItem>();
    public int columnSelectIndex = 0;
    private FragmentActivity activity;
    private LayoutInflater inflater;
    LinearLayout navigationContainer;
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ColumnHorizontalScrollView columnScrollView;
    private int windowWidth = 0;
    protected ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageListener = new HomePageChangeListener(this);

    /**
     * The views must be bound and the pager adapter created before initData fills pages and
     * selects a column.
     */
    private void bindViews(View paramView) {
        columnScrollView = (ColumnHorizontalScrollView) paramView.findViewById(R.id.mColumnHorizontalScrollView);
        navigationContainer = (LinearLayout) paramView.findViewById(R.id.mRadioGroup_content);
        viewPager = (ViewPager) paramView.findViewById(R.id.mViewPager);
        setupPager();
        initData();
    }

    /**
     * Adds one page per channel in channel order. The base initFragment returns null, so pages
     * stay null unless a subclass overrides it.
     */
    private void fillFragments() {
        fragments.clear();
        int i = channelItems.size();
        for (int j = 0; j < i; j++) {
            String str = ((ChannelItem) channelItems.get(j)).getName();
            Fragment localFragment = initFragment(str);
            fragments.add(localFragment);
        }
        pagerAdapter.appendList(fragments);
    }

    public Fragment initFragment(String paramString) {
        return null;
    }

    private void setupPager() {
        pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager());
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * Channels load first, so the tab strip and the pages are built from the same list with the
     * same indices.
     */
    private void initData() {
        loadChannels();
        buildNavigation();
        fillFragments();
        // A "columnSelectIndex" argument picks the starting tab; it defaults to 0.
        if (arguments != null)
            columnSelectIndex = arguments.getInt("columnSelectIndex", 0);
        // Tab 0 is already the current page, so setCurrentItem(0) would not change pages; it is
        // selected directly. Other indices go through the pager.
        if (columnSelectIndex == 0)
            selectColumn(columnSelectIndex);
        else
            viewPager.setCurrentItem(columnSelectIndex);
    }

    protected void buildNavigation() {
        navigationContainer.removeAllViews();
        int i = channelItems.size();
        windowWidth = ScreenUtils.getWindowsWidth(activity);
        columnScrollView.setParam(activity, windowWidth, navigationContainer);
        for (int j = 0; j < i; j++) {
            // Each tab gets an equal share of the window width, e.g. 1080 px over 4 channels gives
            // 270 px; -2 is WRAP_CONTENT. With no channels the loop never runs, so there is no
            // division by zero.
            RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getWindowsWidth(activity) / i, -2);
            localLayoutParams.leftMargin = 5;
            localLayoutParams.rightMargin = 5;
            View localView = this.inflater.inflate(R.layout.item_home_navigation, null);
            TextView localTextView1 = (TextView) localView.findViewById(R.id.tv);
            TextView localTextView2 = (TextView) localView.findViewById(R.id.selected_line);
            localTextView2.setBackgroundResource(R.drawable.bg_home_navigation_line);
            localTextView1.setText(((ChannelItem) channelItems.get(j)).getName());
            localTextView1.setTextColor(activity.getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            localView.setOnClickListener(new HomeTabClickListener(this));
            localTextView2.setMaxWidth(localTextView1.getWidth());
            navigationContainer.addView(localView, j, localLayoutParams);
        }
    }

    @Override
    public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
        View localView = paramLayoutInflater.inflate(R.layout.f_main_home, paramViewGroup, false);
        inflater = paramLayoutInflater;
        activity = getActivity();
        arguments = getArguments();
        bindViews(localView);
        return localView;
    }


    /**
     * Builds channels from the home_navigation_zdm array. Id, order id and selected value are
     * 1-based, so the first name gets 1.
     */
    protected void loadChannels() {
        channelItems = new ArrayList<ChannelItem>();
        String[] arrayOfString = activity.getResources().getStringArray(R.array.home_navigation_zdm);
        for (int i = 1; i <= arrayOfString.length; i++) {
            ChannelItem localChannelItem = new ChannelItem();
            localChannelItem.setName(arrayOfString[(i - 1)]);
            localChannelItem.setId(i);
            localChannelItem.setOrderId(i);
            localChannelItem.setSelected(i);
            channelItems.add(localChannelItem);
        }
    }

    /**
     * Scrolls the strip to center the chosen tab, then marks only that tab selected.
     */
    protected void selectColumn(int columnSelectIndex) {
        this.columnSelectIndex = columnSelectIndex;
        for (int i = 0; i < navigationContainer.getChildCount(); i++) {
            // columnSelectIndex must be below the child count, otherwise getChildAt returns null.
            View localView = navigationContainer.getChildAt(columnSelectIndex);
            int l = localView.getMeasuredWidth();
            int i1 = localView.getLeft();
            // Scroll target is tab left plus half its width minus half the window, e.g. left 600,
            // width 200 and window 1080 give 160.
            columnScrollView.smoothScrollTo(i1 + l / 2 - this.windowWidth / 2, 0);
        }
        for (int i = 0; i < navigationContainer.getChildCount(); i++)
            navigationContainer.getChildAt(i).setSelected(i == columnSelectIndex);
    }
}

/*
 * Builds a home screen from a horizontally scrolling tab strip and a ViewPager with one page per
 * channel. onCreateView stores the inflater, activity and arguments; bindViews then finds the
 * views, sets up the pager and calls initData. initData reads the channel names from a string
 * array, builds one tab and one page per channel, and selects the column named by the
 * "columnSelectIndex" argument. Page changes go to a HomePageChangeListener and tab taps to a
 * HomeTabClickListener, and both hold this fragment. selectColumn scrolls the strip to the chosen
 * tab and marks it selected.
 */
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

public class HomeFragment extends BaseFragment {
    private NewsFragmentPagerAdapter pagerAdapter;
    protected Bundle arguments;
    protected ArrayList<ChannelItem> channelItems = new ArrayList<ChannelItem>();
    /**
     * Index of the selected channel tab. It starts at 0 and is set by initData from the arguments
     * and by selectColumn.
     */
    public int columnSelectIndex = 0;
    private FragmentActivity activity;
    private LayoutInflater inflater;
    LinearLayout navigationContainer;
    /**
     * Holds one page fragment per channel, in channel order. fillFragments rebuilds it and hands
     * it to the pager adapter.
     */
    public ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ColumnHorizontalScrollView columnScrollView;
    /**
     * Window width in pixels, set by buildNavigation. selectColumn uses it to centre a tab, so it
     * is 0 until the tabs are built.
     */
    private int windowWidth = 0;
    protected ViewPager viewPager;
    /**
     * Created when the field is initialised, so it exists before setupPager registers it.
     */
    public ViewPager.OnPageChangeListener pageListener = new HomePageChangeListener(this);

    /**
     * The views must be found before setupPager and initData run, because those read viewPager,
     * navigationContainer and columnScrollView.
     */
    private void bindViews(View rootView) {
        columnScrollView = (ColumnHorizontalScrollView) rootView.findViewById(R.id.mColumnHorizontalScrollView);
        navigationContainer = (LinearLayout) rootView.findViewById(R.id.mRadioGroup_content);
        viewPager = (ViewPager) rootView.findViewById(R.id.mViewPager);
        setupPager();
        initData();
    }

    /**
     * Rebuilds the page list from channelItems by calling initFragment for each channel name. In
     * this class initFragment returns null, so a subclass override supplies the real pages.
     */
    private void fillFragments() {
        fragments.clear();
        int channelCount = channelItems.size();
        for (int i = 0; i < channelCount; i++) {
            String channelName = channelItems.get(i).getName();
            fragments.add(initFragment(channelName));
        }
        pagerAdapter.appendList(fragments);
    }

    /**
     * Builds the page for one channel name. This base version returns null, and subclasses may
     * override it.
     */
    public Fragment initFragment(String channelName) {
        return null;
    }

    /**
     * Uses the child fragment manager because the pages are nested inside this fragment. An
     * offscreen limit of 1 keeps one page alive on each side of the current page.
     */
    private void setupPager() {
        pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager());
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(pagerAdapter);
        // The listener is registered before initData calls setCurrentItem, so that page switch can
        // reach it.
        viewPager.setOnPageChangeListener(pageListener);
    }

    /**
     * The order matters. Channels are loaded before the tabs and pages built from them, and the
     * tabs exist before selectColumn marks one.
     */
    private void initData() {
        loadChannels();
        buildNavigation();
        fillFragments();
        // A value in the arguments replaces the current index; a missing key gives 0.
        if (arguments != null)
            columnSelectIndex = arguments.getInt("columnSelectIndex", 0);
        // Index 0 is already the pager's current page, so the tab is marked directly. Any other
        // index only switches the pager page here.
        if (columnSelectIndex == 0)
            selectColumn(columnSelectIndex);
        else
            viewPager.setCurrentItem(columnSelectIndex);
    }

    /**
     * Clears the strip and rebuilds it with one inflated tab per channel. Each tab has 5 px
     * margins on both sides and its own HomeTabClickListener.
     */
    protected void buildNavigation() {
        navigationContainer.removeAllViews();
        int channelCount = channelItems.size();
        // Stored for the centring calculation in selectColumn.
        windowWidth = ScreenUtils.getWindowsWidth(activity);
        columnScrollView.setParam(activity, windowWidth, navigationContainer);
        for (int i = 0; i < channelCount; i++) {
            // Each tab gets an equal share of the window width, e.g. 1080 px over 4 channels gives
            // 270 px. With no channels the loop never runs, so there is no division by zero.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ScreenUtils.getWindowsWidth(activity) / channelCount, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            View tabView = this.inflater.inflate(R.layout.item_home_navigation, null);
            TextView titleText = (TextView) tabView.findViewById(R.id.tv);
            TextView selectedLine = (TextView) tabView.findViewById(R.id.selected_line);
            selectedLine.setBackgroundResource(R.drawable.bg_home_navigation_line);
            titleText.setText(channelItems.get(i).getName());
            titleText.setTextColor(activity.getResources().getColorStateList(R.color.top_category_scroll_text_color_day));
            tabView.setOnClickListener(new HomeTabClickListener(this));
            selectedLine.setMaxWidth(titleText.getWidth());
            // Each tab is inserted at index i, so a child's index equals its channel index.
            // selectColumn depends on this match.
            navigationContainer.addView(tabView, i, layoutParams);
        }
    }

    /**
     * Inflates without attaching, because the container attaches the returned root. The inflater,
     * activity and arguments are stored before bindViews, since the build steps read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.f_main_home, container, false);
        this.inflater = inflater;
        activity = getActivity();
        arguments = getArguments();
        bindViews(rootView);
        return rootView;
    }


    /**
     * Replaces channelItems with one item per name in the home_navigation_zdm array, in array
     * order. The id, order id and selected value are all 1-based: the third name gets 3 for each.
     * That is why the loop starts at 1 and reads the array at i - 1.
     */
    protected void loadChannels() {
        channelItems = new ArrayList<ChannelItem>();
        String[] channelNames = activity.getResources().getStringArray(R.array.home_navigation_zdm);
        for (int i = 1; i <= channelNames.length; i++) {
            ChannelItem channel = new ChannelItem();
            channel.setName(channelNames[(i - 1)]);
            channel.setId(i);
            channel.setOrderId(i);
            channel.setSelected(i);
            channelItems.add(channel);
        }
    }

    /**
     * Scrolls the strip so the chosen tab sits in the middle of the window, then marks only that
     * tab as selected.
     */
    protected void selectColumn(int columnSelectIndex) {
        this.columnSelectIndex = columnSelectIndex;
        for (int i = 0; i < navigationContainer.getChildCount(); i++) {
            View tabView = navigationContainer.getChildAt(columnSelectIndex);
            int tabWidth = tabView.getMeasuredWidth();
            int tabLeft = tabView.getLeft();
            // The scroll x places the tab's centre at the window's centre. For example, a tab at
            // left 600 and 200 wide in a 1080 px window gives 600 + 100 - 540 = 160.
            columnScrollView.smoothScrollTo(tabLeft + tabWidth / 2 - this.windowWidth / 2, 0);
        }
        // Every tab is updated, which clears the previously selected one; child i is channel i.
        for (int i = 0; i < navigationContainer.getChildCount(); i++)
            navigationContainer.getChildAt(i).setSelected(i == columnSelectIndex);
    }
}

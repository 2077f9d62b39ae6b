/*
 * Keeps the fragment's category bar in step with its view pager. The fragment's viewPagerScrolling
 * flag is set while a page sits between positions, and cleared on any scroll-state change or
 * selection. On selection it records a tracking event, may show the tracked parameters in a
 * dialog, scrolls the bar, and stores the selected index in the fragment and the bar adapter.
 */
package com.android.app.quanmama.fragment.main.home;

import androidx.viewpager.widget.ViewPager;

import com.android.app.quanmama.bean.Constdata;
import com.android.app.quanmama.utils.DialogUtils;
import com.android.app.quanmama.utils.JsonUtil;

import java.util.HashMap;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final FuliAllFragment fragment;

    BannerPageChangeListener(FuliAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        this.fragment.viewPagerScrolling = false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // A non-zero offset means the pager is between two pages, so a drag or settle is under
        // way.
        if (0.0F != positionOffset) {
            this.fragment.viewPagerScrolling = true;
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.viewPagerScrolling = false;
        // Any failure in tracking is swallowed, for example a position past the end of the bar
        // adapter's list, so the bar below still updates.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("currentpage", fragment.arguments.getString("currentpage"));
            params.put("item", fragment.barAdapter.getmDatas().get(position).getBanner_title());
            fragment.activity.addDplusEventTrack(fragment.activity, "头部导航", params);
            if (Constdata.QMM_SHOW_TRACK && !fragment.activity.isFinishing()) {
                DialogUtils.showDialog(DialogUtils.createSureDialog(fragment.activity,
                        JsonUtil.mapObjectToJSonStr(params, ",\n"), "取消", "请点取消",
                        new NoOpClickListener(BannerPageChangeListener.this)));
            }
        } catch (Exception e) {
        }

        // Keeps two items before the selection in view. Selecting position 5 scrolls item 3 to the
        // start of the bar, while positions 0 to 2 show the bar from its first item.
        if (position > 2) {
            this.fragment.barLayoutManager.scrollToPositionWithOffset(position - 2, 0);
        } else {
            this.fragment.barLayoutManager.scrollToPosition(0);
        }
        fragment.selectedIndex = position;
        fragment.barAdapter.selectedPosition = fragment.selectedIndex;
        // A full rebind redraws both the old and the new selected item.
        fragment.barAdapter.notifyDataSetChanged();
    }
}

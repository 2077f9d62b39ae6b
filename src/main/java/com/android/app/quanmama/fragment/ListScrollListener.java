/*
 * Scroll listener for ListViewFragment that drives paging and scroll-dependent UI. onScrolled
 * records the last visible position into the fragment's totalPages and updates the count display;
 * onScrollStateChanged uses that value to load the next page when scrolling stops on the final
 * item. For isPdd lists on Lollipop and later it also clears the parent's transparent status bar
 * once the list nears the top.
 */
package com.android.app.quanmama.fragment;

import android.os.Build;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.quanmama.fragment.main.home.QuanYouHuiFragment;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;

class ListScrollListener extends RecyclerView.OnScrollListener {

    final ListViewFragment fragment;

    ListScrollListener(ListViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Fires only when scrolling settles with the last item visible: for example, 21 items and
        // last visible position 20 gives 20 + 1 == 21.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && (fragment.totalPages + 1 == fragment.listAdapter.getItemCount())) {
            if (!fragment.canLoadMore) {
                return; //此处是防止多次重复加载更多数据
            }
            fragment.loadMore(fragment.listAdapter);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        fragment.totalPages = fragment.listLayoutManager.findLastVisibleItemPosition();
        fragment.updateCountVisibility(dy);
        if (fragment.isPdd && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int[] location = new int[2];
            fragment.recyclerView.getLocationInWindow(location);
            // The threshold is the list's top edge at or above 40 dp plus the status bar height in
            // window coordinates; the flag is switched off only when the parent is a
            // QuanYouHuiFragment whose flag is still on.
            if (location[1] <= CommonUtils.dip2px(fragment.activity, 40) + ScreenUtils.getStatusHeight(fragment.activity) && fragment.getParentFragment() != null && fragment.getParentFragment() instanceof QuanYouHuiFragment && ((QuanYouHuiFragment) fragment.getParentFragment()).getStatusBarTran()) {
                ((QuanYouHuiFragment) fragment.getParentFragment()).setStatusBarTran(false);
            }
        }
    }

}

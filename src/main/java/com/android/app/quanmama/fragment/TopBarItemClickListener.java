package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.adapter.BaseRecyclerAdapter;
import com.android.app.quanmama.bean.BannerModle;

class TopBarItemClickListener implements BaseRecyclerAdapter.OnItemClickListener<BannerModle> {
    final BaseHomeHeadListFragment fragment;

    TopBarItemClickListener(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onItemClick(View view, int position, BannerModle item) {

        // Tapping the tab that is already selected does nothing.
        if (position != fragment.barCurrentPosition) {

            // Without network the tab does not change; only a toast is shown.
            if (fragment.activity.hasNetWork()) {

                fragment.showYouhuiGuide(item);

                // Same flow as ExpandBarItemClickListener, except that the flags here are (false,
                // true).
                fragment.scrollToBarPosition(position, false, true);

                view.setSelected(true);
                fragment.bindData();

                // Only dynamic lists are scrolled back to the top after switching.
                if (fragment.isDynamic) {
                    fragment.skipToTop();
                }

            } else {
                fragment.activity.showShortToast(fragment.activity
                        .getString(R.string.not_network));
            }
        }
    }
}

/*
 * Maps a tap on a child of the home fragment's navigation container to the view pager page with
 * the same index.
 */
package com.android.app.quanmama.fragment.main;

import android.view.View;

/**
 * 首页导航标签的点击监听
 * 点击某个标签时，切换到对应位置的页面
 */
class HomeTabClickListener implements View.OnClickListener {
    final HomeFragment owner;

    HomeTabClickListener(HomeFragment homeFragment) {
        this.owner = homeFragment;
    }

    @Override
    public void onClick(View view) {
        //找到被点击的标签在导航栏中的位置
        for (int i = 0; i < owner.navigationContainer.getChildCount(); i++) {
            // The match is by identity, so the child at index 2 selects page 2, and a view that is
            // not in the container changes nothing.
            if (owner.navigationContainer.getChildAt(i) == view) {
                owner.viewPager.setCurrentItem(i);
            }
        }
    }
}

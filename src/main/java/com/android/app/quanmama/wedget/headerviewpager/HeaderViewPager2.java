package com.android.app.quanmama.wedget.headerviewpager;

import android.view.View;

/**
 * 头部折叠容器与页面之间的约定
 */
public final class HeaderViewPager2 {
    private HeaderViewPager2() {
    }

    /**
     * A page inside a HeaderViewPager names the view whose top decides when the header may open
     * again.
     */
    public interface HeaderScrollListener {
        View getScrollableView();
    }
}

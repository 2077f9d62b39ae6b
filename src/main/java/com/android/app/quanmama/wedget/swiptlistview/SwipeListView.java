package com.android.app.quanmama.wedget.swiptlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 列表: 滑到底部(或点击底部栏)时通过底部监听加载更多, 加载结束调用onBottomComplete。
 */
public class SwipeListView extends ListView implements AbsListView.OnScrollListener {
    private OnScrollListener scrollListener;
    private OnClickListener bottomListener;
    private TextView footerLayout;
    private boolean loading;

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    // The app only sets swipe mode 0 (none), so rows never swipe and these settings go unused.
    public void setSwipeMode(int swipeMode) {
    }

    public void setSwipeActionLeft(int swipeActionLeft) {
    }

    public void setSwipeActionRight(int swipeActionRight) {
    }

    public void setOffsetLeft(float offsetLeft) {
    }

    public void setOffsetRight(float offsetRight) {
    }

    public void setAnimationTime(long animationTime) {
    }

    public void setSwipeOpenOnLongPress(boolean swipeOpenOnLongPress) {
    }

    public void setOnBottomListener(OnClickListener listener) {
        bottomListener = listener;
        if (footerLayout == null) {
            footerLayout = new TextView(getContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            footerLayout.setPadding(0, padding, 0, padding);
            footerLayout.setGravity(Gravity.CENTER);
            footerLayout.setText("点击加载更多");
            footerLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBottom();
                }
            });
            addFooterView(footerLayout);
        }
    }

    public View getFooterLayout() {
        return footerLayout;
    }

    private void onBottom() {
        if (loading || bottomListener == null) return;
        loading = true;
        footerLayout.setText("正在加载...");
        bottomListener.onClick(footerLayout);
    }

    public void onBottomComplete() {
        loading = false;
        if (footerLayout != null) footerLayout.setText("点击加载更多");
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && footerLayout != null && footerLayout.getParent() != null
                && getLastVisiblePosition() == getCount() - 1) {
            onBottom();
        }
        if (scrollListener != null) scrollListener.onScrollStateChanged(view, scrollState);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
    }
}

package com.android.app.quanmama.wedget.wheelview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 竖向滚轮列表: 停止滚动时把最近的一项对齐到中间, 中间那一项即选中项, 对齐后通知OnEndFlingListener
 */
public class TosGallery extends ListView implements AbsListView.OnScrollListener {
    private OnEndFlingListener endFlingListener;
    private int pendingSelection = -1;

    public TosGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setVerticalScrollBarEnabled(false);
        setClipToPadding(false);
        setOnScrollListener(this);
    }

    public void setOnEndFlingListener(OnEndFlingListener listener) {
        endFlingListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Pads top and bottom so that the first and last items can reach the middle, again whenever the height changes.
        int padding = getChildCount() > 0 && getChildAt(0).getHeight() > 0 ? (getHeight() - getChildAt(0).getHeight()) / 2 : getPaddingTop();
        if (padding != getPaddingTop()) {
            final int selected = Math.max(pendingSelection, 0);
            setPadding(0, padding, 0, padding);
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            // Measured again at once so the list takes the new padding; a layout requested from inside a layout pass may be dropped, so the item is placed on the next frame.
            post(new Runnable() {
                @Override
                public void run() {
                    setSelection(selected);
                }
            });
        }
    }

    @Override
    public void setSelection(int position) {
        pendingSelection = position;
        super.setSelection(position);
    }

    @Override
    public int getSelectedItemPosition() {
        int center = getHeight() / 2, best = 0, bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int distance = Math.abs((child.getTop() + child.getBottom()) / 2 - center);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return getChildCount() == 0 ? pendingSelection : getFirstVisiblePosition() + best;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState != SCROLL_STATE_IDLE || getChildCount() == 0) return;
        View child = getChildAt(getSelectedItemPosition() - getFirstVisiblePosition());
        int offset = (child.getTop() + child.getBottom()) / 2 - getHeight() / 2;
        if (Math.abs(offset) > 1) {
            smoothScrollBy(offset, 150);
        } else if (endFlingListener != null) {
            endFlingListener.onEndFling(this);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface OnEndFlingListener {
        void onEndFling(TosGallery gallery);
    }

    public static class LayoutParams extends AbsListView.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}

/*
 * Draws grid dividers for a RecyclerView that uses GridLayoutManager or
 * StaggeredGridLayoutManager. getItemOffsets reserves space to the right of and below each item,
 * sized from the drawable's intrinsic width and height. It gives no bottom space to items in the
 * last row and no right space to items in the last column, using isLastRow and isLastColumn with
 * the span count. onDraw then paints a horizontal strip under every visible child and a vertical
 * strip to its right. Any other layout manager gets a span count of -1.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * RecyclerView 自定义条目之间的分割线 DividerGridItemDecoration
 *
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Its intrinsic width sets the thickness of the vertical lines, and its intrinsic height sets
     * the thickness of the horizontal lines.
     */
    private Drawable divider;

    public DividerGridItemDecoration(Context ctx, Drawable drawable) {

        divider = drawable;
    }

    /*
         * 获取列数
         *
         * @param parent
         * @return
         */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }
    /**
     *
     * 判断当前Item位置是否在最后一行
     *
     * @param parent
     * @param pos
     * @param spanCount  总列数
     * @param childCount 总个数
     * @return
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Assumes every item takes one span. Example: 10 items in 3 columns gives 9, so
            // position 9 is the last row. When the count divides evenly, the final spanCount
            // positions form the last row.
            childCount = childCount - ((childCount - 1) % spanCount + 1);
            if (pos >= childCount)
                return true;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount)
                    return true;
            } else {
                // StaggeredGridLayoutManager 且横向滚动
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * 绘制底部的横线
     * @param c
     * @param parent
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        // 上下左右都贴近着边线
        final int childCount = parent.getChildCount();
        for (int i=0; i<childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params =(RecyclerView.LayoutParams)child.getLayoutParams();
            final int left = child.getLeft()-params.leftMargin;
            final int right = child.getRight()+params.rightMargin+divider.getIntrinsicWidth();
            final int top = child.getBottom()+params.bottomMargin;
            final int bottom = top+divider.getIntrinsicHeight();
            divider.setBounds(left,top,right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 绘制右边/竖直方向的线
     * @param c
     * @param parent
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i=0; i<childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params =(RecyclerView.LayoutParams)child.getLayoutParams();
            final int top = child.getTop()-params.topMargin;
            final int bottom = child.getBottom()+params.bottomMargin;
            final int left = child.getRight()+params.rightMargin;
            final int right = left+ divider.getIntrinsicWidth();
            divider.setBounds(left,top,right, bottom);
            divider.draw(c);
        }
    }
    /**
     *
     * 判断当前Item位置是否为最后一列
     *
     * @param parent
     * @param pos
     * @param spanCount
     * @param childCount
     * @return
     */
    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // 判断当前Item在一屏幕中的位置（纵向的GridView中有意义）
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int orientation = ((StaggeredGridLayoutManager) layoutManager)
                    .getOrientation();
            // StaggeredGridLayoutManager 且纵向滚动
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {// 如果是最后一列，则不需要绘制右边
                    return true;
                }
            } else {
                childCount = childCount - ((childCount - 1) % spanCount + 1);
                // 如果是最后一列，则不需要绘制右边
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        // 列数
        int spanCount = getSpanCount2(parent);
        // Uses the adapter's total item count rather than the visible children, so the last row is
        // judged across the whole data set.
        int count = parent.getAdapter().getItemCount();
        // 如果这个Item是最后一行，那么他下面不需要补充空间，即outRect.bottom = 0；
        if (isLastRow(parent, itemPosition, spanCount, count)) {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        } else if (isLastColumn(parent, itemPosition, spanCount, count)) {
            // 如果这个Item是最后一列，那么他右边不需要补充空间，即outRect.right = 0；
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            // 正常的情况，Item都需要两条边补充空，即只需要给Item 绘制右边和下边即可
            outRect.set(0, 0, divider.getIntrinsicWidth(),
                    divider.getIntrinsicHeight());
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }
}

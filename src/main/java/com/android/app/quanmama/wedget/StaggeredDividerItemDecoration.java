package com.android.app.quanmama.wedget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流间距: 头部的headCount项不留间距, 之后每项按所在列留出左右和底部间距(dp)
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;
    private final int headCount;

    public StaggeredDividerItemDecoration(Context context, int spacingDp, int spanCount, int headCount) {
        this.spacing = (int) (spacingDp * context.getResources().getDisplayMetrics().density);
        this.spanCount = spanCount;
        this.headCount = headCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) < headCount
                || !(view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams)) {
            return;
        }
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.isFullSpan()) return;
        int column = lp.getSpanIndex();
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}

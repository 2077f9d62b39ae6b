/*
 * When the popup is dismissed, resets the owning activity's paging state to page 1 and drops its
 * list views and adapter, so the next popup builds them again. It then cancels the pending
 * callbacks and hides the dimmed background.
 */
package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final TaoKeTrackPopupListener holder;

    PopupDismissListener(TaoKeTrackPopupListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        holder.activity.pageIndex = 1;
        holder.activity.goodsRecyclerView = null;
        holder.activity.listAdapter = null;
        holder.activity.loadingView = null;
        holder.activity.noDataText = null;
        // Re-enables loading further pages for the next time the popup opens.
        holder.activity.canLoadMore = true;
        holder.activity.noMoreLoaded = false;
        // The animator and the dimmed background may not exist, so both are null-checked.
        if (holder.activity.pendingCallbacks != null) {
            holder.activity.pendingCallbacks.removeCallBacks();
        }
        if (holder.activity.transparentBg != null) {
            holder.activity.transparentBg.setVisibility(View.GONE);
        }
    }
}

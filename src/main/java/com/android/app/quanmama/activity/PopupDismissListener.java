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
        // Clears every pending value and allows a new popup, so a dismissed popup leaves nothing
        // behind for the next one.
        holder.activity.popupMode = 1;
        holder.activity.pendingComment = null;
        holder.activity.pendingModel = null;
        holder.activity.pendingUrl = null;
        holder.activity.pendingText = null;
        holder.activity.canShowPopup = true;
        holder.activity.isPopupShowing = false;
        // The timer and tip may not exist, so both are null-checked.
        if (holder.activity.popupTimer != null) {
            holder.activity.popupTimer.removeCallBacks();
        }
        if (holder.activity.popupTip != null) {
            holder.activity.popupTip.setVisibility(View.GONE);
        }
    }
}

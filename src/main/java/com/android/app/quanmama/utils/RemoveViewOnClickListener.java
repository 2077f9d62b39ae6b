/*
 * Click handler that removes a view from its FrameLayout container and then notifies the optional
 * dismiss listener.
 */
package com.android.app.quanmama.utils;

import android.view.View;
import android.widget.FrameLayout;

import com.android.app.quanmama.popup.api.DismissListener;

class RemoveViewOnClickListener implements View.OnClickListener {

    final FrameLayout container;
    final View view;
    final DismissListener dismissListener;

    RemoveViewOnClickListener(FrameLayout container, View view, DismissListener dismissListener) {
        this.container = container;
        this.view = view;
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(View v) {
        // The view is removed first, so the listener sees the container without the view; a null
        // listener is skipped.
        container.removeView(view);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}

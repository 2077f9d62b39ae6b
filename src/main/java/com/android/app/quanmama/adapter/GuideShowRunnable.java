/*
 * Task that, when the adapter has a guide trigger, stores the target view's on-screen position as
 * guide image location 0 and then shows the guide. The position is read at run time, so it
 * reflects the layout at that moment.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

import com.android.app.quanmama.popup.GuidePopup;
import com.android.app.quanmama.utils.ScreenUtils;

class GuideShowRunnable implements Runnable {
    final View view;
    final NewHomeAdapter adapter;

    GuideShowRunnable(NewHomeAdapter aAdapter, View aView) {
        adapter = aAdapter;
        view = aView;
    }

    @Override
    public void run() {
        if (adapter.guideDigTrigger != null) {
            GuidePopup.setImageLocation(0, ScreenUtils.getLocationOnScreen(view));
            adapter.guideDigTrigger.triggerShow();
        }
    }
}

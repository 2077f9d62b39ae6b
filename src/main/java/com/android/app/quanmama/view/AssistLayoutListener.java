package com.android.app.quanmama.view;

import android.view.ViewTreeObserver;

/**
 * Global layout listener which updates the height of the internal content view to match the
 * available height when it changes.
 */
class AssistLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    AssistLayoutListener(WindowResizeAssist assist) {
        host = assist;
    }

    final WindowResizeAssist host;
    /**
     * Runs on every global layout pass; the host only resizes when the visible bottom has changed.
     */
    @Override
    public void onGlobalLayout() {
        host.adjustContentHeight();
    }
}

/*
 * Keeps a content view's height equal to the bottom of the window's visible display frame, so the
 * view shrinks or grows when that frame changes, such as when the soft keyboard appears. A global
 * layout listener calls adjustContentHeight on every layout pass.
 */
package com.android.app.quanmama.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class WindowResizeAssist {
    private View contentView;
    /**
     * The last height applied. It starts at 0, so the first layout pass sets the height unless the
     * visible bottom is also 0.
     */
    private int usableHeight;
    private ViewGroup.LayoutParams layoutParams;

    private WindowResizeAssist(View view) {
        // A null view registers no listener and leaves the fields null.
        if (view != null) {
            contentView = view;
            // 监听全局Layout变化
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new AssistLayoutListener(this));
            layoutParams = contentView.getLayoutParams();
        }
    }

    public static void assistActivity(View contentView) {
        // The caller keeps no reference; the instance stays reachable through the listener for as
        // long as the view tree observer holds it.
        new WindowResizeAssist(contentView);
    }

    final void adjustContentHeight() {
        int usableHeightNow = getVisibleBottom();
        // The height is set to rect.bottom, the absolute bottom edge, not the frame's height; for
        // example, a frame from 80 to 1200 sets 1200.
        if (usableHeightNow != usableHeight) {
            layoutParams.height = usableHeightNow;
            contentView.requestLayout();
            // The height is recorded only when it changes, so unchanged layout passes skip
            // requestLayout and do not trigger repeated layouts.
            usableHeight = usableHeightNow;
        }
    }

    private int getVisibleBottom() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }
}

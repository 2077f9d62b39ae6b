package com.android.app.quanmama.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 解决Android 7.0及以上showAsDropDown时全屏高度的弹窗盖住锚点的问题
 */
public class CustomPopupWindow extends PopupWindow {
    public CustomPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    /**
     * From Android 7.0 a MATCH_PARENT popup covers the whole screen, so it is cut to the space below
     * the anchor.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24 && getHeight() == -1) {
            Rect visible = new Rect();
            anchor.getGlobalVisibleRect(visible);
            setHeight(anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom);
        }
        super.showAsDropDown(anchor, xoff, yoff);
    }
}

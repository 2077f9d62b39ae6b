package com.android.app.quanmama.wedget.viewimage.Animations;

import android.view.View;

/**
 * 轮播切换到新页时, 新页从半透明淡入
 */
public class SlideAnimation {
    void onNextItemAppear(View view) {
        view.setAlpha(0.5f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}

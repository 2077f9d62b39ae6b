/*
 * Finishes setting up a HotFireProgressBar just before a draw, when its size is known. It
 * reapplies the bar drawables and, when a gradient is wanted, builds a horizontal shader across
 * the bar's width.
 */
package com.android.app.quanmama.view;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.ViewTreeObserver;

/**
 * 问题是 draw 之前需要先给定宽度和高度
 */
class ProgressBarPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    ProgressBarPreDrawListener(HotFireProgressBar progressBar) {
        bar = progressBar;
    }

    final HotFireProgressBar bar;
    @Override
    public boolean onPreDraw() {
        // The listener removes itself first, so this setup runs on only one pre-draw pass.
        bar.getViewTreeObserver().removeOnPreDrawListener(this);
        // Both drawable ids must be non-zero. Exceptions while applying them are caught and
        // printed, so the gradient step still runs.
        if (bar.barDrawableId != 0 && bar.barBackgroundDrawableId != 0) {
            try {

                bar.setBarDrawableId(bar.barDrawableId);
                bar.setBarBackgroundDrawableId(bar.barBackgroundDrawableId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The gradient is built only when no bar drawable is set. It runs horizontally at
        // mid-height; for example, a 200x10 bar goes from (0,5) to (200,5), with colors clamped
        // past the ends.
        if (bar.useGradient && bar.barDrawable == null) {
            bar.gradient = new LinearGradient(0, bar.barHeight / 2, bar.barWidth, bar.barHeight / 2, bar.gradientStartColor, bar.gradientEndColor, Shader.TileMode.CLAMP);
            bar.paint.setShader(bar.gradient);
        }
        /**
         * false: 取消本次绘制
         * true: 继续本次绘制
         */
        return false;
    }
}

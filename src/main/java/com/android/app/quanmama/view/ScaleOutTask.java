/*
 * Holds the state for one step of the TimeToBuyView item rotation and starts its animation. run
 * shrinks currentView to nothing around its center over 200 ms, then plays the animation in
 * reverse to grow it back. SwitchAnimationListener swaps the content while the view is small and
 * chains the next step.
 */
package com.android.app.quanmama.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.List;

class ScaleOutTask implements Runnable {
    final TimeToBuyView timeToBuy;
    final View itemView;
    final int index;
    final List items;
    final View currentView;
    final View nextView;
    final View titleView;

    ScaleOutTask(TimeToBuyView timeToBuy, View itemView, int index, List items, View currentView, View nextView, View titleView) {
        this.timeToBuy = timeToBuy;
        this.itemView = itemView;
        this.index = index;
        this.items = items;
        this.currentView = currentView;
        this.nextView = nextView;
        this.titleView = titleView;
    }

    @Override
    public void run() {
        Animation scaleAnimation = new ScaleAnimation(
                1.0f, 0.0f, //横向-原始尺寸-目标尺寸
                1.0f, 0.0f, //竖向-原始尺寸-目标尺寸
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f,//缩放中心点X
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);//缩放中心点Y
        // REVERSE with one repeat makes the second 200 ms pass grow the view back, for 400 ms in
        // total.
        scaleAnimation.setRepeatMode(Animation.REVERSE);
        scaleAnimation.setRepeatCount(1);
        scaleAnimation.setDuration(200);
        scaleAnimation.setAnimationListener(new SwitchAnimationListener(this));
        currentView.startAnimation(scaleAnimation);

    }
}

package com.android.app.quanmama.activity;

import d.h.a.a_2;
import d.h.a.m;

class RotateEndListener implements a_2.a_3 {
    final ShakeAnimatorListener holder;
    RotateEndListener(ShakeAnimatorListener holder) { this.holder = holder; }

    @Override
    public void onAnimationStart(a_2 animator) {

    }

    @Override
    public void onAnimationEnd(a_2 animator) {
                // Rotate the target back from 45 to 0, then slide it by half its width. Count 0 or
                // 1 goes right (200 px wide → 100), any other count goes left.
                m.ofFloat(holder.target, "rotation", 45, 0).start();
                if(0 == holder.count || 1 == holder.count) {
                    m.ofFloat(holder.target, "translationX", 0, holder.target.getWidth() / 2).start();
                } else {
                    m.ofFloat(holder.target, "translationX", 0, -holder.target.getWidth() / 2).start();
                }
                // Marks this side ad as shown again.
                holder.activity.sideAdHidden[holder.index] = false;
    }

    @Override
    public void onAnimationCancel(a_2 animator) {

    }

    @Override
    public void onAnimationRepeat(a_2 animator) {

    }
}

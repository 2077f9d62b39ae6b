/*
 * Chains two animations: once the animation this listener is attached to ends, it starts the held
 * ObjectAnimator, so the second one runs right after the first. Cancel, repeat and start events do
 * nothing.
 */
package com.android.app.quanmama.activity;

/**
 * 动画结束后启动下一个动画
 * 
 */
class AnimationEndStarter implements com.nineoldandroids.animation.Animator.AnimatorListener {
	final KdjShowActivity activity; 
	final com.nineoldandroids.animation.ObjectAnimator animator;

	AnimationEndStarter(KdjShowActivity activity, com.nineoldandroids.animation.ObjectAnimator animation) {
		this.activity = activity;
		this.animator = animation;
	}

	@Override
	public void onAnimationCancel(com.nineoldandroids.animation.Animator animation) {

	}

	@Override
	public void onAnimationEnd(com.nineoldandroids.animation.Animator animation) {
		// The argument is the animator that just ended, not the one started here.
		animator.start();
	}

	@Override
	public void onAnimationRepeat(com.nineoldandroids.animation.Animator animation) {
	}

	@Override
	public void onAnimationStart(com.nineoldandroids.animation.Animator animation) {
	}

}

package com.android.app.quanmama.activity;

/**
 * 动画结束后启动下一个动画
 * 
 */
class AnimationEndStarter implements d.h.a.a_2.a_3 {
	final KdjShowActivity activity; 
	final d.h.a.m animator;

	AnimationEndStarter(KdjShowActivity activity, d.h.a.m animation) {
		this.activity = activity;
		this.animator = animation;
	}

	@Override
	public void onAnimationCancel(d.h.a.a_2 animation) {

	}

	/**
	 * Chains animations: only a normal end starts the stored animator, and a cancel leaves it
	 * unstarted.
	 */
	@Override
	public void onAnimationEnd(d.h.a.a_2 animation) {
		animator.start();
	}

	@Override
	public void onAnimationRepeat(d.h.a.a_2 animation) {
	}

	@Override
	public void onAnimationStart(d.h.a.a_2 animation) {
	}

}

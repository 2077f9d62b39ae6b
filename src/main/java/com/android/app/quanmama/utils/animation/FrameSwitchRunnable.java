/*
 * Shows one frame on the owner's ImageView, records its index in owner.current, and asks the owner
 * to schedule the next frame, so a single pending runnable drives the whole sequence.
 */
package com.android.app.quanmama.utils.animation;

class FrameSwitchRunnable implements Runnable {
    final LoadingFrameAnimator owner;
    final int index;
    final int total;

    FrameSwitchRunnable(LoadingFrameAnimator owner, int index, int total) {
        this.owner = owner;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        switch (owner.mode) {
            case LoadingFrameAnimator.TRACK_LOAD_ANIM:
                owner.imageView.setImageResource(owner.pageFrames[index]);
                break;
            case LoadingFrameAnimator.SCREEN_TEXT_ANIM:
            default:
                owner.imageView.setImageResource(owner.detailFrames[index]);
                break;
        }

        owner.current = index;

        // After the last frame, an onlyOne run stops and fires the over callback; otherwise
        // playback wraps back to frame 0.
        if (index == total - 1) {
            if (owner.onlyOne) {
                owner.removeCallBacks();
            } else {
                owner.scheduleFrame(0);
            }
        } else {
            owner.scheduleFrame(index + 1);
        }
    }
}

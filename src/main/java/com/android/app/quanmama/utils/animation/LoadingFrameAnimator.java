/*
 * Plays a loading animation on an ImageView by swapping in drawable frames from one of two
 * sequences, 61 detail frames or 21 page frames, chosen by mode. A constructor shows frame 0 and
 * schedules frame 1. scheduleFrame posts a FrameSwitchRunnable on the view, and each runnable
 * shows its frame and schedules the next one, wrapping to 0 or stopping after the last frame.
 * pendingFrame holds the latest posted runnable so removeCallBacks can cancel it, and running
 * keeps the over callback to one call per run.
 */
package com.android.app.quanmama.utils.animation;

import android.widget.ImageView;

import com.android.app.quanmama.R;

/**
 * Frame animation used for loading anything.
 */
public class LoadingFrameAnimator {

    public static final int SCREEN_TEXT_ANIM = 0;

    public static final int TRACK_LOAD_ANIM = 1;

    /**
     * Selects the frame array. Any value other than TRACK_LOAD_ANIM plays detailFrames in both
     * scheduleFrame and FrameSwitchRunnable.
     */
    @SuppressWarnings("CanBeFinal")
    int mode = SCREEN_TEXT_ANIM;

    /**
     * The array length sets the loop length: the constructors show frame 0 directly, and frames 1
     * to 60 are posted one at a time.
     */
    final int detailFrames[] = {
            R.drawable.qmm_detail_loading_1,
            R.drawable.qmm_detail_loading_2,
            R.drawable.qmm_detail_loading_3,
            R.drawable.qmm_detail_loading_4,
            R.drawable.qmm_detail_loading_5,
            R.drawable.qmm_detail_loading_6,
            R.drawable.qmm_detail_loading_7,
            R.drawable.qmm_detail_loading_8,
            R.drawable.qmm_detail_loading_9,
            R.drawable.qmm_detail_loading_10,
            R.drawable.qmm_detail_loading_11,
            R.drawable.qmm_detail_loading_12,
            R.drawable.qmm_detail_loading_13,
            R.drawable.qmm_detail_loading_14,
            R.drawable.qmm_detail_loading_15,
            R.drawable.qmm_detail_loading_16,
            R.drawable.qmm_detail_loading_17,
            R.drawable.qmm_detail_loading_18,
            R.drawable.qmm_detail_loading_19,
            R.drawable.qmm_detail_loading_20,
            R.drawable.qmm_detail_loading_21,
            R.drawable.qmm_detail_loading_22,
            R.drawable.qmm_detail_loading_23,
            R.drawable.qmm_detail_loading_24,
            R.drawable.qmm_detail_loading_25,
            R.drawable.qmm_detail_loading_26,
            R.drawable.qmm_detail_loading_27,
            R.drawable.qmm_detail_loading_28,
            R.drawable.qmm_detail_loading_29,
            R.drawable.qmm_detail_loading_30,
            R.drawable.qmm_detail_loading_31,
            R.drawable.qmm_detail_loading_32,
            R.drawable.qmm_detail_loading_33,
            R.drawable.qmm_detail_loading_34,
            R.drawable.qmm_detail_loading_35,
            R.drawable.qmm_detail_loading_36,
            R.drawable.qmm_detail_loading_37,
            R.drawable.qmm_detail_loading_38,
            R.drawable.qmm_detail_loading_39,
            R.drawable.qmm_detail_loading_40,
            R.drawable.qmm_detail_loading_41,
            R.drawable.qmm_detail_loading_42,
            R.drawable.qmm_detail_loading_43,
            R.drawable.qmm_detail_loading_44,
            R.drawable.qmm_detail_loading_45,
            R.drawable.qmm_detail_loading_46,
            R.drawable.qmm_detail_loading_47,
            R.drawable.qmm_detail_loading_48,
            R.drawable.qmm_detail_loading_49,
            R.drawable.qmm_detail_loading_50,
            R.drawable.qmm_detail_loading_51,
            R.drawable.qmm_detail_loading_52,
            R.drawable.qmm_detail_loading_53,
            R.drawable.qmm_detail_loading_54,
            R.drawable.qmm_detail_loading_55,
            R.drawable.qmm_detail_loading_56,
            R.drawable.qmm_detail_loading_57,
            R.drawable.qmm_detail_loading_58,
            R.drawable.qmm_detail_loading_59,
            R.drawable.qmm_detail_loading_60,
            R.drawable.qmm_detail_loading_61
    };

    final int pageFrames[] = {
            R.drawable.qmm_ic_page_loading_frame1,
            R.drawable.qmm_ic_page_loading_frame2,
            R.drawable.qmm_ic_page_loading_frame3,
            R.drawable.qmm_ic_page_loading_frame4,
            R.drawable.qmm_ic_page_loading_frame5,
            R.drawable.qmm_ic_page_loading_frame6,
            R.drawable.qmm_ic_page_loading_frame7,
            R.drawable.qmm_ic_page_loading_frame8,
            R.drawable.qmm_ic_page_loading_frame9,
            R.drawable.qmm_ic_page_loading_frame10,
            R.drawable.qmm_ic_page_loading_frame11,
            R.drawable.qmm_ic_page_loading_frame12,
            R.drawable.qmm_ic_page_loading_frame13,
            R.drawable.qmm_ic_page_loading_frame14,
            R.drawable.qmm_ic_page_loading_frame15,
            R.drawable.qmm_ic_page_loading_frame16,
            R.drawable.qmm_ic_page_loading_frame17,
            R.drawable.qmm_ic_page_loading_frame18,
            R.drawable.qmm_ic_page_loading_frame19,
            R.drawable.qmm_ic_page_loading_frame20,
            R.drawable.qmm_ic_page_loading_frame21
    };

    /**
     * True from construction until removeCallBacks runs. setRun changes only this flag and neither
     * posts nor cancels a frame.
     */
    private boolean running = false;

    /**
     * Replaced on every scheduleFrame call, so it is the only runnable that removeCallBacks can
     * cancel.
     */
    private Runnable pendingFrame;

    /**
     * Milliseconds between ordinary frames.
     */
    private int delay;

    /**
     * When positive, this replaces delay for the wait before the last frame.
     */
    private long frameDuration;

    ImageView imageView;

    /**
     * FrameSwitchRunnable writes this after each frame. setmCurrent does not move playback,
     * because each runnable carries its own index.
     */
    int current = 0;

    /**
     * When true, the sequence plays once and stops after its last frame instead of looping.
     */
    boolean onlyOne = false;


    /**
     * Called from removeCallBacks when a running animation stops, either by an outside call or at
     * the end of an onlyOne run.
     */
    public interface AnimationOverCallback {
        void isOver();
    }

    private AnimationOverCallback callback;


    /**
     * 初始化
     *
     * @param imageView     需要设置动画的imageview
     * @param delay         每帧之间的时间间隔
     * @param frameDuration 显示最后一帧之前的等待时间(大于0时生效)
     */
    public LoadingFrameAnimator(ImageView imageView, int delay, long frameDuration) {
        this.mode = SCREEN_TEXT_ANIM;
        this.imageView = imageView;
        this.delay = delay;
        this.frameDuration = frameDuration;
        // Frame 0 is shown at once, so scheduled playback begins at index 1.
        imageView.setImageResource(detailFrames[0]);
        running = true;
        scheduleFrame(1);
    }

    /**
     * 构造函数
     *
     * @param imageView 进行动画的图片
     * @param delay     播放速度
     * @param duration  显示最后一帧之前的等待时间(大于0时生效)
     * @param mode      帧序列类型 (SCREEN_TEXT_ANIM 或 TRACK_LOAD_ANIM)
     */
    public LoadingFrameAnimator(ImageView imageView, int delay, long duration, @SuppressWarnings("SameParameterValue") int mode) {
        this.imageView = imageView;
        this.delay = delay;
        this.frameDuration = duration;
        current = 0;
        running = true;

        this.mode = mode;

        // Only the two known modes set a first frame. Any other value leaves the image unchanged
        // but still plays detailFrames from index 1.
        switch (mode) {
            case TRACK_LOAD_ANIM:
                imageView.setImageResource(pageFrames[0]);
                break;
            case SCREEN_TEXT_ANIM:
                imageView.setImageResource(detailFrames[0]);
                break;
        }

        scheduleFrame(1);
    }

    public int getmCurrent() {
        return current;
    }

    public boolean isOnlyOne() {
        return onlyOne;
    }

    public boolean isRun() {
        return running;
    }

    /**
     * Does nothing unless running, so repeated calls fire the callback only once. When it is
     * reached from the last frame of an onlyOne run, the pending runnable is the one already
     * executing.
     */
    public void removeCallBacks() {
        if (running) {
            imageView.removeCallbacks(pendingFrame);
            running = false;
            if (callback != null) {
                callback.isOver();
            }
        }
    }

    public void setOnlyOne(boolean onlyOne) {
        this.onlyOne = onlyOne;
    }

    public void setOverCallBack(AnimationOverCallback callback) {
        this.callback = callback;
    }

    public void setRun(boolean run) {
        running = run;
    }

    public void setmCurrent(int mCurrent) {
        this.current = mCurrent;
    }

    /**
     * The wait is frameDuration only when index is the last frame and frameDuration is positive.
     * Example in detail mode with delay 50 and frameDuration 500: frames 1 to 59 follow 50 ms
     * apart, frame 60 comes after 500 ms, and a looping run returns to frame 0 after another 50
     * ms.
     */
    final void scheduleFrame(final int index) {
        final int total;
        switch (mode) {
            case TRACK_LOAD_ANIM:
                total = pageFrames.length;
                break;
            case SCREEN_TEXT_ANIM:
            default:
                total = detailFrames.length;
                break;
        }

        pendingFrame = new FrameSwitchRunnable(this, index, total);
        imageView.postDelayed(pendingFrame, index == total - 1 && frameDuration > 0 ?
                frameDuration : delay);
    }
}

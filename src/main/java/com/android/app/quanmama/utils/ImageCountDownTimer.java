/*
 * Runs an image countdown for an activity passed to the WeakCountDownTimer base, swapping and
 * animating the image on each tick. tick derives the step from millisUntilFinished divided by the
 * interval. Quotients 4, 3, 2 and 1 show the three, two, one and go images, and any other quotient
 * keeps the current image. Every tick records the remaining time for getPauseTime and starts
 * fade-in and scale-up animations that last one interval. At the go step, a RedPacketActivity host
 * is told to start its red rain.
 */
package com.android.app.quanmama.utils;

import android.app.Activity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.RedPacketActivity;

public class ImageCountDownTimer extends WeakCountDownTimer<Activity> {
    private ImageView countImage;
    public static final int TIME_COUNT = 1000 * 31;// 总时间

    private long interval = 0;
    private long pauseTime = 0;
    private long totalCount = 4;

    public ImageCountDownTimer(Activity activity, long millisInFuture, long countDownInterval,
            ImageView countImage, long count) {
        super(millisInFuture, countDownInterval, activity);
        this.countImage = countImage;
        this.interval = countDownInterval;
        this.totalCount = count + 1;

        // Every division in tick would fail with a zero interval, so it is rejected here. The
        // superclass constructor has already run by this point.
        if (interval == 0) {
            throw new ArithmeticException("interval cannot be 0");
        }
    }

    public long getPauseTime() {
        return pauseTime;
    }

    @Override
    public void onFinish(Activity activity) {
    }

    @Override
    protected void tick(Activity activity, long millisUntilFinished) {
        // Recorded first, so getPauseTime always reports the latest remaining time.
        pauseTime = millisUntilFinished;
        // With an interval of 1000, 3500 ms left gives 3 and shows the two image, and 4999 gives 4
        // and shows the three image.
        if (millisUntilFinished / interval == 1) {
            countImage.setImageResource(R.drawable.downtime_go);
        } else if (millisUntilFinished / interval == 2) {
            countImage.setImageResource(R.drawable.downtime_one);
        } else if (millisUntilFinished / interval == 3) {
            countImage.setImageResource(R.drawable.downtime_two);
        } else if (millisUntilFinished / interval == 4) {
            countImage.setImageResource(R.drawable.downtime_three);
        }

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
        alphaAnimation.setDuration(interval);
        countImage.startAnimation(alphaAnimation);

        ScaleAnimation scaleAnimation = null;
        if (millisUntilFinished / interval == 4) {
            scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        } else {
            scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }
        scaleAnimation.setDuration(interval);
        countImage.startAnimation(scaleAnimation);

        // Only the go step triggers the red rain, which receives one interval as its argument.
        if (millisUntilFinished / interval == 1 && activity instanceof RedPacketActivity) {
            ((RedPacketActivity) activity).startRedRain(interval);
        }
    }

}

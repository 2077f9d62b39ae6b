/*
 * Counts a TextView's integer up by a fixed step on each CountDownTimer tick, then writes
 * finalValue when the timer ends, so the last number is exact however many ticks ran.
 */
package com.android.app.quanmama.utils.animation;

import android.os.CountDownTimer;
import android.widget.TextView;

class NumberCountDownTimer extends CountDownTimer {
    final TextView textView;
    final int step;
    final int finalValue;

    NumberCountDownTimer(long millisInFuture, long countDownInterval, TextView textView, int step, int finalValue) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.step = step;
        this.finalValue = finalValue;
    }


    @Override
    public void onFinish() {
        textView.setText(finalValue +"");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text must parse as an integer; each tick adds to whatever the view currently shows.
        int currentValue = Integer.valueOf(textView.getText().toString());
        int targetValue = currentValue + step;
        textView.setText(targetValue +"");
    }
}

/*
 * Animates numbers counting up in TextViews in three ways: a float that climbs by random
 * increments, an integer driven by NumberCountDownTimer, and a pair of integer counters stepping
 * side by side. The float and step counters are Runnables that set the text and repost themselves
 * on the view until they finish. RUNNING_FLOAT_ANIMS keeps the latest float animation for each
 * view, weakly on both key and value, so a new animation cancels the old one.
 */
package com.android.app.quanmama.utils.animation;

import android.util.Log;
import android.widget.TextView;

import com.android.app.quanmama.utils.NumberUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;

public class TextAnimUtils {

	/** 每秒帧数 */
	private static final int FRAMES_PER_SECOND = 100;

	/** 每个 TextView 当前的浮点动画 */
	private static final Map<TextView, WeakReference<FloatStepRunnable>> RUNNING_FLOAT_ANIMS = new WeakHashMap<TextView, WeakReference<FloatStepRunnable>>();

	/**
	 * 把 total 随机拆分成一串递增的帧值,第一个为 0,最后一个等于 total
	 */
	private static Float[] randomSplit(float total, int frames) {
		Random random = new Random();
		LinkedList<Float> values = new LinkedList<Float>();
		float remaining = total;
		float sum = 0;
		// 每步随机取 0 到 2*total/frames 之间的增量
		values.add(0f);
		// Each draw is below 2 * total / frames, so the average step is total / frames and about
		// frames values result. The loop ends on the first draw that would pass total, and then
		// appends total itself. Example: total 10 with frames 50 gives steps under 0.4.
		while (true) {
			float max = total * 2;
			float div = max / frames;
			float next = random.nextFloat() * div;
			remaining -= next;
			if (remaining >= 0) {
				sum += next;
				values.add(NumberUtils.NumberFormatFloat(sum, 0));
			} else {
				values.add(total);
				break;
			}
		}
		
		return values.toArray(new Float[0]);
	}

	

	/**
	 * 500 ms becomes 50 frames at 100 frames per second.
	 */
	public static void startAnim(TextView textView, float number) {
		startAnim(textView, number, 500);
	}
	
	public static void startNumAnim(TextView textView, int beginValue, int offerValue) {
		try{
		textView.setText(beginValue + "");
		int time = 1200;
		int delay = 50;
		int step = 1;
		if(offerValue <= 40){
			// For small offers step stays 1 and the tick interval is 1200 / offerValue.
			delay = time / offerValue;
		}else{
			// Example: offerValue 200 gives 200 * 50 / 1200 = 8 per 50 ms tick, and onFinish
			// writes the exact end value.
			step = offerValue * delay / time;
		}
		new NumberCountDownTimer(time, delay, textView, step,beginValue+offerValue).start();
		}catch(Exception e){
			Log.e("devname", "dn");
			// Any failure, including the division by a zero offerValue, skips the animation and
			// shows the end sum.
			textView.setText(beginValue + offerValue + "");
		}
	}
	
	public static void startAnim(TextView textView, float number,
			long durationInMillis) {
		if (number == 0) {
			textView.setText(NumberUtils.NumberFormat(number, 0));
			return;
		}
		Float[] values = randomSplit(number, (int) (durationInMillis / 1000f * FRAMES_PER_SECOND));
		FloatStepRunnable runnable = new FloatStepRunnable(textView, values, durationInMillis);
		// Cancels only the runnable recorded for this view. The new runnable replaces it in the
		// map before it is posted.
		WeakReference<FloatStepRunnable> previous = RUNNING_FLOAT_ANIMS.get(textView);
		if (previous != null && previous.get() != null) {
			textView.removeCallbacks(previous.get());// 如果裹面有这个,则先清除,
		}
		RUNNING_FLOAT_ANIMS.put(textView, new WeakReference<FloatStepRunnable>(runnable));
		textView.post(runnable);
	}

	static class FloatStepRunnable implements Runnable {

		private final TextView textView;

		private Float[] values;

		private long delayInMillis;

		private int index = 0;

		FloatStepRunnable(TextView textView, Float[] values,
				long durationInMillis) {
			this.textView = textView;
			this.values = values;
			// Spreads the duration evenly over the values. For example, 500 ms over 52 values
			// gives 9 ms per frame.
			this.delayInMillis = durationInMillis / values.length;
		}

		public void run() {
			if (index > values.length - 1) {
				textView.removeCallbacks(this);
			} else {
				textView.setText(NumberUtils.NumberFormat(values[index++], 2));
				textView.removeCallbacks(this);
				textView.postDelayed(this, delayInMillis);
			}

		}

	}

	static class NumberStepRunnable implements Runnable {
		private TextView textView;

		private int target;

		private long delayInMillis;

		private int value = 0;

		private int stepSize = 1;

		NumberStepRunnable(TextView textView, int target,
				int delayInMillis, int stepSize) {
			this.textView = textView;
			this.target = target;
			this.delayInMillis = delayInMillis;
			this.stepSize = stepSize;
		}

		public void run() {
			// The step is added before the check, so the first text is stepSize and the last text
			// is target, even when a step overshoots it.
			value += stepSize;
			if (value > target) {
				textView.setText(NumberUtils.NumberFormat(target, 2));
				textView.removeCallbacks(this);
			} else {
				textView.setText(value +"");
				textView.removeCallbacks(this);
				textView.postDelayed(this, delayInMillis);
			}

		}

	}

	public static void startAnim(TextView textView, int integer,TextView forterView, int forterInteger) {
		// A zero forterInteger shows 0 on forterView and returns before either count starts.
		if (forterInteger == 0) {
			forterView.setText(NumberUtils.NumberFormat(forterInteger, 0));
			return;
		}
		if(integer == 0){
			textView.setText(NumberUtils.NumberFormat(integer, 0));
			return;
		}
		// Example: integer 8 gives 800 ms with 100 ms ticks; 50 gives 10 ms ticks over 500 ms; 190
		// keeps steps of 1 at 5 ms over 950 ms; 380 steps by 20 with duration 100.
		long durationInMillis = 100 * integer;
		int delayInMillis = 5;
		int step = 1;
		
		if (durationInMillis <= 1000) {
			delayInMillis = 100;
		} else if (10 * integer <= 1000) {
			durationInMillis = 10 * integer;
			delayInMillis = 10;
		} else {
			durationInMillis = 5 * integer;
			if (durationInMillis > 1000) {
				step = integer / 19;
				durationInMillis = step * 5;
			}
		}
		NumberStepRunnable runnable = new NumberStepRunnable(textView, integer, delayInMillis,step);
		textView.removeCallbacks(runnable);// 如果裹面有这个,则先清除,
		textView.post(runnable);
		
		// The paired counter steps by 1 every durationInMillis / forterInteger ms; for example,
		// 500 / 25 = 20 ms.
		NumberStepRunnable forterRunnable = new NumberStepRunnable(forterView, 
				forterInteger, (int) (durationInMillis / forterInteger), 1);
		forterView.removeCallbacks(forterRunnable);// 如果裹面有这个,则先清除,
		forterView.post(forterRunnable);
		
	}
}

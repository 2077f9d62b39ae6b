/*
 * Draws a translucent dark rounded rectangle near the top-right of the screen with white centred
 * text, and can run a six-second countdown that rewrites the text each second and then notifies an
 * optional listener. init prepares both paints at construction, onSizeChanged builds rectF from
 * the display width, and onDraw depends on rectF having been built there first. start creates the
 * timer that drives the redraws, and onViewDestroy cancels it.
 */
package com.talnobex.inmobi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.support.annotation.ag;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class CountDownView extends View {
	private CountDownTimer countDownTimer;
	private TextPaint textPaint;
	private Paint paint;
	private RectF rectF;
	private static final int BORDER_COLOR = 0x6b000000;
	private static final int TEXT_COLOR = Color.WHITE;
	private String textMsg = "跳过";
	private CountDownTimerListener listener;

	public CountDownView(Context context) {
		this(context, null);
	}

	public CountDownView(Context context, @ag AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CountDownView(Context context, @ag AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		// 背景的画笔
		paint = new Paint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(5.0f);
		paint.setColor(BORDER_COLOR);
		// This later FILL call is the style in effect, so the rectangle is filled rather than
		// outlined.
		paint.setStyle(Paint.Style.FILL);

		/**
		 * 绘制文本
		 */
		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setTextSize(35f);
		textPaint.setColor(TEXT_COLOR);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		try {
			WindowManager wm = (WindowManager) getContext().getSystemService(
					Context.WINDOW_SERVICE);
			int width = wm.getDefaultDisplay().getWidth();
			// Uses the display width rather than the view's own w. For a 1080 px wide display this
			// gives left 850, right 1000, top 50, bottom 115: a 150 by 65 box sitting 80 px from
			// the right edge.
			rectF = new RectF((width - 150) - 80, 50, (width - 80), 115);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// The baseline below subtracts the font's top and bottom metrics from the box's top and
		// bottom and halves the result, which centres the glyphs vertically inside rectF.
		Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();

		// 文字与背景边框垂直居中
		float baseline = (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
		// 绘制矩形背景
		canvas.drawRoundRect(rectF, 50, 50, paint);
		canvas.restore();
		// 绘制倒计时
		canvas.drawText(textMsg, rectF.centerX(), baseline, textPaint);
	}

	/**
	 * 开始倒计时
	 */
	public void start() {
		// Six seconds with one-second ticks. Integer division truncates, so a tick with 4999 ms
		// left shows "4 | 跳过".
		countDownTimer = new CountDownTimer(6 * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				// onTick将为每一个间隔调用。剩余时间除以1000来设置为秒。
				textMsg = millisUntilFinished / 1000 + " | 跳过";
				// 重绘倒计时
				invalidate();
			}

			@Override
			public void onFinish() {
				if (listener != null) {
					listener.onFinishCount();
				}
			}
		}.start();
	}

	public void setCountDownTimerListener(CountDownTimerListener listener) {
		this.listener = listener;
	}

	public interface CountDownTimerListener {
		void onFinishCount();
	}

	/**
	 * Cancelling stops further ticks, and CountDownTimer does not call onFinish after cancel, so
	 * the listener is not notified.
	 */
	public void onViewDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
}

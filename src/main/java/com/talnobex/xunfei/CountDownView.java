/*
 * Draws a rounded skip badge with a countdown label and runs a six-second timer that calls a
 * listener when it ends. start builds and starts the timer, whose ticks rewrite the label and
 * redraw the view; onViewDestroy cancels it so the listener is not called. The badge's rectangle
 * is placed from the screen width in onSizeChanged, so drawing depends on that call having run
 * first.
 */
package com.talnobex.xunfei;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.support.annotation.ag;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

public class CountDownView extends View {
    /**
     * Fill colour of the badge: black with an alpha byte of 0x6B, about 42% opaque.
     */
    private static final int BORDER_COLOR = 0x6B000000;
    private static final int TEXT_COLOR = 0xFFFFFFFF;

    /**
     * Label shown until the first tick replaces it.
     */
    private String textMsg = "跳过";

    private CountDownTimer countDownTimer;
    private CountDownTimerListener listener;

    private RectF rectF;
    private Paint paint;
    private TextPaint textPaint;


    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @ag AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @ag AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(BORDER_COLOR);
        // The style set last is the one that applies, so the badge is filled rather than outlined.
        paint.setStyle(Paint.Style.FILL);

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(35);
        textPaint.setColor(TEXT_COLOR);
        // Centre alignment makes the x passed to drawText the middle of the label.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            WindowManager wm = (WindowManager)getContext()
                    .getSystemService(Context.WINDOW_SERVICE);

            int width = wm.getDefaultDisplay().getWidth();
            // The badge is placed from the screen width, not from the view's own size: on a
            // 1080-pixel-wide display it spans x 850 to 1000 and y 50 to 115.
            rectF = new RectF(width - 80 - 150, 50, width - 80, 115);
        }catch (Exception e){

        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Baseline that centres the text vertically: the midpoint of the rectangle's top and
        // bottom minus the midpoint of the font's top and bottom metrics, which are measured from
        // the baseline.
        float y = (rectF.bottom + rectF.top - fontMetrics.bottom - fontMetrics.top) / 2;
        canvas.drawRoundRect(rectF, 50, 50, paint);
        canvas.restore();
        canvas.drawText(textMsg, rectF.centerX(), y, textPaint);
    }

    public void start() {
        // Six seconds in total with one-second ticks; the first tick arrives with about 5999 ms
        // left and integer division shows 5, then each later tick shows one second fewer.
        countDownTimer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textMsg = (millisUntilFinished / 1000) + " | 跳过";
                invalidate();
            }

            @Override
            public void onFinish() {
                // With no listener set, the timer simply ends.
                if (listener != null) {
                    listener.onFinishCount();
                }
            }
        }.start();
    }

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    public void onViewDestroy() {
        if (countDownTimer != null) {
            // A cancelled timer never reaches onFinish, so the listener is not called.
            countDownTimer.cancel();
        }
    }

    public interface CountDownTimerListener {
        void onFinishCount();
    }
}

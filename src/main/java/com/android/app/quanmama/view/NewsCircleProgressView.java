/*
 * Circular progress ring. onDraw fits a square into the view, draws a light grey full ring, then
 * draws an arc in progressColor that starts at 12 o'clock and sweeps currentProgress / maxProgress
 * of 360 degrees. setProgress clamps and redraws on the UI thread, and setProgressNotInUiThread
 * redraws through postInvalidate from other threads. setCurrentProgress only stores the value for
 * the next draw.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;

public class NewsCircleProgressView extends View {

    private Paint paint;

    private int maxProgress = 500;// 最大进度
    private int currentProgress = 0;// 当前进度
    private RectF arcRect;
    /**
     * Given in dp and converted to pixels once, in the constructor.
     */
    private int strokeWidth = 5;
    private String progressColor = "#ffc547";
    private final Context context;

    public NewsCircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strokeWidth = CommonUtils.dip2px(context, strokeWidth);
        this.context = context;
        arcRect = new RectF();
        paint = new Paint();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public String getProgressColor() {
        return progressColor;
    }

    public boolean isOver() {
        return currentProgress >= maxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int mWidth = getWidth();
        int mHeight = getHeight();
        // A non-square view is drawn in its top-left square, whose side is the shorter dimension.
        if (mWidth != mHeight) {
            mWidth = Math.min(mWidth, mHeight);
            mHeight = mWidth;
        }
        paint.setColor(Color.TRANSPARENT);
        arcRect.left = strokeWidth;
        arcRect.top = strokeWidth;
        arcRect.right = mWidth - strokeWidth;
        arcRect.bottom = mHeight - strokeWidth;
        canvas.drawArc(arcRect, -90, 360, true, paint);//内部背景
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(243, 243, 243));
        canvas.drawColor(Color.TRANSPARENT);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // Insetting by half the stroke keeps the whole stroke inside the square. Integer division
        // drops the fraction, so a 15 px stroke gives a 7 px inset.
        arcRect.left = strokeWidth / 2;
        arcRect.top = strokeWidth / 2;
        arcRect.right = mWidth - strokeWidth / 2;
        arcRect.bottom = mHeight - strokeWidth / 2;
        canvas.drawArc(arcRect, -90, 360, false, paint);//外部边框
        paint.setColor(Color.parseColor(progressColor));//progress--进度颜色
        // 250 of 500 sweeps 180 degrees, a half ring ending at 6 o'clock; the float cast keeps the
        // division from truncating to 0.
        canvas.drawArc(arcRect, -90, (float) currentProgress / maxProgress * 360f, false, paint);//内部进度条


    }

    public void setCurrentProgress(int progress) {
        currentProgress = progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /**
     * Clamps to 0..maxProgress, so 700 with a maximum of 500 becomes 500.
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        currentProgress = progress;
        this.invalidate();
    }

    /**
     * A value without a leading "#" gets one, so "ffc547" becomes "#ffc547", and empty input keeps
     * the previous colour. The value is parsed only in onDraw, where an invalid colour throws.
     */
    public void setProgressColor(String progressColor) {
        if (StringUtils.isEmpty(progressColor)) {
            return;
        }
        if (!progressColor.startsWith("#")) {
            progressColor = "#" + progressColor;
        }
        this.progressColor = progressColor;
    }

    /**
     * Unlike setProgress, this does not clamp the value.
     */
    public void setProgressNotInUiThread(int progress) {
        currentProgress = progress;
        this.postInvalidate();
    }
}

/*
 * Draws a slider-style bar: a grey rounded track that fills the whole view, then a coloured
 * rounded block of fixed width whose left edge sits at the progress value in pixels. Callers set
 * the block width, then move the block with setProgress, using getFullStatusProgress as the end
 * position.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.android.app.quanmama.utils.StringUtils;

public class RectangleProgressView extends View {

    private final int baseOffset = 0;

    private float progress, progressWidth;

    private final RectF progressRect;

    private final Paint paint;

    private String progressColor = "#f4577b";
    private String backgroundColor = "#dcdcdc";

    private final Context context;

    public RectangleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        progressRect = new RectF();
        paint = new Paint();
    }

    /**
     * 进度条移到最右端时的 progress 值(控件宽度减去进度条宽度)
     */
    public float getFullStatusProgress() {
        // Example: a 300 px wide view with a 60 px block gives 240, so the block spans 240 to 300.
        // Before layout the width is 0, so the result is negative.
        return getWidth() - getProgressWidth();
    }

    public float getProgressWidth() {
        return progressWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both colours are parsed from their strings on every draw, so a value that
        // Color.parseColor cannot read throws here.
        int width = getWidth();
        int height = getHeight();

        //绘制背景
        paint.setColor(Color.parseColor(backgroundColor));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        progressRect.left = 0 + baseOffset;
        progressRect.top = 0 + baseOffset;
        progressRect.right = width + baseOffset;
        progressRect.bottom = height + baseOffset;
        canvas.drawRoundRect(progressRect, 10, 10, paint);

        //绘制进度
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor(progressColor));
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // progress is a pixel offset, not a fraction: the block runs from progress to progress +
        // progressWidth, with the same 10 px corner radius as the track.
        progressRect.left = progress;
        progressRect.top = 0 + baseOffset;
        progressRect.right = progressRect.left + progressWidth;
        progressRect.bottom = height + baseOffset;
        canvas.drawRoundRect(progressRect, 10, 10, paint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        // invalidate must run on the UI thread. setProgressNotInUiThread uses postInvalidate so it
        // can be called from other threads.
        invalidate();
    }

    public void setProgressColor(String color){
        if(StringUtils.isEmpty(color)){
            return;
        }
        // Accepts a colour with or without a leading #, so f4577b becomes #f4577b. No redraw is
        // requested, so the new colour shows on the next draw.
        progressColor = color.startsWith("#")?color:"#"+color;
    }

    public void setProgressNotInUiThread(float progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setProgressWidth(float progressWidth) {
        // No redraw is requested here either; the new width shows on the next draw.
        this.progressWidth = progressWidth;
    }
}

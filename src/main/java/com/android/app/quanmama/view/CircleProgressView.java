/*
 * Draws a round skip button: a translucent dark disc, a light grey track ring, a coloured arc
 * sweeping clockwise from twelve o'clock in proportion to progress, and the label 跳过 in the middle
 * with optional hint lines above and below. Everything is drawn into a square whose side is the
 * smaller of width and height, anchored at the top-left. In refresh mode the disc and track are
 * transparent and no text is drawn. One Paint and one RectF are reused for every shape in each
 * draw.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;

/**
 * 圆形进度视图，中间绘制“跳过”文字
 *
 */
public class CircleProgressView extends View {
    /**
     * 内环最大值
     */
    private int maxProgress = 100;
    /**
     * 色值改变数据
     */
    private int progress = 30;
    /**
     * 内环画笔宽度
     */
    private int strokeWidth = 1;
    /**
     * Stroke width for the text, in raw pixels. strokeWidth, by contrast, is converted from dp in
     * the constructor.
     */
    private final int defaultStrokeWidth = 2;
    private final RectF arcBounds;
    private final Paint paint;
    /**
     * 内环颜色
     */
    private String progressColor = "#f4577b";
    /**
     * A fully transparent ARGB colour, used for the track ring in refresh mode.
     */
    private String refreshColor = "#00000000";

    private String hint1, hint2;

    private boolean refresh = false;

    private final Context context;

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts the 1 dp default into pixels once. Every later draw uses the converted value.
        strokeWidth = CommonUtils.dip2px(context, strokeWidth);
        this.context = context;
        arcBounds = new RectF();
        paint = new Paint();
    }


    public int getMaxProgress() {
        return maxProgress;
    }

    public int getmProgress() {
        return this.progress;
    }

    public String getmTxtHint1() {
        return hint1;
    }

    public String getmTxtHint2() {
        return hint2;
    }

    public boolean isRefresh() {
        return refresh;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        /**
         * 绘制背景圆
         */
        int width = this.getWidth();
        int height = getHeight();
        // Both sides are clamped to the shorter one, so a 120 by 80 view draws an 80 px circle at
        // its left edge.
        if (width != height) {
            int min = Math.min(width, height);
            width = min;
            height = min;
        }

        if (refresh) {
            paint.setColor(Color.TRANSPARENT);
        } else {
            paint.setColor(0x60000000);
        }
        // The disc bounds are inset by a full stroke width, so the filled disc sits inside the
        // ring.
        arcBounds.left = strokeWidth;
        arcBounds.top = strokeWidth;
        arcBounds.right = width - strokeWidth;
        arcBounds.bottom = height - strokeWidth;
        canvas.drawArc(arcBounds, -90, 360, true, paint);

        /**
         * 实现内环圆弧
         */
        paint.setAntiAlias(true); // 消除锯齿
        int color;

        if (refresh) {
            color = Color.parseColor(refreshColor);
            paint.setColor(color);
        } else {
            paint.setColor(Color.rgb(0xe9, 0xe9, 0xe9));
        }
        canvas.drawColor(Color.TRANSPARENT);

        // 设置空心
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);

        int center = width / 2;
        // The ring is inset by half a stroke, so the stroke, which is centred on the path, stays
        // inside the view.
        arcBounds.left = strokeWidth / 2;
        arcBounds.top = strokeWidth / 2;
        arcBounds.right = width - strokeWidth / 2;
        arcBounds.bottom = height - strokeWidth / 2;

        canvas.drawArc(arcBounds, -90, 360, false, paint); // 最底下的圆圈

        paint.setColor(Color.parseColor(progressColor));
        // The sweep angle is progress as a fraction of maxProgress, times 360, so 30 of 100 gives
        // 108 degrees. Progress is cast to float first to avoid integer division.
        canvas.drawArc(arcBounds, -90, (float) progress / maxProgress * 360, false,
                paint); // 色值改变的进度圆圈

        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(defaultStrokeWidth);
        paint.setTypeface(Typeface.DEFAULT_BOLD);

        if (!refresh) {
            String text = "跳过";
            // The label text is a third of the square's side in height.
            int textHeight = height * 2 / 6;

            paint.setTextSize(textHeight);
            int textWidth = (int) paint.measureText(text, 0, text.length());

            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the text vertically; fontMetrics.top is negative. With a measured height of
            // 90, top -30 and bottom 8, the baseline is (90 - 8 - 30) / 2 + 30 = 56.
            int baseline = (getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;

            paint.setStyle(Paint.Style.FILL);
            // Shifting left by half the measured width centres the label horizontally.
            canvas.drawText(text, center - textWidth / 2, baseline, paint);

            if (!TextUtils.isEmpty(hint1)) {
                paint.setStrokeWidth(defaultStrokeWidth);
                String title = hint1;
                textHeight = height / 8;
                paint.setTextSize(textHeight);

                paint.setColor(Color.rgb(0x99, 0x99, 0x99));
                textWidth = (int) paint.measureText(title, 0, title.length());
                paint.setStyle(Paint.Style.FILL);
                // hint1 is centred on the upper quarter of the square, at an eighth of its side,
                // in grey.
                canvas.drawText(title, center - textWidth / 2, height / 4 + textHeight / 2,
                        paint);
            }

            if (!TextUtils.isEmpty(hint2)) {
                paint.setStrokeWidth(defaultStrokeWidth);
                String title = hint2;
                textHeight = height / 8;
                paint.setTextSize(textHeight);
                textWidth = (int) paint.measureText(title, 0, title.length());
                paint.setStyle(Paint.Style.FILL);
                // hint2 sits on the lower quarter and keeps the colour the paint last held: grey
                // if hint1 was drawn, white otherwise.
                canvas.drawText(title, center - textWidth / 2, height * 3 / 4 + textHeight / 2,
                        paint);
            }
        }
    }

    public void setMaxProgress(int max) {
        // Read only at draw time, so the change shows on the next redraw.
        this.maxProgress = max;
    }

    /**
     * 更新进度值到当前界面
     *
     * @param progress
     */
    public void setProgress(int progress) {
        this.progress = progress;
        // invalidate must be called on the UI thread; setProgressNotInUiThread is the variant for
        // other threads.
        invalidate();
    }

    public void setProgressColor(String progressColor) {
        if (StringUtils.isEmpty(progressColor)) {
            return;
        } else {
            // Accepts colours with or without a leading '#', and an empty value keeps the current
            // colour. The string is parsed by Color.parseColor on each draw.
            this.progressColor = progressColor.startsWith("#") ? progressColor : ("#" + progressColor);
        }
    }

    public void setProgressNotInUiThread(int progress) {
        this.progress = progress;
        postInvalidate();// postInvalidate()，可以直接在线程中更新界面的方法
    }

    public void setRefresh(boolean refresh) {
        // Does not redraw by itself; the new mode appears on the next draw.
        this.refresh = refresh;
    }

    public void setmTxtHint1(String mTxtHint1) {
        this.hint1 = mTxtHint1;
    }

    public void setmTxtHint2(String mTxtHint2) {
        this.hint2 = mTxtHint2;
    }
}

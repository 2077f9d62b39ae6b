package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 已抢进度条: 圆角底槽上按百分比画出渐变(或图片)进度
 */
public class HotFireProgressBar extends View {
    int barDrawableId, barBackgroundDrawableId;
    boolean useGradient = true;
    Drawable barDrawable;
    private Drawable barBackgroundDrawable;
    LinearGradient gradient;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int barWidth, barHeight;
    int gradientStartColor = Color.parseColor("#ffb400"), gradientEndColor = Color.parseColor("#ff4e28");
    private int progress;
    private final RectF rect = new RectF();

    public HotFireProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#ffe1d6"));
        paint.setColor(gradientEndColor);
        getViewTreeObserver().addOnPreDrawListener(new ProgressBarPreDrawListener(this));
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    void setBarDrawableId(int id) {
        barDrawableId = id;
        barDrawable = getResources().getDrawable(id);
    }

    void setBarBackgroundDrawableId(int id) {
        barBackgroundDrawableId = id;
        barBackgroundDrawable = getResources().getDrawable(id);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        barWidth = w;
        barHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = barHeight / 2f;
        int right = barWidth * progress / 100;
        if (barBackgroundDrawable != null) {
            barBackgroundDrawable.setBounds(0, 0, barWidth, barHeight);
            barBackgroundDrawable.draw(canvas);
        } else {
            rect.set(0, 0, barWidth, barHeight);
            canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        }
        if (barDrawable != null) {
            barDrawable.setBounds(0, 0, right, barHeight);
            barDrawable.draw(canvas);
        } else {
            rect.set(0, 0, right, barHeight);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}

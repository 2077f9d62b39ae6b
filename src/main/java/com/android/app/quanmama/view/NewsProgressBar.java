/*
 * Progress bar that replaces the standard ProgressBar drawing with its own. It paints a background
 * bitmap across the bar, a rounded gradient indicator that grows with progress, and an icon bitmap
 * at the right end. initialize computes the geometry from the screen width and dp offsets and
 * decodes the four bitmaps. setProgress clamps the value and resizes the indicator, and onDraw
 * switches to the success and open-icon bitmaps once currentProgress equals maxProgress.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.WebNewsActivity;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;

public class NewsProgressBar extends ProgressBar {

    private Context context;
    private Paint gradientPaint;// 底部渐变画笔
    /**
     * Screen width minus 20 dp of padding on each side.
     */
    private int barWidth;// 边框长度
    /**
     * Grows from 12 dp at zero progress to 12 dp plus seven eighths of the remaining bar width at
     * maxProgress.
     */
    private float indicatorWidth;// 底部渐变宽度
    private int indicatorStartX;// 底部渐变开始位置
    private int paddingLeft;// 左边距

    private Paint bitmapPaint; // 边框画笔
    Bitmap loadingBitmap;
    Bitmap successBitmap;
    Bitmap closeBitmap;
    Bitmap openBitmap;

    private int maxProgress = 500;// 最大进度
    private int currentProgress = 0;// 当前进度
    private Paint iconPaint;// 红包画笔

    public NewsProgressBar(Context context) {
        super(context);
        initialize(context);
    }

    public NewsProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public NewsProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The success state is an equality test, so it appears only when progress reaches exactly
        // maxProgress. The icon rectangle is 40 dp wide and right-aligned to the end of the bar.
        if (maxProgress == currentProgress) {
            canvas.drawBitmap(successBitmap, null, new RectF(paddingLeft, CommonUtils.dip2px(context, 5), barWidth + paddingLeft, CommonUtils.dip2px(context, 45)), bitmapPaint);
            canvas.drawBitmap(openBitmap, null, new RectF(barWidth + paddingLeft - CommonUtils.dip2px(context, 40), CommonUtils.dip2px(context, 2), barWidth + paddingLeft, CommonUtils.dip2px(context, 48)), iconPaint);
        } else {
            // 绘制边框
            canvas.drawBitmap(loadingBitmap, null, new RectF(paddingLeft, CommonUtils.dip2px(context, 5), barWidth + paddingLeft, CommonUtils.dip2px(context, 45)), bitmapPaint);
            // 绘制底部样式
            canvas.drawRoundRect(new RectF(indicatorStartX, CommonUtils.dip2px(context, 19), indicatorWidth + indicatorStartX, CommonUtils.dip2px(context, 31)), 20, 20, gradientPaint);
            // 绘制红包
            canvas.drawBitmap(closeBitmap, null, new RectF(barWidth + paddingLeft - CommonUtils.dip2px(context, 40), CommonUtils.dip2px(context, 2), barWidth + paddingLeft, CommonUtils.dip2px(context, 48)), iconPaint);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming width and height specs are used directly as the measured size, instead of
        // ProgressBar's own measurement.
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Drawing a recycled bitmap throws, so call this only when the view will not draw again.
     */
    public void recycle() {
        // bitmap释放
        recycleBitmap(loadingBitmap);
        recycleBitmap(successBitmap);
        recycleBitmap(closeBitmap);
        recycleBitmap(openBitmap);
    }

    /**
     * Null and already recycled bitmaps are skipped, so calling recycle twice does no harm.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

    }

    /**
     * Stores the value without resizing the indicator, redrawing or firing the success action.
     */
    public void setCurrentProgress(int progress) {
        currentProgress = progress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > maxProgress) {
            progress = maxProgress;
        }
        currentProgress = progress;
        if (context != null) {
            // The int product is computed first and then divided as a float. At density 3, with
            // barWidth 1000 px, 12 dp = 36 px and progress 250 of 500: 964 * 7 * 250 / 500 / 8 +
            // 36 = 457.75 px.
            indicatorWidth = (barWidth - CommonUtils.dip2px(context, 12)) * 7 * progress / Float.valueOf(maxProgress) / 8.0F + CommonUtils.dip2px(context, 12);
            // This runs on every setProgress call at the maximum, so repeated calls at full
            // progress call taskSuccessAction again; only a WebNewsActivity host is notified.
            if (currentProgress == maxProgress) {//恭喜拿到定向红包
                if (context instanceof WebNewsActivity) {
                    ((WebNewsActivity) context).taskSuccessAction();
                }
            }
        }
        this.invalidate();
    }

    private void initialize(Context context) {
        this.context = context;
        // The indicator starts 5 dp inside the bar's left edge and begins 12 dp wide.
        paddingLeft = CommonUtils.dip2px(context, 20);
        indicatorStartX = paddingLeft + CommonUtils.dip2px(context, 5);
        barWidth = ScreenUtils.getScreenWidth(context) - paddingLeft * 2;
        indicatorWidth = CommonUtils.dip2px(context, 12);

        // 底部渐变
        gradientPaint = new Paint();
        // Vertical gradient matched to the indicator's 19 to 31 dp band, so it spans the rounded
        // bar from top to bottom.
        Shader shader = new LinearGradient(0f, CommonUtils.dip2px(context, 19), 0f, CommonUtils.dip2px(context, 31), Color.parseColor("#b587d9"), Color.parseColor("#8a58b4"), Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
        gradientPaint.setDither(true);
        gradientPaint.setAntiAlias(true);

        // bitmap
        bitmapPaint = new Paint();
        bitmapPaint.setDither(true);
        bitmapPaint.setAntiAlias(true);

        // 红包
        iconPaint = new Paint();
        iconPaint.setDither(true);
        iconPaint.setAntiAlias(true);

        // All four bitmaps are decoded at construction and kept until recycle.
        loadingBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qmm_baina_monitor_progress_loading_bg);
        successBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qmm_baina_monitor_progress_success_bg);
        closeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qmm_baina_monitor_packets_close);
        openBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.qmm_baina_monitor_packets_open);
    }
}

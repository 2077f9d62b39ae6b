/*
 * A TextView whose content is drawn rotated about its centre and which is always measured as a
 * square, with each side equal to its measured width. The angle comes from attribute index 0 in
 * the two-argument constructor or from setDegrees.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;

/**
 * 可旋转的TextView控件
 */

public class RotateTextView extends TextView {
    private final static int DEFAULT_ROTATION = 0;

    private int degrees;

    public RotateTextView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rotating the canvas before super.onDraw turns everything that TextView draws in onDraw
        // about the centre point.
        canvas.rotate(degrees, getWidth() / 2.0f, getHeight() / 2.0f);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height is replaced by the measured width, so a 120 by 40 result becomes 120 by 120.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    public void setDegrees(int degrees) {
        // No redraw is requested; the new angle applies on the next draw.
        this.degrees = degrees;
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        // Read with getDimensionPixelSize, defaulting to 0. Only this constructor centres the text
        // and reads the angle; the others keep 0.
        degrees = ta.getDimensionPixelSize(0, DEFAULT_ROTATION);
        ta.recycle();
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RotateTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}

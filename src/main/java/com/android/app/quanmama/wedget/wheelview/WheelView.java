package com.android.app.quanmama.wedget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 时间滚轮: 在中间选中项的上下各画一条分隔线
 */
public class WheelView extends TosGallery {
    private final Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#dddddd"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (getChildCount() == 0) return;
        int half = getChildAt(0).getHeight() / 2, center = getHeight() / 2;
        canvas.drawLine(0, center - half, getWidth(), center - half, linePaint);
        canvas.drawLine(0, center + half, getWidth(), center + half, linePaint);
    }
}

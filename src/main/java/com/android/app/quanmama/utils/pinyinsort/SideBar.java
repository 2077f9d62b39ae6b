package com.android.app.quanmama.utils.pinyinsort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * 字母索引条: 竖排画出字母, 触摸到的字母通过监听回报, 并在提示框中放大显示
 */
public class SideBar extends View {
    private List<String> alphaList;
    private OnLetterChangeListener listener;
    private TextView textDialog;
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textDialog) {
        this.textDialog = textDialog;
    }

    public void setAlphaList(List<String> alphaList) {
        this.alphaList = alphaList;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (alphaList == null || alphaList.isEmpty()) return;
        float singleHeight = getHeight() / (float) alphaList.size();
        for (int i = 0; i < alphaList.size(); i++) {
            paint.setColor(i == choose ? Color.parseColor("#f4577b") : Color.parseColor("#666666"));
            canvas.drawText(alphaList.get(i), getWidth() / 2f, singleHeight * i + singleHeight / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (alphaList == null || alphaList.isEmpty()) return false;
        int index = (int) (event.getY() / getHeight() * alphaList.size());
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            choose = -1;
            if (textDialog != null) textDialog.setVisibility(View.INVISIBLE);
        } else if (index != choose && index >= 0 && index < alphaList.size()) {
            choose = index;
            if (listener != null) listener.onTouchingLetterChanged(alphaList.get(index));
            if (textDialog != null) {
                textDialog.setText(alphaList.get(index));
                textDialog.setVisibility(View.VISIBLE);
            }
        }
        invalidate();
        return true;
    }

    public interface OnLetterChangeListener {
        void onTouchingLetterChanged(String letter);
    }
}

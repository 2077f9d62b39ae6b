/*
 * Draws a thin horizontal progress bar that is split into equal segments, one per task record.
 * setRecordList stores the records, rebuilds one rounded-rectangle Path per record, and then
 * requests a redraw. onDraw paints the full-width background bar first and then fills each
 * segment. A segment whose reward flag is the string "false" gets the background colour, and any
 * other flag gets the highlight colour. segmentPaths and records must stay the same length,
 * because onDraw reads both by the same index.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.app.quanmama.bean.HomeTaskProgressListModel;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeTaskProgressBar extends View{

    private RectF progressRect;
    private Paint backgroundPaint;
    private Paint progressPaint;
    /**
     * Bar length in pixels: the screen width minus 60dp, set once in init rather than taken from
     * the measured view width.
     */
    private int width;
    private Context context;
    /**
     * Rebuilt only by setRecordList, so it matches the list most recently passed there.
     */
    private List<Path> segmentPaths = new ArrayList<>();
    /**
     * Starts empty, so an onDraw before any setRecordList draws only the background bar.
     */
    private List<HomeTaskProgressListModel> records = new ArrayList<>();

    public HomeTaskProgressBar(Context context) {
        super(context);
        init(context);
    }

    public HomeTaskProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeTaskProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#FFE5E2"));
        backgroundPaint.setAntiAlias(true);

        width = ScreenUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 60);

        progressRect = new RectF(0, 0, width, CommonUtils.dip2px(context,2));

        progressPaint = new Paint();
        progressPaint.setColor(Color.parseColor("#FF4376"));
        progressPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景圆角矩形
        canvas.drawRoundRect(progressRect, CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1), backgroundPaint);

        // A null flag does not equal "false", so that record is drawn with progressPaint.
        for(int i=0;i<records.size();i++){
            if("false".equals(records.get(i).getRewardFlag())) {
                canvas.drawPath(segmentPaths.get(i), backgroundPaint);
            }else {
                canvas.drawPath(segmentPaths.get(i), progressPaint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRecordList(List<HomeTaskProgressListModel> list){
        // Keeps the caller's list reference; a null list would throw at isEmpty below.
        records = list;
        // 重新生成分段路径，与当前记录一一对应
        segmentPaths.clear();
        if(records.isEmpty()){
            invalidate();
            return;
        }

        // Integer division leaves any remainder unfilled at the right end. For example, 300px with
        // 7 records gives 42px per segment, covering 294px, so the last 6px show only the
        // background.
        int segmentWidth = width / records.size();
        for(int i=0;i< records.size();i++){
            float[] radii;
            if(records.size() == 1){
                // radii holds four x/y pairs, clockwise from top-left. A lone segment rounds all
                // four corners by 1dp.
                radii = new float[]{
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1),  // 左上角
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1),  // 右上角
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1),  // 右下角
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1)   // 左下角
                };
            }else if(i == 0){
                // The first segment rounds only its left corners, matching the left end of the
                // background bar.
                radii = new float[]{
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1),  // 左上角
                        0,0,  // 右上角
                        0, 0,  // 右下角
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1)   // 左下角
                };
            }else if(i==records.size() - 1){
                // The last segment rounds only its right corners.
                radii = new float[]{
                        0,0,  // 左上角
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1),  // 右上角
                        CommonUtils.dip2px(context,1), CommonUtils.dip2px(context,1),  // 右下角
                        0,0   // 左下角
                };
            }else{
                radii = new float[]{
                        0,0,  // 左上角
                        0,0,  // 右上角
                        0, 0,  // 右下角
                        0,0   // 左下角
                };
            }
            // Segments sit end to end at multiples of segmentWidth and share the background bar's
            // 2dp height.
            RectF segmentRect = new RectF(i * segmentWidth, 0, i * segmentWidth + segmentWidth, CommonUtils.dip2px(context,2));
            Path path = new Path();
            path.addRoundRect(segmentRect, radii, Path.Direction.CW);
            segmentPaths.add(path);
        }
        invalidate();
    }
}

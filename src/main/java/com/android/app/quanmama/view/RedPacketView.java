/*
 * A view that rains falling, rotating red-packet bitmaps. startRain clears the old models, builds
 * redPacketCount new ones against the measured view width, and starts an endless two-second linear
 * ValueAnimator whose update listener is given this view. onDraw paints each model at its x, y and
 * rotation. A touch-down on a packet swaps its bitmap, schedules a loader 150 ms later and reports
 * the packet to the click listener; stopRainNow clears the models, redraws and cancels the
 * animator.
 */
package com.android.app.quanmama.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.RedPacketModle;

import java.util.ArrayList;

/**
 * 红包雨控件
 */

public class RedPacketView extends View {

    /**
     * These four are read from the RedPacketStyle attributes in the two-argument constructor. The
     * one-argument constructor leaves them all at 0, so startRain then creates no packets.
     */
    private  int redPacketCount;
    private  int minSpeed;//最小速度
    private  float rotationSpeed;//旋转速度
    private  float  maxSpeed;//最大速度
    private int viewWidth;
    private ValueAnimator rainAnimator;
    //红包图片资源
    int[] redPacketDrawables = {R.drawable.redpacket};
    //装载实例的容器
    ArrayList<RedPacketModle> redPackets = new ArrayList<>();

    private Paint paint;
    public boolean isStart;
    boolean paused;//是否暂停
    long startTime;

    private RedPacketClickListener clickListener;
    public interface RedPacketClickListener {
        void onRedPacketClickListener(RedPacketModle modle);
    }

    public void setOnRedPacketClickListener(RedPacketClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Appends count models to whatever the list already holds and does not clear it; startRain
     * clears it first. Each model gets its own decoded bitmap. viewWidth stays 0 until onMeasure
     * has run, so models built before that receive a width of 0.
     */
    public void setRedpacketCount(int count){
        if(redPacketDrawables == null||redPacketDrawables.length ==0){
            return;
        }
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(),redPacketDrawables[0]);
            RedPacketModle modle = new RedPacketModle(getContext(),bitmap,minSpeed,maxSpeed,rotationSpeed,viewWidth);
           redPackets.add(modle);
        }
    }


    public RedPacketView(Context context) {
        super(context);
        initPaint();

    }

    public RedPacketView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RedPacketStyle);
        // Attribute indices and defaults: 0 is the count (20), 3 the minimum speed (20), 2 the
        // rotation speed (0.5) and 1 the maximum speed (1.2).
        redPacketCount = typedArray.getInt(0, 20);
        minSpeed = typedArray.getInt(3, 20);
        rotationSpeed = typedArray.getFloat(2,0.5f);
        maxSpeed = typedArray.getFloat(1, 1.2f);
        typedArray.recycle();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setAntiAlias(true);
        rainAnimator = ValueAnimator.ofFloat(0, 1);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        initAnimator();
    }
    private void initAnimator() {
        rainAnimator.addUpdateListener(new RedPacketAnimationUpdater(this));
        rainAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rainAnimator.setInterpolator(new LinearInterpolator());
        rainAnimator.setDuration(2000);
        rainAnimator.addListener(new RedPacketAnimatorListener(this));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < redPackets.size(); i++) {
                RedPacketModle modle = redPackets.get(i);
                Matrix matrix = new Matrix();
                // Moves the bitmap centre to the origin, rotates about it, then shifts it so the
                // unrotated top-left corner lands at (x, y). For example, a 40 by 60 bitmap at
                // (100, 200) turns about (120, 230).
                matrix.setTranslate(-modle.width / 2, -modle.height / 2);
                matrix.postRotate(modle.rotation);
                matrix.postTranslate(modle.width/2+modle.x, modle.height/2+modle.y);
                canvas.drawBitmap(modle.bitmap, matrix, paint);
            }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
    }

    /**
     * 回收并清除
     */
    private void recycleRedPackets() {
        for (RedPacketModle redPacket : redPackets) {
            // Each model is recycled before the list is emptied, so onDraw has nothing to paint
            // afterwards.
            redPacket.recycle();

        }
        redPackets.clear();
    }

    /**
     * 开始下雨
     */
    public void startRain() {
        paused = false;
        isStart = true;
        recycleRedPackets();
        setRedpacketCount(redPacketCount);
        startTime = System.currentTimeMillis();
        rainAnimator.start();
    }

    public void pauseRain() {
        // Only sets the flag; the animator is not paused here.
        paused = true;
    }

    public void restartRain() {
        paused = false;
        // Unlike startRain, this keeps the existing packets and startTime.
        rainAnimator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only ACTION_DOWN is examined. Returning true for every event keeps the whole gesture
            // coming to this view.
            RedPacketModle redPacket = findRedPacketAt(event.getX(), event.getY());
            if (redPacket != null) {
                // 点击效果：先换成气泡图片
                redPacket.setBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.qipao));
                // The loader runs on the UI thread 150 ms later and is given this view and the
                // tapped packet.
                postDelayed(new RedPacketBitmapLoader(this,redPacket),150);
                if (this.clickListener!= null ) {
                    this.clickListener.onRedPacketClickListener(redPacket);
                }
            }
        }
        return true;
    }

    private RedPacketModle findRedPacketAt(float x, float y) {
        // Searches from the end because later packets are drawn over earlier ones, so the topmost
        // hit wins. Returns null when no packet contains the point.
        for (int i = redPackets.size() - 1; i >= 0; i--) {
            RedPacketModle redPacket = redPackets.get(i);
            if (redPacket.isContains(x, y)) {
                return redPackets.get(i);
            }
        }
        return null;
    }

    /**
     * 终止下雨
     */
    public void stopRainNow() {
        paused = false;
        isStart = false;
        recycleRedPackets();
        // Invalidating after the clear redraws an empty view before the animator is cancelled.
        invalidate();
        rainAnimator.cancel();
    }


}

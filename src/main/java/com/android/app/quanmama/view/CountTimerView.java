/*
 * Shows a countdown as hours, minutes, seconds and, optionally, tenths of a second, styled from a
 * CountTimerModle. bindView finds the digit and separator text views in an inflated layout and
 * applies colors and corner radii to them. It then works out the remaining milliseconds from
 * either an absolute target date or a raw number and starts a TextCountDownTimer, whose ticks call
 * setTextTime. When the timer finishes, the registered TimeOverListener runs; if none is
 * registered, the view hides itself, so setTimeOverCallBack should be called before the countdown
 * can end. setTextHeight resizes the bound text views afterwards.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.CountTimerModle;
import com.android.app.quanmama.utils.CommonUtils;
import com.android.app.quanmama.utils.StringUtils;
import com.android.app.quanmama.utils.WeakCountDownTimer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CountTimerView extends LinearLayout {
    private View contentView;
    private Context context;
    /**
     * Replaced on every bindView call; cancelCountTimer only stops the instance currently held
     * here.
     */
    private TextCountDownTimer countTimer;//倒计时
    private TextView hourView, minuteView, secondView, msecondView,
            oneView, twoView, threeView;//倒计时中的时 分 秒 毫秒 及分隔符
    /**
     * Scale factor applied to the model's corner value in styleTextView before it is divided by
     * 20.
     */
    private float radiusScale;
    /**
     * When set, it replaces the default hide-on-finish behaviour in TextCountDownTimer.onFinish.
     */
    private TimeOverListener timeOverListener;

    //构造函数
    public CountTimerView(Context context) {
        super(context);
    }
    public CountTimerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    public CountTimerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //默认布局R.layout.count_timer_layout
    public CountTimerView(Context context, CountTimerModle countTimerModle, float radiusScale){
        super(context);
        this.context = context;
        this.radiusScale = radiusScale;
        // Inflated without a parent; bindView attaches it with addView only after styling and
        // starting the timer.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.count_timer_layout, null);
        bindView(contentView,countTimerModle);
    }
    //可以自定义布局
    public void setViewData(Context context,CountTimerModle countTimerModle,float radiusScale, int layoutId){
        // Calling this again replaces the child views through removeAllViews. A timer started
        // earlier is cancelled first.
        cancelCountTimer();
        this.context = context;
        this.radiusScale = radiusScale;
        this.contentView = LayoutInflater.from(context).inflate(layoutId, null);
        bindView(contentView,countTimerModle);
    }

    //倒计时
    static class TextCountDownTimer extends WeakCountDownTimer<CountTimerView> {

        TextCountDownTimer(long millisInFuture, long countDownInterval, CountTimerView view) {
            super(millisInFuture, countDownInterval, view);
        }

        @Override
        protected void tick(CountTimerView view, long millisUntilFinished) {
            // Runs every 100 ms or 1000 ms, depending on the interval bindView chose.
            view.setTextTime(millisUntilFinished);
        }

        @Override
        public void onFinish(CountTimerView view) {
            // The listener takes priority, so with a listener set the view stays visible unless
            // the callback hides it.
            if (view.timeOverListener != null) {
                view.timeOverListener.timeOverCallBack();
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * 设置剩余时间
     *
     * @param time
     */
    private void setTextTime(long time) {
        // Example: 3,723,450 ms gives second 3723, minuteSum 62 and hourSum 1, shown as 01:02:03
        // with tenths digit 4. Hours do not wrap at 24, so 100 hours shows "100".
        long second = time / 1000;
        long minuteSum = second / 60;
        long hourSum = minuteSum / 60;
        //小时
        if (hourSum < 10) {
            hourView.setText("0" + hourSum);
        } else {
            hourView.setText("" + hourSum);
        }

        //分钟
        long minute = minuteSum % 60;
        if (minute < 10) {
            minuteView.setText("0" + minute);
        } else {
            minuteView.setText(minute + "");
        }

        //秒
        second = second % 60;
        if (second < 10) {
            secondView.setText("0" + second);
        } else {
            secondView.setText("" + second);
        }

        //毫秒位,这里显示的是十分之一秒,而不是毫秒
        long msecond = time / 100;
        msecond = msecond % 10;
        msecondView.setText("" + msecond);
    }

    /**
     * 取消倒计时
     */
    public void cancelCountTimer() {
        // Does nothing if no countdown has been started yet.
        if (countTimer != null) {
            countTimer.cancel();
        }
    }

    /**
     * Both visibility overrides only delegate to the superclass and leave the timer running.
     */
    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    //动态绑定布局
    private void bindView(View view,CountTimerModle countTimerModle){
        // Clears the previous content first, so binding again replaces the layout instead of
        // stacking a second copy.
        removeAllViews();

        hourView = view.findViewById(R.id.tv_hour);
        minuteView = view.findViewById(R.id.tv_minute);
        secondView = view.findViewById(R.id.tv_second);
        msecondView = view.findViewById(R.id.tv_msecond);
        oneView = view.findViewById(R.id.tv_one);
        twoView = view.findViewById(R.id.tv_two);
        threeView = view.findViewById(R.id.tv_three);

        //样式
        styleTextView(hourView, countTimerModle);
        styleTextView(minuteView, countTimerModle);
        styleTextView(secondView, countTimerModle);
        // A value of "1" shows the tenths digit and its separator, and later also selects the 100
        // ms tick interval.
        if ("1".equals(countTimerModle.getTcd_showms())) {
            styleTextView(msecondView, countTimerModle);
            msecondView.setVisibility(VISIBLE);
            threeView.setVisibility(VISIBLE);
        } else {
            msecondView.setVisibility(GONE);
            threeView.setVisibility(GONE);
        }
        // Color strings are stored without '#', so "FF0000" becomes "#FF0000". tcd_color colours
        // both the separator text and the digit backgrounds.
        if (!StringUtils.isEmpty(countTimerModle.getTcd_color())) {
            oneView.setTextColor(Color.parseColor("#" + countTimerModle.getTcd_color()));
            twoView.setTextColor(Color.parseColor("#" + countTimerModle.getTcd_color()));
            threeView.setTextColor(Color.parseColor("#" + countTimerModle.getTcd_color()));
        }
        if (!StringUtils.isEmpty(countTimerModle.getTcd_bgcolor())) {
            setBackgroundColor(Color.parseColor("#" + countTimerModle.getTcd_bgcolor()));
        }

        //倒计时数据
        long countTime = -1;
        if (!StringUtils.isEmpty(countTimerModle.getTcd_date())) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            try {
                Date date = sdf.parse(countTimerModle.getTcd_date());
                // A target already in the past gives a negative value, which hides the view below.
                countTime = date.getTime() - System.currentTimeMillis();
            } catch (ParseException e) {
                e.printStackTrace();
                setVisibility(GONE);
            }
        } else if (!StringUtils.isEmpty(countTimerModle.getTcd_second())) {
            try {
                // The parsed number is used directly as millisInFuture, so it is treated as
                // milliseconds.
                countTime = Long.parseLong(countTimerModle.getTcd_second());
            } catch (Exception e) {
                e.printStackTrace();
                setVisibility(GONE);
            }
        }

        //启动倒计时
        try {
            // Zero is accepted, so the view still shows 00:00:00 and the timer finishes almost at
            // once.
            if (countTime >= 0) {
                setTextTime(countTime);
                if ("1".equals(countTimerModle.getTcd_showms())) {
                    //毫秒
                    countTimer = new TextCountDownTimer(countTime, 100, CountTimerView.this);
                } else {
                    //秒
                    countTimer = new TextCountDownTimer(countTime, 1000, CountTimerView.this);
                }
                countTimer.start();
            } else {
                setVisibility(GONE);
            }

        } catch (Exception e) {
        }

        addView(view);
    }

    //控件 样式
    private void styleTextView(TextView textView, CountTimerModle countTimerModle) {

        //字颜色
        if (!StringUtils.isEmpty(countTimerModle.getTcd_tcolor())) {
            textView.setTextColor(Color.parseColor("#" + countTimerModle.getTcd_tcolor()));
        }
        GradientDrawable background = (GradientDrawable) textView.getBackground();
        if (background != null) {
            // mutate gives this view its own drawable state, so recoloring one digit does not
            // change other views that share the same background resource.
            background = (GradientDrawable) background.mutate();
        }

        //背景颜色
        if (!StringUtils.isEmpty(countTimerModle.getTcd_color())) {
            background.setColor(Color.parseColor("#" + countTimerModle.getTcd_color()));
        }
        if (!StringUtils.isEmpty(countTimerModle.getTcd_cr())) {
            //背景效果
            float radius = Float.parseFloat(countTimerModle.getTcd_cr()) * radiusScale / 20;
            background.setCornerRadius(radius);
        }

    }

    /**
     * 设置文字/整体高度,单位是px
     *
     * @param height
     */
    public void setTextHeight(int height) {
        setTextViewHeight(hourView, height, true);
        setTextViewHeight(minuteView, height, true);
        setTextViewHeight(secondView, height, true);
        setTextViewHeight(msecondView, height, true);
        setTextViewHeight(oneView, height, false);
        setTextViewHeight(twoView, height, false);
        setTextViewHeight(threeView, height, false);
    }

    public void setTextViewHeight(TextView textView, int height, boolean isTime) {
        if (textView == null) {
            return;
        }
        // The pixel height is converted to dip and used as the text size, reduced by 6 for digits
        // and by 4 for separators. Example: 60 px at density 2 gives 30, so digit text is 24 and
        // separator text is 26.
        float heightD = CommonUtils.px2dip(context, height);
        if (isTime) {
            textView.setWidth(height);
            textView.setHeight(height);
            textView.setTextSize(heightD - 6);
        } else {
            textView.setHeight(height);
            textView.setTextSize(heightD - 4);
        }
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * 设置倒计时完成回调接口
     *
     * @param timeOverListener
     */

    public void setTimeOverCallBack(TimeOverListener timeOverListener) {
        this.timeOverListener = timeOverListener;
    }

    public interface TimeOverListener {
        /**
         * 当倒计时结束后回调这个方法
         */
        void timeOverCallBack();
    }

}

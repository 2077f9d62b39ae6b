package com.android.app.quanmama.view;

import android.animation.ValueAnimator;

import com.android.app.quanmama.bean.RedPacketModle;

class RedPacketAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    RedPacketAnimationUpdater(RedPacketView packetView) {
        view = packetView;
    }

    final RedPacketView view;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long curTime = System.currentTimeMillis();
        // While paused, startTime follows the clock, so elapsed time stays near zero and packets
        // do not jump on resume.
        if (view.paused) {
            view.startTime = System.currentTimeMillis();
        }
        //获得时间差 除1000意思就是 控件绘制了多长时间-秒( 换成秒 有利于 我们后面计算 每下降多少像素,更平滑 如果用毫秒作单位 过于精确 反而不平滑)
        float duration = (curTime - view.startTime) / 1000f;
        // startTime becomes this frame's time, so each update moves packets only by the time since
        // the last one.
        view.startTime = curTime;
        for (int i = 0; i < view.redPackets.size(); i++) {
            RedPacketModle model = view.redPackets.get(i);
            //速度公式：固定速度 = 路程 / 时间；
            //速度公式：实时速度 = 路程 / 时间；
            model.y = model.y + model.speed * duration;//路程 = 时间 * 平均速度
            //记得这里计算下落， 我们最好更改我们的动画插值器 改为加速插值器 这样 红包下落 更为形象
            if (view.isStart) {//是否允许循环降落
                //判断下降出界了没
                if (model.y > view.getHeight()) {
                    // In looping mode a packet below the bottom is reset instead of removed, so
                    // the count stays constant.
                    model.reSetXY();//重设坐标
                }
                //旋转红包
                model.rotation += model.rotationSpeed * duration;
            } else {
                //不允许循环降落 下降出界了 就移除该红包
                if (model.y >= view.getHeight()) {
                    view.redPackets.remove(i);
                    i--;
                }
            }


        }
        view.invalidate();//重绘
    }
}

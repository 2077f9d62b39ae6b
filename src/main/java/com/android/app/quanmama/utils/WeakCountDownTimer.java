package com.android.app.quanmama.utils;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * 以弱引用持有目标对象的 CountDownTimer，目标被回收后不再回调
 */
public abstract class WeakCountDownTimer<T> extends CountDownTimer
{


    private WeakReference<T> target;

    /**
     * 每次计时回调时调用，目标对象仍存在时才会触发
     */
    protected abstract void tick(T target, long millisUntilFinished);

    /**
     * The ``timer'' method that the timer will call once it has finished.
     */
    public abstract void onFinish(T target);

    /**
     * @param millisInFuture    表示以毫秒为单位 倒计时的总数
     *                          例如 millisInFuture=1000 表示1秒
     * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
     *                          例如: countDownInterval =1000 ; 表示每1秒钟调用一次onTick()
     * @param target            以弱引用持有的目标对象
     */
    public WeakCountDownTimer(long millisInFuture, long countDownInterval, T target)
    {
        super(millisInFuture, countDownInterval);
        this.target = new WeakReference<T>(target);
    }

    @Override
    public void onFinish()
    {
        if (target != null && target.get() != null)
            onFinish(target.get());
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        if (target == null || target.get() == null)
            cancel();
        else
            tick(target.get(), millisUntilFinished);

    }
}

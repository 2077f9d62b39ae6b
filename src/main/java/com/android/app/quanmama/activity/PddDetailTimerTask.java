/*
 * Timer tick that posts empty message 6 to the activity's messageHandler, which handles it on the
 * handler's own thread.
 */
package com.android.app.quanmama.activity;

import java.util.TimerTask;

class PddDetailTimerTask extends TimerTask
{
    private final PddDetailActivity activity;

    PddDetailTimerTask(final PddDetailActivity ctx)
    {
        activity=ctx;
    }

    public void run()
    {
        //当前线程是新建线程，不能直接操作UI
        activity.messageHandler.sendEmptyMessage(6);
    }
}

/*
 * Rolls a two-view switcher through banner items from an ItemDataSource, sliding each new item up
 * from the bottom every three seconds. The adapter must be set before start, because start
 * installs this view as the factory and makeView then asks the adapter for each child. Rolling,
 * stopping and resetting all run as messages on one handler, so they happen in queue order. After
 * each roll, currentIndex points at the next item to bind, one past the item on screen.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;

import com.android.app.quanmama.R;
import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.callback.ItemDataSource;
import com.android.app.quanmama.dao.WeakMessageHandler;

public class AdvertSwitcher extends ViewSwitcher implements ViewSwitcher.ViewFactory {
    private static final String TAG = "AdvertSwitcher";

    private static final int ANIM_IN = R.anim.slide_in_bottom;

    private static final int ANIM_OUT = R.anim.slide_out_up;

    private static final int MSG_ROLL = 0;

    private static final int MSG_STOP = 1;

    private static final int MSG_RESET = 2;

    private static final int ROLL_INTERVAL_MS = 3 * 1000;

    private int currentIndex;

    private Context context;

    private Handler handler;

    private ItemDataSource<BannerModle> adapter;

    /**
     * Set once a roll is queued and not cleared by stop, so a switcher that was started resumes
     * rolling when it becomes visible again.
     */
    private boolean running;

    public AdvertSwitcher(Context context) {
        this(context, null);
    }

    public AdvertSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.init();
    }

    public BannerModle getCurItem() {
        if (null == adapter) {
            return null;
        }
        int count = adapter.getCount();
        // The item on screen is one behind currentIndex: with 3 items and currentIndex 0 this
        // gives (0 - 1 + 3) % 3 = 2. This assumes the adapter holds at least one item.
        int curIndex = (currentIndex - 1 + count) % count;
        return adapter.getItem(curIndex);
    }

    @Override
    public View makeView() {
        return adapter.makeView();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (!running) {
            return;
        }

        if (visibility == VISIBLE) {
            // A single item is shown once and never rolls, so there is nothing to restart.
            if (null != adapter && adapter.getCount() > 1) {
                start();
            }
        } else {
            stop();
        }
    }

    public void refresh() {
        // Drops the pending roll so that start queues a new one at once, beginning again from the
        // first item.
        handler.removeMessages(MSG_ROLL);
        currentIndex = 0;
        start();
    }

    public void setAdapter(ItemDataSource<BannerModle> adapter) {
        this.adapter = adapter;
    }

    public void start() {
        // ViewSwitcher builds both children when the factory is set, and setting it again would
        // add more children than a ViewSwitcher allows.
        if (getChildCount() == 0) {
            setFactory(this);
        }

        // A stop still queued from before this start must not cancel the roll that follows it.
        handler.removeMessages(MSG_STOP);

        // Only one roll chain runs at a time, so a second start while a roll is pending does
        // nothing.
        if (!handler.hasMessages(MSG_ROLL)) {
            handler.sendEmptyMessageDelayed(MSG_ROLL, 0);
            running = true;
        }
    }

    public void stop() {
        // Stop is queued rather than applied directly. It runs after the messages already in the
        // queue and removes the rolls pending at that point.
        handler.sendEmptyMessage(MSG_STOP);
    }

    private void init() {
        currentIndex = 0;
        handler = new SwitcherHandler(this);

        Animation animIn = AnimationUtils.loadAnimation(context, ANIM_IN);
        Animation animOut = AnimationUtils.loadAnimation(context, ANIM_OUT);

        setInAnimation(animIn);
        setOutAnimation(animOut);
    }

    private static class SwitcherHandler extends WeakMessageHandler<AdvertSwitcher> {
        SwitcherHandler(AdvertSwitcher target) {
            super(target);
        }

        @Override
        public void dealWithMsg(AdvertSwitcher target, Message msg) {
            switch (msg.what) {
                case MSG_ROLL:
                    View nextView = target.getNextView();
                    // The hidden view is filled with the item at currentIndex before it slides in.
                    target.adapter.bindView(nextView, target.adapter.getItem(target.currentIndex));
                    target.showNext();
                    int count = target.adapter.getCount();
                    // Advances with wrap-around: with 3 items, index 2 becomes 0.
                    target.currentIndex = ++target.currentIndex % count;
                    if (count > 1) {
                        sendEmptyMessageDelayed(MSG_ROLL, ROLL_INTERVAL_MS);
                    }
                    break;

                case MSG_STOP:
                    // Leaves currentIndex as it is, so a later start continues with the next item.
                    this.removeMessages(MSG_ROLL);
                    break;
                case MSG_RESET:
                    target.currentIndex = 0;
                    // Removing the children lets start install the factory again and build new
                    // views.
                    target.removeAllViews();
                    target.start();
                    break;
            }
        }
    }
}

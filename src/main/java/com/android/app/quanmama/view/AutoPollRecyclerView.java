/*
 * Scrolls a RecyclerView continuously by re-posting a runnable every 16 ms that moves the content
 * two pixels per tick. Touching the list pauses the scroll, and lifting the finger resumes it once
 * start has been called. stop both removes the queued tick and clears the flag that each tick
 * checks before it re-posts itself.
 */
package com.android.app.quanmama.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    private static final long POLL_INTERVAL_MS = 16;

    PollRunnable pollRunnable;

    private boolean running;

    /**
     * Set by start and never cleared, so after the first start every touch release restarts
     * scrolling.
     */
    private boolean started;

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pollRunnable = new PollRunnable(this);
    }

    public boolean isRunning() {
        return this.running;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (started) {
                    this.start();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    public void start() {
        if (running) {
            // Removes any queued tick first, so two tick chains never run side by side.
            stop();
        }
        started = true;
        running = true;
        this.postDelayed(pollRunnable, POLL_INTERVAL_MS);
    }

    public void stop() {
        running = false;
        this.removeCallbacks(pollRunnable);
    }

    static class PollRunnable implements Runnable {

        /**
         * Held weakly, so a queued tick does not keep the view alive. If the view has been
         * collected, the chain ends.
         */
        private final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(AutoPollRecyclerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = viewRef.get();
            if (null != recyclerView) {
                if (recyclerView.running && recyclerView.started) {
                    // RecyclerView ignores the axis its layout manager cannot scroll, so this
                    // moves the list 2 px along its scroll direction on each tick.
                    recyclerView.scrollBy(2, 2);
                    recyclerView.postDelayed(recyclerView.pollRunnable, POLL_INTERVAL_MS);
                }
            }
        }
    }
}

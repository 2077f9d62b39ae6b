/*
 * Wrapper that plugs a BaseAdapter into the list-view animations library but returns no animators,
 * zero delay and zero duration, so rows appear without animating.
 */
package com.android.app.quanmama.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class NoAnimationAdapter extends com.nhaarman.listviewanimations.swinginadapters.AnimationAdapter {
    private final float animDuration = 400;
    private final float animDistance = 15;
    private final long initialDelay = 0;


    public NoAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public com.nineoldandroids.animation.Animator[] getAnimators(ViewGroup parent, View view) {
        return new com.nineoldandroids.animation.Animator[0];
    }

    @Override
    protected long getAnimationDelayMillis() {
        return 0;
    }

    @Override
    protected long getAnimationDurationMillis() {
        return 0;
    }

}

package com.android.app.quanmama.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Wraps a BaseAdapter so items appear without animation: no animators, and both timing overrides
 * return 0.
 */
public class NoAnimationAdapter extends d.g.a.b.a_2 {
    private final float animDuration = 400;
    private final float animDistance = 15;
    private final long initialDelay = 0;


    public NoAnimationAdapter(BaseAdapter baseAdapter) {
        super(baseAdapter);
    }

    @Override
    public d.h.a.a_2[] getAnimators(ViewGroup parent, View view) {
        // Returns an empty array rather than null, so no child ever gets an animator.
        d.h.a.a_2[] childAnims = new d.h.a.a_2[0];
        return childAnims;
    }

    @Override
    protected long a() {
        return 0;
    }

    @Override
    protected long b() {
        return 0;
    }

}

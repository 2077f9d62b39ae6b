/*
 * Click handler bound to one row position that passes the clicked view and that position to the
 * owning adapter's collect listener.
 */
package com.android.app.quanmama.adapter;

import android.view.View;
import android.widget.ImageView;

class PositionClickListener implements View.OnClickListener {
    private final int position;
    private final YouHuiListAdapter owner;

    PositionClickListener(YouHuiListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Attach this only to ImageView views, because any other view type throws
        // ClassCastException at this cast.
        owner.collectListener.onClick((ImageView) v, position);
    }
}

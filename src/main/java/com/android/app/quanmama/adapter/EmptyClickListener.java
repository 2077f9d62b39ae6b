/*
 * A click listener whose onClick does nothing; it only holds an adapter reference.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

/**
 * 类说明：空实现的 onclick
 */
class EmptyClickListener implements View.OnClickListener {

    final NewHomeAdapter adapter;

    EmptyClickListener(NewHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}

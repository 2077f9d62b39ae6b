/*
 * Click listener tied to a NewHomeAdapter; its onClick takes no action, so clicks on its view have
 * no effect.
 */
package com.android.app.quanmama.adapter;

import android.view.View;

class NewHomeEmptyClickListener implements View.OnClickListener {

    final NewHomeAdapter adapter;

    NewHomeEmptyClickListener(NewHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}

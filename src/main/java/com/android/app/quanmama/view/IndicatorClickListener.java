/*
 * Marks whichever view was clicked as selected; other views' selected state is not changed here.
 */
package com.android.app.quanmama.view;

import android.view.View;

class IndicatorClickListener implements View.OnClickListener {
    IndicatorClickListener(SimpleViewPagerIndicator pagerIndicator) {
        indicator = pagerIndicator;
    }

    final SimpleViewPagerIndicator indicator;


    @Override
    public void onClick(View v) {
        v.setSelected(true);
    }
}

/*
 * Shows the a_tips layout on a swipe-back screen and wires two click targets, the close icon and
 * the whole tips container, each to its own listener that receives this activity.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.swipeback.SwipeBackActivity;

public class AppUseDataTipActivity extends SwipeBackActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_tips);

        findViewById(R.id.iv_close)
                .setOnClickListener(new AppUseDataTipCloseListener(this));

        findViewById(R.id.ll_tips)
                .setOnClickListener(new AppUseDataTipDismissListener(this));
    }
}

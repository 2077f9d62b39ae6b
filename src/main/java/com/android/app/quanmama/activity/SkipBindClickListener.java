/*
 * Skip button for phone binding: records a click event saying no phone number was bound, then
 * closes the register screen.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import java.util.HashMap;

class SkipBindClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    SkipBindClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Tracking failures are ignored so the screen still closes.
        try {
            HashMap<String, Object> maps = new HashMap<String, Object>();
            maps.put("currentpage", "手机绑定页面");
            maps.put("行为", "未绑定手机号");
            activity.addDplusEventTrack(activity, "点击", maps);
        } catch (Exception e) {
        }
        activity.finish();
    }
}

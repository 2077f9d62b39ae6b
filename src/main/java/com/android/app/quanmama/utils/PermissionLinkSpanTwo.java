package com.android.app.quanmama.utils;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.android.app.quanmama.R;
import com.android.app.quanmama.activity.BaseActivity;
import com.android.app.quanmama.network.ApiUrls;

/**
 * Link to the privacy policy in the permission tips.
 */
class PermissionLinkSpanTwo extends ClickableSpan {
    final BaseActivity context;

    PermissionLinkSpanTwo(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        context.skipToWebPage(ApiUrls.getPrivatePolicyUrl(context), null);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.main_color));
        ds.setUnderlineText(false);
    }
}

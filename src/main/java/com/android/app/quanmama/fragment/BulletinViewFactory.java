package com.android.app.quanmama.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Builds the text views that the bulletin switcher rotates through.
 */
class BulletinViewFactory implements ViewSwitcher.ViewFactory {

    final BaseHomeHeadListFragment fragment;

    BulletinViewFactory(BaseHomeHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        // Every view it makes is 14sp, single line and cut with an ellipsis at the end. Each view
        // also opens the current welfare banner when tapped.
        TextView textView = new TextView(fragment.activity);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setOnClickListener(new WelfareBannerClickListener(this));
        return textView;
    }
}

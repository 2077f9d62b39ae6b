/*
 * Builds each text view that the bulletin switcher cycles through: 14sp text on a single line, cut
 * with an ellipsis at the end, plus a click handler tied to the fragment's current banner.
 */
package com.android.app.quanmama.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class TextSwitcherViewFactory implements ViewSwitcher.ViewFactory {
    final BaseSearchHeadListFragment fragment;

    TextSwitcherViewFactory(BaseSearchHeadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        TextView t = new TextView(this.fragment.activity);
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        t.setSingleLine();
        t.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        // Each view gets its own listener, but every listener reads the same fragment's current
        // banner when it is clicked.
        t.setOnClickListener(new WelfareBulletinClickListener(this));
        return t;
    }
}

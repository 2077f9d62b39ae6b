/*
 * Builds the single-line text views that a view switcher rotates through for the fragment's banner
 * titles. Each view keeps a link back to the owning fragment, and a click on any of them goes to
 * HomeBulletinClickListener, which reads that fragment's current banner at click time.
 */
package com.android.app.quanmama.fragment;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

class BannerViewFactory implements ViewSwitcher.ViewFactory {
    final BaseHomeHeadListNewFragment fragment;

    BannerViewFactory(BaseHomeHeadListNewFragment baseHomeHeadListNewFragment) {
        this.fragment = baseHomeHeadListNewFragment;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(this.fragment.activity);
        // The size is 14 sp and follows the font scale. Long titles
        // end in an ellipsis.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setOnClickListener(new HomeBulletinClickListener(this));
        return textView;
    }
}

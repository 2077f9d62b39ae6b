/*
 * Forwards tag clicks on the mall search screen to hotCategoryClickAction. Only tags that are
 * BannerModle instances are forwarded; other tag types are ignored.
 */
package com.android.app.quanmama.activity;

import android.widget.TextView;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.bean.BaseModle;
import com.android.app.quanmama.view.TagListView;

class MallSearchTagClickListener implements TagListView.TagClickListener {
    final TaoKeMallSearchActivity activity;

    MallSearchTagClickListener(TaoKeMallSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagClick(TextView textView, BaseModle tag, int position) {
        if (tag instanceof BannerModle) {
            activity.hotCategoryClickAction((BannerModle) tag);
        }
    }
}

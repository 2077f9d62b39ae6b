/*
 * On click, runs the activity's category click action for the banner given at construction, and
 * then closes the fragment's gold coin dialog.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;

class HotCategoryDialogClickListener implements View.OnClickListener {
    final FuliAllFragment fragment;
    final BannerModle banner;
    HotCategoryDialogClickListener(FuliAllFragment fragment, BannerModle banner) {
        this.fragment = fragment;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        fragment.activity.hotCategoryClickAction(banner);
        DialogUtils.closeDialog(fragment.goldCoinDialog);
    }
}

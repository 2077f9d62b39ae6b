package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import com.android.app.quanmama.bean.BannerModle;
import com.android.app.quanmama.utils.DialogUtils;

class HotCategoryDialogClickListener implements View.OnClickListener {
    final FuliAllFragment fragment;
    final BannerModle banner;
    HotCategoryDialogClickListener(FuliAllFragment paramFuliAllFragment, BannerModle paramBannerModle) {
        this.fragment = paramFuliAllFragment;
        this.banner = paramBannerModle;
    }

    @Override
    public void onClick(View paramView) {
        // Runs the banner's action first, then closes the fragment's gold coin dialog.
        fragment.activity.hotCategoryClickAction(banner);
        DialogUtils.closeDialog(fragment.goldCoinDialog);
    }
}

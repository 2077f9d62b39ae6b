/*
 * Click handler that logs a search tracking event under the goods category, then opens the
 * activity's skipToSearchPageForTaoke page, passing null as its argument.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.activity.BaseActivity;

class SearchTaobaoClickListener implements View.OnClickListener {
    private final NewHomeFragment fragment;

    SearchTaobaoClickListener(NewHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BaseActivity activity = fragment.activity;
        activity.addUmengEventTrack(activity, "search_taobao_quan", "搜淘宝券", "goods_category", "search");
        activity.skipToSearchPageForTaoke(null);
    }
}

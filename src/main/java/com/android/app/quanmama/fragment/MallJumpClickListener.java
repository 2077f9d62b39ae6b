/*
 * Click handler bound to one mall model at construction; each click opens that mall's CPS URL
 * through the activity's skipToWebPage with a new empty bundle.
 */
package com.android.app.quanmama.fragment;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.bean.SearchMallModle;

class MallJumpClickListener implements View.OnClickListener {
    private final BaseHomeHeadListFragment fragment;
    final SearchMallModle model;

    MallJumpClickListener(BaseHomeHeadListFragment fragment, SearchMallModle model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.skipToWebPage(model.getCpsUrl(), new Bundle());
    }
}

/*
 * Click handler for the search hint in TaoKeDetailActivity. It updates search_hint_key in the
 * activity's extras from the loaded detail model, then opens the PDD or Taoke search page with
 * those extras, chosen by isPddPlatform.
 */
package com.android.app.quanmama.activity;

import android.view.View;

import com.android.app.quanmama.utils.StringUtils;

class SearchHintClickListener implements View.OnClickListener {
    final TaoKeDetailActivity activity;

    SearchHintClickListener(TaoKeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no detail model, any earlier search_hint_key entry is kept as is; an empty search
        // key removes the entry so no old hint is forwarded.
        if (activity.detailModel != null) {
            if (!StringUtils.isEmpty(activity.detailModel.getSearch_key())) {
                activity.extras.putString("search_hint_key", activity.detailModel.getSearch_key());
            } else {
                activity.extras.remove("search_hint_key");
            }
        }

        if (activity.isPddPlatform) {
            activity.skipToSearchPageForPdd(activity.extras);
        } else {
            activity.skipToSearchPageForTaoke(activity.extras);
        }
    }
}

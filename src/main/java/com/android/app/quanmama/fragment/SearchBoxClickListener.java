/*
 * Sends a tap on the search box to the activity's search page, picking the Pdd or Taoke variant
 * from the fragment's isPdd flag and passing along the fragment's arguments.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

class SearchBoxClickListener implements View.OnClickListener {

    final BaseHomeHeadListNewFragment fragment;

    SearchBoxClickListener(BaseHomeHeadListNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.isPdd) {
            fragment.activity.skipToSearchPageForPdd(fragment.arguments);
        }else {
            fragment.activity.skipToSearchPageForTaoke(fragment.arguments);
        }
    }
}

/*
 * Search click handler for FuliAllFragment that opens the Pdd search page when isPddBar is set and
 * the Taoke search page otherwise, passing the fragment's arguments bundle to either.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class SearchClickListener2 implements View.OnClickListener {
    final FuliAllFragment fragment;

    SearchClickListener2(FuliAllFragment fragmentInstance) {
        fragment = fragmentInstance;
    }

    @Override
    public void onClick(View view) {
        if (fragment.isPddBar) {
            fragment.activity.skipToSearchPageForPdd(fragment.arguments);
        } else {
            fragment.activity.skipToSearchPageForTaoke(fragment.arguments);
        }
    }
}

/*
 * Opens the search page by editing QuanGridOrVerticalFragment's own arguments bundle with search
 * flags and URL parameters and handing that bundle to the activity.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

import java.util.HashMap;

class SearchClickListener implements View.OnClickListener {
    final QuanGridOrVerticalFragment fragment;

    SearchClickListener(QuanGridOrVerticalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.arguments.putString("nextpage", "论坛搜索页面");
        this.fragment.arguments.putBoolean("is_dynamic_search", true);
        // Existing url_params are kept and youhuitype is added or overwritten; a new map is used
        // when none is stored. These edits stay in the fragment's arguments after the search
        // opens.
        HashMap<String, String> hashMap = (HashMap) this.fragment.arguments.getSerializable("url_params");
        if (hashMap == null) {
            hashMap = new HashMap<>();
        }

        hashMap.put("youhuitype", "19");
        this.fragment.arguments.putSerializable("url_params", hashMap);
        this.fragment.activity.skipToSearchPage(this.fragment.arguments);
    }
}

/*
 * Builds a search text from a suggestion's value plus the clicked view's label and sends it to a
 * TaoKaSearchActivity; with any other context the click does nothing.
 */
package com.android.app.quanmama.adapter;

import android.view.View;
import android.widget.TextView;

import com.android.app.quanmama.activity.TaoKaSearchActivity;
import com.android.app.quanmama.bean.SearchUrlModle;

class SearchTipPrefixClickListener implements View.OnClickListener {

    final SearchTipAdapter adapter;
    final SearchUrlModle searchUrl;

    SearchTipPrefixClickListener(SearchTipAdapter adapter, SearchUrlModle searchUrl) {
        this.adapter = adapter;
        this.searchUrl = searchUrl;
    }

    @Override
    public void onClick(View v) {

        if (adapter.context instanceof TaoKaSearchActivity) {
            // The clicked view has to be a TextView. For example, value "phone" and label "case"
            // give "phone case", which is passed with true.
            String searchText = searchUrl.getValue() + " " + ((TextView) v).getText().toString();
            ((TaoKaSearchActivity) adapter.context).setSearchText(searchText, true);
        }
    }
}

/*
 * Empties the search input of its QuanSearchActivity on click, but only while the activity's
 * delete button is currently shown.
 */
package com.android.app.quanmama.activity;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final QuanSearchActivity activity;
    SearchClearClickListener(QuanSearchActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.deleteButton.isShown()){
            activity.searchInput.setText("");
        }
    }
}

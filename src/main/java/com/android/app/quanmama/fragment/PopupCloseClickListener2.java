/*
 * Closes the search fragment's popup through DialogUtils. The field is read at click time, so the
 * click closes whichever popup the fragment holds then.
 */
package com.android.app.quanmama.fragment;

import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PopupCloseClickListener2 implements View.OnClickListener {
    final SearchListFragment fragment;

    PopupCloseClickListener2(SearchListFragment searchListFragment) {
        this.fragment = searchListFragment;
    }

    @Override
    public void onClick(View view) {
        DialogUtils.closePopUpWindow(this.fragment.popupWindow);
    }
}

/*
 * Click handler for a PddDetailActivity menu entry. It returns to the main screen with a bundle
 * holding skipToPage set to 4, then closes the menu popup.
 */
package com.android.app.quanmama.activity;

import android.os.Bundle;
import android.view.View;

import com.android.app.quanmama.utils.DialogUtils;

class PddDetailMainClickListener2 implements View.OnClickListener {
    final PddDetailActivity activity;

    PddDetailMainClickListener2(PddDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("skipToPage", 4);
        activity.skipToMain(bundle);
        DialogUtils.closePopUpWindow(activity.menuPopup);
    }

}

package com.android.app.quanmama.activity;

import android.view.View;
import android.widget.CompoundButton;

class DeveloperEditCheckListener implements CompoundButton.OnCheckedChangeListener {
	final DeveloperActivity activity;

    DeveloperEditCheckListener(DeveloperActivity activity) {
		this.activity = activity;
	}

	@Override
     public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		 // When checked, the editable host and port inputs are shown. When unchecked, the
		 // read-only text views are shown instead. After each change exactly one view of each pair
		 // is visible.
		 if (isChecked) {

			activity.hostInput.setVisibility(View.VISIBLE);
			activity.portInput.setVisibility(View.VISIBLE);
			activity.portText.setVisibility(View.GONE);
	    	activity.hostText.setVisibility(View.GONE);
		} else {

			activity.hostInput.setVisibility(View.GONE);
			activity.portInput.setVisibility(View.GONE);
			activity.portText.setVisibility(View.VISIBLE);
	    	activity.hostText.setVisibility(View.VISIBLE);
		}
     }
}

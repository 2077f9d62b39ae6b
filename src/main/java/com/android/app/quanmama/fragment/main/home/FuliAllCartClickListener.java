/*
 * Click handler that asks the host activity's skipToTBCartOrOrderOrWeb to navigate, passing the
 * activity, a null second argument and true.
 */
package com.android.app.quanmama.fragment.main.home;

import android.view.View;

class FuliAllCartClickListener implements View.OnClickListener {
	final FuliAllFragment fragment;

	FuliAllCartClickListener(FuliAllFragment fragment) {
		this.fragment = fragment;
	}

	@Override 
		public void onClick(View view) {
			fragment.activity.skipToTBCartOrOrderOrWeb(fragment.activity, null, true);
		}
}

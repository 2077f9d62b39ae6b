/*
 * Interface for a fragment to report, when it is destroyed, its request and result codes with a
 * list of models.
 */
package com.android.app.quanmama.callback;

import com.android.app.quanmama.bean.BaseModle;

import java.util.List;

public interface FragmentDestroyListener {
	
	public void onFragmentDestroy(int requestCode, int resultCode,List<BaseModle> dataList);
}

/*
 * Navigation contract for moving to the main screen or to a store, web, detail, list or search
 * page, each with its target identifiers and a Bundle of extras.
 */
package com.android.app.quanmama.callback;

import android.content.Context;
import android.os.Bundle;

import com.android.app.quanmama.bean.SearchUrlModle;

public interface NavigationCallback {

	public void skipToMain(Context context);

	public void skipToStoreDetailPage(String objectId, String prefId,Bundle bundle);

	public void skipToWebPage(String objectId, Bundle bundle);

	public void skipToDetail(String objectId, Bundle bundle);

	public void skipToKdjList(String objectId, String type, String key, Bundle bundle);
	
	public void skipToSearch(SearchUrlModle url, Bundle bundle);
}

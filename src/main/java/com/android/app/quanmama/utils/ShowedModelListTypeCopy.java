/*
 * Same LinkedList<ADShowedModle> type token, used by setLocalADShowedData when writing shown
 * records.
 */
package com.android.app.quanmama.utils;

import com.android.app.quanmama.bean.ADShowedModle;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class ShowedModelListTypeCopy extends TypeToken<LinkedList<ADShowedModle>> {
	ShowedModelListTypeCopy() {
	}
}

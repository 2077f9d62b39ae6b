/*
 * Gson type token for LinkedList<ADShowedModle>, used by saveShowedModels to serialize shown
 * records.
 */
package com.android.app.quanmama.utils;

import com.android.app.quanmama.bean.ADShowedModle;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class ShowedModelListType extends TypeToken<LinkedList<ADShowedModle>> {
	ShowedModelListType() {
	}
}

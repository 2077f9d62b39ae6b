/*
 * Captures the generic type LinkedList<YouHuiListModle> for Gson, so the element type survives
 * erasure when the list is serialized.
 */
package com.android.app.quanmama.utils;

import com.android.app.quanmama.bean.YouHuiListModle;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedList;

class YouHuiListTypeToken extends TypeToken<LinkedList<YouHuiListModle>>
{

}

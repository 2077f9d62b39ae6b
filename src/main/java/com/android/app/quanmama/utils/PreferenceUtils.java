/*
 * Static helpers over one private SharedPreferences file named by PREFERENCE_NAME. Each call
 * fetches that file from the given context, and every write commits synchronously; the typed put,
 * remove and clear methods return the commit result. Beyond the typed get/put pairs, sets and
 * bounded histories are stored as one joined string. putStringSet and getStringSet join on
 * URL_SEPARATOR, while the series methods take a caller-given separator that defaults to a comma.
 * A value round-trips only if it is read back with the same key and separator.
 */
package com.android.app.quanmama.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PreferenceUtils {

	public static final String TAG = "qb";
	/**
	 * Not final: reassigning it sends all later reads and writes to a different preferences file.
	 */
	public static String PREFERENCE_NAME = "com.android.app.quanmama.config";
	public final static String URL_SEPARATOR = ",";

	/**
	 * 未实现，不做任何保存
	 */
	public static void putStringMap(Context context, String key,
			Map<String, String> values) {
	}

	/**
	 * 未实现，总是返回空的 Map
	 */
	public static Map<String, String> getStringMap(Context context, String key,
			Map<String, String> values) {
		return new HashMap<String, String>();
	}

	/**
	 * An empty set returns early and leaves any earlier value under the key untouched; a null set
	 * throws. Empty or null items are skipped, e.g. {"a", "", "b"} stores "a,b", in the set's
	 * iteration order.
	 */
	public static void putStringSet(Context context, String key,
			Set<String> values) {
		if (values.size() <= 0) {
			return;
		}
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		Iterator<String> iterator = values.iterator();
		String result = "";
		while (iterator.hasNext()) {
			String item = iterator.next();
			if (!TextUtils.isEmpty(item)) {
				if (!TextUtils.isEmpty(result)) {
					result += URL_SEPARATOR;
				}
				result += item;
			}
		}
		editor.putString(key, result);
		editor.commit();
	}

	/**
	 * Works on the caller's set, which is cleared and refilled only when a non-empty string is
	 * stored; otherwise it comes back as passed. Items that contained a comma come back split
	 * apart. Errors are logged and swallowed.
	 */
	public static Set<String> getStringSet(Context context, String key,
			Set<String> values) {
		try {
			SharedPreferences sp = context
					.getSharedPreferences(PREFERENCE_NAME,
							Context.MODE_PRIVATE);
			String str = sp.getString(key, null);
			if (!TextUtils.isEmpty(str)) {
				String[] entries = str.split(URL_SEPARATOR);
				values.clear();
				values.addAll(Arrays.asList(entries));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return values;
	}

	public static boolean putString(Context context, String key, String value) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		return editor.commit();
	}
	
	/**
	 * 放入int值
	 */
	public static boolean putInt(Context context, String key, int value) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putInt(key, value);
		return editor.commit();
	}

	/**
	 * 放入Long值
	 */
	public static boolean putLong(Context context, String key, long value) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putLong(key, value);
		return editor.commit();
	}
	
	/**
	 * 放入float值
	 */
	public static boolean putFloat(Context context, String key, float value) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putFloat(key, value);
		return editor.commit();
	}
	
	/**
	 * 放入boolean值
	 */
	public static boolean putBoolean(Context context, String key, boolean value) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(key, value);
		return editor.commit();
	}
	
	/**
	 * 获取String值，默认为null
	 */
	public static String getString(Context context, String key) {
		return getString(context, key, null);
	}
	
	/**
	 * 获取具有默认值的String 。给需要在应用中多处访问的变量赋默认值
	 * 
	 * @param context
	 *            Context
	 * @param key
	 *            String
	 * @param defaultValue
	 *            String
	 * @return String
	 */
	public static String getString(Context context, String key,
			String defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}
	
	/**
	 * 获取int，默认为-1
	 */
	public static int getInt(Context context, String key) {
		return getInt(context, key, -1);
	}
	
	/**
	 * 获取具有默认值的int 。
	 */
	public static int getInt(Context context, String key, int defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}
	
	
	/**
	 * 获取long，默认为-1
	 */
	public static long getLong(Context context, String key) {
		return getLong(context, key, -1);
	}
	
	/**
	 * 获取具有默认值的long 。
	 */
	public static long getLong(Context context, String key, long defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		return sp.getLong(key, defaultValue);
	}
	
	/**
	 * 获取float值,默认为-1
	 */
	public static float getFloat(Context context, String key) {
		return getFloat(context, key, -1);
	}
	
	/**
	 * 获取具有默认值的float 。
	 */
	public static float getFloat(Context context, String key,
			float defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		return sp.getFloat(key, defaultValue);
	}
	
	
	/**
	 * 获取boolean值,默认为false
	 */
	public static boolean getBoolean(Context context, String key) {
		return getBoolean(context, key, false);
	}
	
	/**
	 * 获取具有默认值的boolean。
	 */
	public static boolean getBoolean(Context context, String key,
			boolean defaultValue) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}
	
	
	/**
	 * 删除指定的一个key
	 * 
	 * @param context
	 *            Context
	 * @param key
	 *            String
	 */
	public static boolean remove(Context context, String key) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(key);
		return editor.commit();
	}
	
	/**
	 * 清空应用中喜好设置的所有值。
	 */
	public static boolean clear(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREFERENCE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		return editor.commit();
	}
	
	
	/**
	 * 添加有序列表字符串
	 * 
	 * @param separator
	 *            分隔符
	 */
	public static void putSeriesString(Context context, String key,
			String value, int max, String separator) {
		// Worked case: max = 3, stored "a,b,c", value "d". Three entries reach max, so the loop
		// keeps indexes 1 and 2 and writes "b,c,d", the newest max - 1 entries plus the new one.
		// max <= 0 appends without limit, and duplicates are not checked.
		if (StringUtils.isEmpty(separator)) {
			separator = ",";
		}
		String history = getString(context, key);
		if (StringUtils.isEmpty(history)) {
			putString(context, key, value);
		} else {
			// split treats the separator as a regular expression, so separators with regex meaning
			// split differently than they join.
			String[] entries = history.split(separator);
			if (max > 0 && entries.length >= max) {
				StringBuilder sb = new StringBuilder();
				for (int i = entries.length - max + 1; i < entries.length; i++) {
					sb.append(entries[i]);
					sb.append(separator);
				}
				putString(context, key, sb.toString() + value);
			} else {
				putString(context, key, history + separator + value);
			}
		}
	}
	
	/**
	 * 获取有序列表
	 */
	public static List<String> getSeriesList(Context context, String key,
			String separator) {
		if (StringUtils.isEmpty(separator)) {
			separator = ",";
		}
		String history = getString(context, key);
		if (StringUtils.isEmpty(history)) {
			// Returns null, not an empty list, when nothing is stored. The list from Arrays.asList
			// is fixed-size, so add and remove on it throw.
			return null;
		} else {
			String[] entries = history.split(separator);
			return Arrays.asList(entries);
		}
	}
	
	
	/**
	 * 判断是否有列表包含字符串
	 */
	public static boolean isHadStringInSeriesList(Context context, String key,
			String separator, String object) {
		
		// A null or empty object is never reported as present; matching needs a whole entry to be
		// equal.
		if(StringUtils.isEmpty(object)) {
			return false;
		}
		
		boolean result = false;
		List<String> listStrings = PreferenceUtils.getSeriesList(context, key, separator);
		if (listStrings != null && listStrings.size() > 0
				&& listStrings.contains(object)) {
			result = true;
		}

		return result;
	}
}

/*
 * Keeps short-lived records in preferences under caller keys, as ";"-joined strings whose first
 * field is a timestamp. The one-day methods store "yyyy-MM-dd;v1;v2…" and treat a record as
 * current only while it starts with today's date, so the first save on a new day replaces it. The
 * hours methods store a single "yyyyMMddHHmmss;value" and treat it as current while
 * DateUtils.getDifferenceHours reports fewer hours than maxTime (default 24).
 */
package com.android.app.quanmama.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 定时记录工具
 * 
 */
public class TimedRecordUtils {

	/**
	 * 保存一天一次新数据
	 */
	
	public static boolean saveDataForOneDay(Context context,String key,String value) {
		return saveDataForOneDay(context, key, value, true);
	}
	
	public static boolean isContainValueForOneDay(Context context,String key,String value) {
		return isContainValueForOneDay(context, key, value, true);
	}
	
	/**
	 * The match is substring containment on the whole record, so "ab" matches a stored "abc". A
	 * non-numeric maxTime throws inside the try and yields false.
	 */
	public static boolean isContainValueForHours(Context context,String key,String value,String maxTime) {
		boolean result = false;
		String record = PreferenceUtils.getString(context, key);
		if(!StringUtils.isEmpty(record) && !StringUtils.isEmpty(value)) {
			String[] entries = record.split(";");
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			try {
				Date savedTime = sdf.parse(entries[0]);
				long time = 24;
				
				if(!StringUtils.isEmpty(maxTime)) {
					time = Long.parseLong(maxTime);
				}
				if(DateUtils.getDifferenceHours(savedTime) <  time) {
					if(record.contains(value)) {
						result = true;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	public static void saveDataForHours(Context context, String key,
			String value,String maxTime)
	{
		if(StringUtils.isEmpty(value)){
			return;
		}
		
		// A still-current value writes nothing; otherwise the record is replaced, not appended,
		// with a fresh timestamp.
		if(isContainValueForHours(context, key, value, maxTime)) {
		}else {
			String record = DateUtils.getCurrentTime("yyyyMMddHHmmss")+";"+value;
			PreferenceUtils.putString(context, key, record);
		}
	}
	
	public static void clearDataForOneDay(Context context, String key) {
		// Stores an empty string rather than removing the key; readers treat that as no record.
		PreferenceUtils.putString(context, key, "");
	}
	
	public static boolean isContainValueForOneDay(Context context,String key,String value,boolean isOneTime) {

		try {
			String record = PreferenceUtils.getString(context, key, "");
			String currentTime = DateUtils.getCurrentTime("yyyy-MM-dd");

			if (!StringUtils.isEmpty(record) && record.startsWith(currentTime)) {
				if (!StringUtils.isEmpty(value)) {

					// One-time mode compares exact ";"-split fields, and the leading date is one
					// of them. The other mode uses substring containment.
					if (isOneTime) {

						String[] entries = record.split(";");

						if (entries != null && entries.length > 0) {

							for (int i = 0; i < entries.length; i++) {
								if (value.equals(entries[i])) {
									return true;
								}
							}
						}
					} else {
						if (record.contains(value)) {
							return true;
						}
					}
				}
			}
		} catch (Exception e) {
		}
		
		return false;
	}
	
	public static boolean removeValueForOneDay(Context context,String key,String value) {

		String record = PreferenceUtils.getString(context, key, "");

		if (!StringUtils.isEmpty(record) && !StringUtils.isEmpty(value)) {
			String currentTime = DateUtils.getCurrentTime("yyyy-MM-dd");
			if (record.startsWith(currentTime) && record.contains(value)) {

				// Replaces every occurrence and leaves the separators behind, e.g. "D;a;b" without
				// "a" becomes "D;;b". Returns true whenever record and value are both non-empty,
				// whether or not anything was removed.
				PreferenceUtils.putString(context, key, record.replace(value, ""));
			}
			return true;
		}
		return false;
	}
	
	/**
	 * One-time mode returns true when the value was stored or was already present as an exact
	 * field. Containment mode returns false without writing when the value is already contained.
	 * On an exception, one-time mode reports true and the other mode false.
	 */
	public static boolean saveDataForOneDay(Context context,String key,String value,boolean isOneTime) {

		try {
			if (StringUtils.isEmpty(value)) {
				return false;
			}

			String record = PreferenceUtils.getString(context, key, "");
			String currentTime = DateUtils.getCurrentTime("yyyy-MM-dd");

			if (!StringUtils.isEmpty(record) && record.startsWith(currentTime)) {
				if (isOneTime) {

					String[] entries = record.split(";");

					if (entries != null && entries.length > 0) {

						for (int i = 0; i < entries.length; i++) {
							if (value.equals(entries[i])) {
								return true;
							}
						}
					}
				} else {
					if (record.contains(value)) {
						return false;
					}
				}
				PreferenceUtils.putString(context, key, record +";" + value);

			} else {
				// A missing record or one from an earlier day starts fresh with today's date,
				// which drops the older values.
				PreferenceUtils.putString(context, key, currentTime + ";" + value);
			}
		} catch (Exception e) {
			if (isOneTime) {
				return true;
			}
			return false;
		}
		return true;
	}
}

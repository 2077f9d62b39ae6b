/*
 * Gives each TimeType a case number for switch statements: Type_SaveTime maps to 1,
 * Type_EndTime_yyyy_MM_dd maps to 2, and any other constant stays 0.
 */
package com.android.app.quanmama.utils;

class CacheTypeSwitchMap {

	// Maps CacheUtils.TimeType ordinals to switch case labels
	static final int[] TIME_TYPE_SWITCH = new int[CacheUtils.TimeType.values().length];

	static {
		try {
			TIME_TYPE_SWITCH[CacheUtils.TimeType.Type_SaveTime.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			TIME_TYPE_SWITCH[CacheUtils.TimeType.Type_EndTime_yyyy_MM_dd.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}

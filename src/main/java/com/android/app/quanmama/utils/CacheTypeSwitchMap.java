package com.android.app.quanmama.utils;

class CacheTypeSwitchMap {

	// Maps CacheUtils2.TimeType ordinals to switch case labels
	static final int[] TIME_TYPE_SWITCH = new int[CacheUtils2.TimeType.values().length];

	static {
		// Each entry is guarded, so a constant missing from TimeType leaves its slot at 0 instead
		// of failing class initialisation.
		try {
			TIME_TYPE_SWITCH[CacheUtils2.TimeType.Type_SaveTime.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			TIME_TYPE_SWITCH[CacheUtils2.TimeType.Type_EndTime_yyyy_MM_dd.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}

package com.android.app.quanmama.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

public class EqualityUtils {

	public static boolean isEquals(String actual, String expected) {
		return actual == expected || (actual != null && actual.equals(expected));
	}

	/** Sets hint as the view's hint in its own text size (sp). */
	public static void setTextViewHintStr(TextView textView, String hint, int sizeSp) {
		SpannableString span = new SpannableString(hint);
		span.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setHint(new SpannedString(span));
	}
}

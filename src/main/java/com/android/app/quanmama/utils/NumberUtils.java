package com.android.app.quanmama.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.NumberFormat;

public class NumberUtils {

	public static float NumberFormatFloat(float orgNumber, int decimalCount) {

		return Float.parseFloat(NumberFormat(orgNumber, decimalCount));
	}

	 public static String NumberFormat(float orgNumber, int decimalnNumberCount) 
	 {
		 // Keeps at most decimalnNumberCount decimals, truncated toward zero and without trailing
		 // zeros: 3.789f with 2 gives "3.78", 3.7f with 0 gives "3" and -3.7f with 0 gives "-3".
		 StringBuilder desNumberString = new StringBuilder();
				 
		 BigDecimal number = new BigDecimal(String.valueOf(orgNumber)).setScale(decimalnNumberCount, RoundingMode.DOWN);
		 desNumberString.append(number.stripTrailingZeros().toPlainString());
		 
		 return desNumberString.toString();
		 
	 }


	public static String doubleToPercent(int current,int total,int point){
		float d1 = current*1.0F;
		float d2 = total;
		NumberFormat nf = NumberFormat.getPercentInstance();
		nf.setMinimumFractionDigits(point);//最少保留point位小数
		// For example, current 1, total 3 and point 2 give "33.33%" in a locale that writes
		// percentages that way.
		return nf.format(d1/d2);
	}

}

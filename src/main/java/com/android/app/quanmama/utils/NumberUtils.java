package com.android.app.quanmama.utils;

import java.text.NumberFormat;

public class NumberUtils {

	public static float NumberFormatFloat(float orgNumber, int decimalCount) {

		return Float.parseFloat(NumberFormat(orgNumber, decimalCount));
	}

	 public static String NumberFormat(float orgNumber, int decimalnNumberCount) 
	 {
		 // Keeps only the integer part, truncated toward zero: 3.7f gives "3" and -3.7f gives
		 // "-3".
		 StringBuilder desNumberString = new StringBuilder();
				 
		 int number = (int) orgNumber;
		 desNumberString.append(number);
		 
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

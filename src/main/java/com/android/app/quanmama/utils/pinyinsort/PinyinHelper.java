package com.android.app.quanmama.utils.pinyinsort;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/**
 * Spells Chinese names in pinyin for the A-Z sorting of the store list.
 */
public class PinyinHelper {

	private static PinyinHelper instance;

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	private PinyinHelper() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
	}

	public static synchronized PinyinHelper getInstance() {
		if (instance == null) {
			instance = new PinyinHelper();
		}
		return instance;
	}

	/** Each Chinese character's pinyin, other characters as they are. */
	public String getSelling(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : String.valueOf(text).toCharArray()) {
			String[] pinyin = null;
			try {
				pinyin = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (Exception e) {
			}
			sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
		}
		return sb.toString();
	}
}

/*
 * Scans text one code point at a time and stops at the first suspicious one; a null argument
 * throws NullPointerException.
 */
package com.cyrirex.ssky.util;

public class StringUtils {

	/**
	 * 是否包含乱码：解码失败的替换字符U+FFFD，或除制表、回车、换行之外的控制字符、未分配字符、私用区字符
	 */
	public static boolean containsMessyCode(String str) {
		for (int i = 0; i < str.length();) {
			int codePoint = str.codePointAt(i);
			// Stepping by charCount keeps a surrogate pair together as one character.
			i += Character.charCount(codePoint);
			if (codePoint == '\t' || codePoint == '\r' || codePoint == '\n') {
				continue;
			}
			int type = Character.getType(codePoint);
			if (codePoint == 0xFFFD || type == Character.CONTROL || type == Character.UNASSIGNED
					|| type == Character.PRIVATE_USE) {
				return true;
			}
		}
		return false;
	}
}

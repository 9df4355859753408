/*
 * Null-safe blank test that leaves whitespace detection to String.isBlank.
 */
package com.cyrirex.ssky.util;

public class StringCodeUtil {

	/**
	 * null、空串或只含空白字符时为true
	 */
	public static boolean isBlank(String str) {
		return str == null || str.isBlank();
	}
}

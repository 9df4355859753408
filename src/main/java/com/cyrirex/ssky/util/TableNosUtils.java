/*
 * Two-digit table suffixes: calTableNumber keeps an id's last two decimal digits, e.g. 12345 gives
 * "45" and 7 gives "07", the same form getTableNos lists for each table.
 */
package com.cyrirex.ssky.util;

public class TableNosUtils {
	public static String[] getTableNos(int totalTableNum) {

		String[] tableNos = new String[totalTableNum];
		for (int i = 0; i < totalTableNum; i++) {
			if (i < 10) {
				tableNos[i] = "0" + i;
			} else {
				tableNos[i] = String.valueOf(i);
			}
		}
		return tableNos;
	}

	public static String calTableNumber(Long itemId) {
		if (null == itemId) {
			throw new NullPointerException();
		}
		long value = itemId % 100;
		if (value < 10) {
			return "0" + value;
		}
		return String.valueOf(value);
	}

}

/*
 * Formats epoch-millisecond times and today's date as text, and turns an "HH:mm" string into a
 * Date on the current day. Each call builds its own SimpleDateFormat, which uses the default time
 * zone.
 */
package com.cyrirex.ssky.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	/**
	 * 解析时间
	 *
	 * @param time 格式：10:00
	 * @return
	 */
	public static Date parseTime(String time) {
		// A string without a colon gives null, and a null string throws NullPointerException.
		// Parts after the second are ignored, so "10:00:30" gives 10:00 with seconds zeroed, while
		// milliseconds keep the current clock value.
		if (!time.contains(":")) {
			return null;
		}
		//今天的日期
		Calendar cal = Calendar.getInstance();
		String[] tmp = time.split(":");//10:00
		int hour = Integer.parseInt(tmp[0]);
		int minute = Integer.parseInt(tmp[1]);
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		return cal.getTime();
	}

	public static String getDateStr() {
		SimpleDateFormat df = new SimpleDateFormat(DATE_PATTERN);//设置日期格式
		return df.format(new Date());// new Date()为获取当前系统时间
	}

	/**
	 * 将指定的日期转换成String的字符串
	 * @param longTime
	 * @param pattern 格式，eg:yyyy-MM-dd HH:mm:ss.SSS
	 * @return
	 */
	public static String format(long longTime,String pattern) {
		// Zero counts as no time and gives an empty string instead of a formatted epoch.
		if(longTime==0)
			return "";
		SimpleDateFormat df = new SimpleDateFormat(pattern);//设置日期格式
		return df.format(new Date(longTime));
	}
	/**
	 * 将指定的日期转换成String的字符串
	 * @param longTime
	 * @return
	 */
	public static String format(long longTime) {
		if(longTime==0)
			return "";
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");//设置日期格式
		return df.format(new Date(longTime));
	}
	
	/**
	 * Unlike the format methods, zero is not special-cased. The value returned is a String despite
	 * the Object return type.
	 */
	public static Object formatTime(long longTime) {
		SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss.SSS");//设置日期格式
		return df.format(new Date(longTime));
	}

}

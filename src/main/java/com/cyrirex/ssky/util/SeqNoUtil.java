package com.cyrirex.ssky.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <p>
 * 生成唯一流水号
 * </p>
 * 
 */
public class SeqNoUtil {

	/**
	 * <p>
	 * 基准时间.
	 * </p>
	 */
	static Date BASE_DATE = new Date(1350000000000L);

	/**
	 * <p>
	 * 基准秒数.
	 * </p>
	 */
	static int BASE_SECOND_INT = (int) ((System.currentTimeMillis() - BASE_DATE
			.getTime()) / 1000);

	/**
	 * <p>
	 * 基准自增.
	 * </p>
	 */
	static int BASE_VALUE = 10000;

	/**
	 * <p>
	 * 基准最大值.
	 * </p>
	 */
	static int MAX_VALUE = 90000;

	/**
	 * <p>
	 * 基准IP值，根据IP生成的整数。
	 * </p>
	 */
	static int BASE_IP_VALUE;

	static {
		try {
			InetAddress ia = InetAddress.getLocalHost();
			// ipV4
			String localip = ia.getHostAddress();
			String ipValues = localip.replaceAll("\\.", "");
			// 0 to 99 for any address, IPv6 included, so no minus sign reaches seqNo.
			BASE_IP_VALUE = Math.abs(ipValues.hashCode() % 100);
		} catch (UnknownHostException e) {
			// If the local host cannot be resolved, class initialisation fails.
			throw new RuntimeException(e);
		}
	}

	/**
	 * <p>
	 * 自增对象.
	 * </p>
	 */
	private static AtomicInteger seq = new AtomicInteger(1);

	private static Random random = new Random();

	/**
	 * <p>
	 * 随机整数（0~998）
	 * </p>
	 */
	private static int randomInt = random.nextInt(999);

	/**
	 * <p>
	 * 获取流水号.
	 * </p>
	 * 
	 * @return
	 */
	public static synchronized long seqNo() {

		// Once seq reaches 90000, the base second is refreshed and seq restarts at 0. The base
		// second always moves on, even within the same second, so no number is issued twice.
		if (seq.get() >= MAX_VALUE) {
			// 重设基准秒数
			BASE_SECOND_INT = Math.max(BASE_SECOND_INT + 1,
					(int) ((System.currentTimeMillis() - BASE_DATE.getTime()) / 1000));
			// seq重新从0开始获取自增量
			seq.set(0);
		}

		StringBuffer buffer = new StringBuffer();
		buffer.append(BASE_SECOND_INT);

		// The digits are concatenated without fixed widths: seconds, IP value, random, then
		// BASE_VALUE+seq, at most 99999. For example, 123456789, 5, 42 and 10001 give
		// 12345678954210001.
		buffer.append(BASE_IP_VALUE).append(randomInt)
				.append(BASE_VALUE + seq.getAndIncrement());

		return Long.parseLong(buffer.toString());
	}

}

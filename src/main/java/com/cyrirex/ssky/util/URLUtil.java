package com.cyrirex.ssky.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class URLUtil {

	public static String DefaultCharSet = "utf-8";
	static Pattern URL_HOST_PATTERN = Pattern.compile("(\\w+\\.)+\\w+");

	static Pattern URL_PATH_PATTERN = Pattern
			.compile("/\\w+/(\\w||/|\\*|x|%|-|_|\\.|\\!)+\\.(jpg|png|gif|jpeg)");

	/**
	 * 获取请求的路径（去掉参数）
	 * 
	 * @param url
	 * @return
	 */
	public static String getPath(String url) {

		if (url == null || "".equals(url)) {
			return null;
		}
		// The result is lowercased, so anything compared against it must be lowercase too.
		url = url.trim().toLowerCase();

		if (url.contains("?")) {
			// Everything from the first "?" on is dropped.
			return url.split("\\?")[0];
		} else {
			return url;
		}
	}

	/**
	 * 获取url后面的所有参数
	 * 
	 * @param url
	 * @return
	 */
	public static Map<String, String> getUrlParamMap(String url) {

		Map<String, String> params = new HashMap<String, String>();

		// 没有参数的话就返回空map
		String allParam = "";

		if (url != null && !"".equals(url)) {
			// Keys and values are lowercased, so lookups must use lowercase keys.
			url = url.trim().toLowerCase();
			if (url.contains("?")) {
				// Only the text between the first and the second "?" is parsed; a trailing "?"
				// leaves nothing to parse.
				allParam = url.split("\\?", -1)[1];
			}
		}

		if (!"".equals(allParam)) {

			if (url.contains("&")) {
				String[] kv = allParam.split("&");
				for (int i = 0; i < kv.length; i++) {
					// 防止&&的情况和空的情况
					String[] result = kv[i].split("=");
					// Pieces without exactly one "=", such as "a", "a=b=c" or an empty piece from
					// "&&", are skipped.
					if (result.length == 2) {
						params.put(result[0], result[1]);
					}
				}
			} else {

				// A single piece without exactly one "=" is skipped, as in the loop above.
				String[] result = allParam.split("=");
				if (result.length == 2) {
					params.put(result[0], result[1]);
				}
			}

		}

		return params;
	}

	/**
	 * 获取url中的某个参数的值
	 * 
	 * @param url
	 * @param key
	 * @return
	 */
	public static String getUrlParam(String url, String key) {
		return getUrlParam(url, key, DefaultCharSet);
	}

	/**
	 * 获取url中的某个参数的值（要指定编码）
	 * 
	 * @param url
	 * @param key
	 * @param charSet
	 * @return
	 */
	public static String getUrlParam(String url, String key, String charSet) {
		// The key must be lowercase. The value is URL-decoded with charSet.
		if (getUrlParamMap(url) != null && getUrlParamMap(url).get(key) != null) {
			try {
				return URLDecoder.decode(getUrlParamMap(url).get(key), charSet);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException(e);
			}
		}
		return null;
	}

	/**
	 * 获取字符串中的第n个指定字符所在字符串中的位置
	 * 
	 * @param n
	 * @param regex
	 * @param text
	 * @return
	 */
	public static int getCharacterPosition(int n, String regex,
			String text) {

		// For n=2 and "/" in "a/b/c", the result is 3. With fewer than n matches, the result is -1.
		Matcher matcher = Pattern.compile(regex).matcher(text);

		int count = 0;
		while (matcher.find()) {
			count++;
			if (count == n)
				break;
		}
		return count < n ? -1 : matcher.start();
	}

	/**
	 * 获取URLhost
	 * 
	 * @param url
	 * @return
	 */
	public static String getUrlHost(String url) {
		if (url == null) {
			return null;
		}
		Matcher matcher = URL_HOST_PATTERN.matcher(url);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}

	public static String getTaobaoImageUrlPath(String url) {
		if (url == null) {
			return null;
		}
		// Matches the first path starting with a word segment and ending in one of the listed
		// image extensions.
		Matcher matcher = URL_PATH_PATTERN.matcher(url);
		if (matcher.find()) {
			return matcher.group();
		}
		return null;
	}

	public static String removeParamFromUrl(String url, String queryKey) {

		if (url == null) {
			return url;
		}

		if (queryKey == null) {
			return url;
		}

		// 如果需要删除的参数都不在url中的话，那就直接返回
		if (!url.contains(queryKey)) {
			return url;
		}
		// 获取包含了queryKey以及其value在内的字符串
		String queryString = getQueryString(url, queryKey);

		// Removing the first parameter also removes its "?" and the "&" after it, so "x?a=1&b=2"
		// becomes "x?b=2".
		if (queryString.startsWith("?")) {
			queryString = queryString.substring(1);

			if (url.contains("&")) {
				queryString += "&";
			}
		}

		String result = url.replace(queryString, "");

		if (result.endsWith("?")) {
			result = result.replace("?", "");
		}
		if (result.endsWith("&")) {
			result = result.replace("&", "");
		}

		return result;
	}

	/**
	 * 从url中获取包含了queryKey以及其value在内的字符串
	 * 
	 * 比如说从.../index.aspx?userChannelNo=013&activityid=1中获取?userChannelNo=013
	 * 
	 * @param url
	 * @param queryKey
	 * @return
	 */
	private static String getQueryString(String url, String queryKey) {
		// queryKey is inserted into the regex unescaped, so regex characters in it change the
		// match. Values match only word characters and dots.
		Pattern queryPattern = Pattern.compile("(\\?|&){1}" + queryKey
				+ "=(\\w|\\.)+");

		Matcher matcher = queryPattern.matcher(url);

		if (!matcher.find()) {
			// When nothing matches, an empty string is returned, not null.
			return "";
		}
		return matcher.group();
	}

	/**
	 * 获取url里queryKey的值 如url为
	 * http://xxxxx/native/webview/taobao/auction.aspx
	 * ?activityId=1&invitation_code=564275694&taobaoItemId=5578021954&channelNo
	 * =013 ,queryKey为invitation_code，返回564275694
	 * 
	 * @param url
	 * @param queryKey
	 * @return
	 */
	public static String getUrlQueryParamValue(String url, String queryKey) {

		String queryString = getQueryString(url, queryKey);
		if (queryString == null) {
			return null;
		}
		if (queryString.endsWith("&")) {
			queryString = queryString.replace("&", "");
		}
		if (!queryString.contains("=")) {
			throw new IllegalArgumentException(String.format(
					"无法从URL%s中找到指定的字符串%s", url, queryKey));
		}
		// For "?invitation_code=564275694", the value after "=" is "564275694".
		return queryString.split("=")[1];
	}

}

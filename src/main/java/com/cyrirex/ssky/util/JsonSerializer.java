package com.cyrirex.ssky.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;

/**
 * 用来序列化和反序列化
 */
public class JsonSerializer {

	/**
	 * 序列化 json
	 * 
	 * @param obj
	 * @return
	 */
	public static String serizlizeToJson(Object obj) {
		// WriteClassName adds an "@type" field with the concrete class name, so the output records
		// runtime types.
		return JSON.toJSONString(obj, SerializerFeature.WriteClassName);
	}

	/**
	 * 反序列化
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static <T> T deserialize(String jsonStr, Class<T> clazz) {
		return JSON.parseObject(jsonStr, clazz);
	}

}

/*
 * Parses a JSON reply into a ResultWrapper typed by the given class.
 */
package com.zalrezo.gundam.utils.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.model.ResultWrapper;

public class HttpUtil {

	/**
	 * json 转为 ResultWrapper
	 * 
	 * @param json
	 * @param cls
	 *            数据类型
	 * @return
	 */
	public static <T> ResultWrapper<T> dataSwitch(String json, Class<T> cls) {
		// getParameterized builds the ResultWrapper<cls> type at run time because T is erased;
		// null or empty json gives null.
		return new Gson().fromJson(json, TypeToken.getParameterized(ResultWrapper.class, cls).getType());
	}
}

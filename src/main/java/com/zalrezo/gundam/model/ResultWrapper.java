/*
 * Server reply wrapper that keeps only the numeric Code, filled by Gson in HttpUtil.dataSwitch.
 */
package com.zalrezo.gundam.model;

/**
 * 服务器返回结果
 */
public class ResultWrapper<T> {

	/**
	 * Integer rather than int, so it is null when the reply has no Code key.
	 */
	private Integer Code;

	public Integer getCode() {
		return Code;
	}
}

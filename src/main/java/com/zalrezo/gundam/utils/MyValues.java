/*
 * Lazily created holder of shared values: the request timeout and the key under which
 * BaseApplication saves the version name.
 */
package com.zalrezo.gundam.utils;

/**
 * 常用值
 */
public class MyValues {

	private static MyValues myValues;

	/**
	 * 请求超时（毫秒）
	 */
	public final int TIME_OUT = 30000;

	/**
	 * 当前版本名的键
	 */
	public final String NOW_APP_VERSION_NAME = "now_app_version_name";

	public static MyValues getInstance() {
		if (myValues == null)
			myValues = new MyValues();
		return myValues;
	}
}

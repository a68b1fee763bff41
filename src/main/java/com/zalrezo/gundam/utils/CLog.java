/*
 * Forwards debug messages unchanged to android.util.Log.d.
 */
package com.zalrezo.gundam.utils;

import android.util.Log;

/**
 * 日志
 */
public class CLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}

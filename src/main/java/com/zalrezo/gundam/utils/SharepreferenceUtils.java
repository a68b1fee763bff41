/*
 * Reads and writes strings in the private "gundam" preferences file, reached through
 * BaseApplication.getInstance(), so a call made before that application's onCreate has set the
 * instance fails.
 */
package com.zalrezo.gundam.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrezo.gundam.application.BaseApplication;

/**
 * 应用的 SharedPreferences
 */
public class SharepreferenceUtils {

	private static SharedPreferences getSharedPreferences() {
		return BaseApplication.getInstance().getSharedPreferences("gundam", Context.MODE_PRIVATE);
	}

	public static String getSharedPreferencesToString(String key, String defValue) {
		return getSharedPreferences().getString(key, defValue);
	}

	public static void setSharedPreferencesToString(String key, String value) {
		// commit writes synchronously, so the caller waits until the value is saved.
		getSharedPreferences().edit().putString(key, value).commit();
	}
}

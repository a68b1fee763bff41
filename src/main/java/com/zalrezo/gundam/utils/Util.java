/*
 * Static helpers: a recursive delete, plus queries of connectivity, SIM operator name and total
 * RAM through system services of the given Context.
 */
package com.zalrezo.gundam.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.io.File;

public class Util {

	/**
	 * 删除文件或整个文件夹
	 * 
	 * @param path
	 */
	public static void DeleteFolder(String path) {
		deleteFile(new File(path));
	}

	private static void deleteFile(File file) {
		// Children go first because File.delete removes only empty folders; a plain file has null
		// listFiles and is deleted at once, and failed deletes are ignored.
		File[] files = file.listFiles();
		if (files != null)
			for (File f : files)
				deleteFile(f);
		file.delete();
	}

	/**
	 * 当前网络类型，无网络 -1
	 */
	public static int getNetWorkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// Otherwise this is a ConnectivityManager TYPE_* value, such as 0 for mobile or 1 for
		// Wi-Fi.
		return info == null ? -1 : info.getType();
	}

	/**
	 * SIM卡运营商
	 */
	public static String getProvidersName(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName();
	}

	/**
	 * 总内存（字节）
	 */
	public static long getTotalMemorySize(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		// totalMem is in bytes as filled by getMemoryInfo; the Robolectric tests expect 0.
		return info.totalMem;
	}
}

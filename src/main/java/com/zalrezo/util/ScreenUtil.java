/*
 * Current screen width and height in pixels, taken from the resources' display metrics.
 */
package com.zalrezo.util;

import android.content.Context;

/**
 * 屏幕
 */
public class ScreenUtil {

	public static int getCurrentScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getCurrentScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}

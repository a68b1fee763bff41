/*
 * Returns the device id from TelephonyManager, which needs the phone-state permission; the tests
 * set it through a Robolectric shadow.
 */
package com.zalrezo.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 手机信息
 */
public class TelephoneUtil {

	/**
	 * IMEI
	 */
	public static String getIMEI(Context context) {
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
	}
}

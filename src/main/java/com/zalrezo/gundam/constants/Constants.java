/*
 * Root folder for the app's files on external storage, fixed once when the class loads.
 */
package com.zalrezo.gundam.constants;

import android.os.Environment;

public class Constants {

	/**
	 * SD卡上应用的目录
	 */
	public static final String FENGWO_FILE = Environment.getExternalStorageDirectory().getPath() + "/gundam";
}

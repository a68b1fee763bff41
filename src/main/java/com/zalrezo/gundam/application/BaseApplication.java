/*
 * Keeps the running Application in a static field, saves the installed version name to preferences
 * on start, then runs the data-bury manager's HTTP setup; getChannel reads the CHANNEL meta-data.
 */
package com.zalrezo.gundam.application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.zalrezo.gundam.manager.ShuJuMaiDianManager;
import com.zalrezo.gundam.utils.MyValues;
import com.zalrezo.gundam.utils.SharepreferenceUtils;

public class BaseApplication extends Application {

	private static BaseApplication instance;

	public static BaseApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This must be set before the preferences write below, because SharepreferenceUtils
		// reaches preferences through getInstance().
		instance = this;
		try {
			// 保存当前版本名
			SharepreferenceUtils.setSharedPreferencesToString(MyValues.getInstance().NOW_APP_VERSION_NAME,
					getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		ShuJuMaiDianManager.getInstance().initHttpRequest(this);
	}

	/**
	 * 渠道名（清单 meta-data CHANNEL）
	 * 
	 * @return
	 */
	public String getChannel() {
		try {
			// If the manifest has no CHANNEL key, getString gives null.
			return getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString("CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}

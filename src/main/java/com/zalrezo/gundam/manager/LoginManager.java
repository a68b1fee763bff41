/*
 * Lazily created, process-wide holder of the logged-in user; mInfo is null until setmInfo is
 * called, and setting null clears it.
 */
package com.zalrezo.gundam.manager;

import com.zalrezo.gundam.model.LoginResultInfo;

public class LoginManager {

	private static LoginManager loginManager;

	/**
	 * 已登录的用户
	 */
	private LoginResultInfo mInfo;

	public static LoginManager getInstance() {
		if (loginManager == null)
			loginManager = new LoginManager();
		return loginManager;
	}

	public LoginResultInfo getmInfo() {
		return mInfo;
	}

	public void setmInfo(LoginResultInfo mInfo) {
		this.mInfo = mInfo;
	}
}

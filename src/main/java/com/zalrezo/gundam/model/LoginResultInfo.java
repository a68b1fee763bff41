/*
 * Id and name of the logged-in user, which the logs stamp as UserId and UserName.
 */
package com.zalrezo.gundam.model;

/**
 * 登录用户
 */
public class LoginResultInfo {

	private int UserID;
	private String UserName;

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}
}

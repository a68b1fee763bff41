/*
 * Follow request; the follow log writes AddAttUserID as a quoted string, Type as Status and UserID
 * as UserId, so UserId here can differ from the logged-in user.
 */
package com.zalrezo.gundam.model.request;

/**
 * 关注请求
 */
public class BaseIndexRequestInfo {

	private int AddAttUserID;
	private int Type;
	private int UserID;

	public int getAddAttUserID() {
		return AddAttUserID;
	}

	public void setAddAttUserID(int addAttUserID) {
		AddAttUserID = addAttUserID;
	}

	public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}
}

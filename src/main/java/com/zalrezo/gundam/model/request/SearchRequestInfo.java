/*
 * Search request; the search log writes SearchKey JSON-escaped and takes UserId from here, not
 * from the logged-in user.
 */
package com.zalrezo.gundam.model.request;

/**
 * 搜索请求
 */
public class SearchRequestInfo {

	private String SearchKey;
	private int UserId;

	public String getSearchKey() {
		return SearchKey;
	}

	public void setSearchKey(String searchKey) {
		SearchKey = searchKey;
	}

	public int getUserId() {
		return UserId;
	}

	public void setUserId(int userId) {
		UserId = userId;
	}
}

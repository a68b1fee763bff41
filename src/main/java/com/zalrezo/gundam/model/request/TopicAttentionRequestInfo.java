/*
 * Topic follow request; the follow log stores TopicID under AddAttUserID, OType under Status and
 * UserID under UserId, with Type fixed to "topic".
 */
package com.zalrezo.gundam.model.request;

/**
 * 关注话题请求
 */
public class TopicAttentionRequestInfo {

	private int TopicID;
	private int OType;
	private int UserID;

	public int getTopicID() {
		return TopicID;
	}

	public void setTopicID(int topicID) {
		TopicID = topicID;
	}

	public int getOType() {
		return OType;
	}

	public void setOType(int oType) {
		OType = oType;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int userID) {
		UserID = userID;
	}
}

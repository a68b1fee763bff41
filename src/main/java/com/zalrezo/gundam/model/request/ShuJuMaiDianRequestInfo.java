/*
 * Upload request for data-bury records; toPrames builds the form text, so BuryType 1 gives
 * "BuryType=1".
 */
package com.zalrezo.gundam.model.request;

/**
 * 数据埋点上传请求
 */
public class ShuJuMaiDianRequestInfo {

	private int BuryType;

	public void setBuryType(int buryType) {
		BuryType = buryType;
	}

	/**
	 * 请求参数
	 * 
	 * @return
	 */
	public String toPrames() {
		return "BuryType=" + BuryType;
	}
}

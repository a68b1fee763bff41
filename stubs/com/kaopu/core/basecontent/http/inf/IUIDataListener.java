// 替身：外部库（源码无法获得）的请求结果回调，仅含被调用的成员。
package com.kaopu.core.basecontent.http.inf;

import com.android.volley.VolleyError;

/**
 * Receives parsed results or Volley errors from ActivityHttpHelper.
 */
public interface IUIDataListener {

	void uiDataSuccess(Object object);

	void uiDataError(VolleyError error);
}

// 替身：外部库（源码无法获得）的 http 助手，仅含被调用的成员，请求交给 Volley。
package com.kaopu.core.basecontent.http;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.kaopu.core.basecontent.http.inf.IAnalysisJson;
import com.kaopu.core.basecontent.http.inf.IUIDataListener;

import java.util.Map;

/**
 * Posts form params through a lazily made Volley queue with no retries, parsing replies with
 * analysis before passing them to listener.
 */
public class ActivityHttpHelper {

	private final IUIDataListener listener;
	private final IAnalysisJson analysis;
	private RequestQueue queue;

	public ActivityHttpHelper(IUIDataListener listener, IAnalysisJson analysis) {
		this.listener = listener;
		this.analysis = analysis;
	}

	/**
	 * POST 表单，结果经 getData 交给 uiDataSuccess，失败交给 uiDataError
	 */
	public void sendPostRequest(Context context, String url, final Map<String, String> params, int timeOut) {
		if (queue == null)
			queue = Volley.newRequestQueue(context);
		StringRequest request = new StringRequest(Request.Method.POST, url,
				json -> listener.uiDataSuccess(analysis.getData(json)), listener::uiDataError) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0, 1));
		queue.add(request);
	}
}

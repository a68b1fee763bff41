// 替身：外部库（源码无法获得）的 json 解析接口，仅含被调用的成员。
package com.kaopu.core.basecontent.http.inf;

/**
 * Turns a reply string into the object given to uiDataSuccess.
 */
public interface IAnalysisJson {

	Object getData(String json);
}

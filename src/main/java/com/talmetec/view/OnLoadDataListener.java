/*
 * Receives one request's outcome: the body text on success, or a readable message on failure.
 */
package com.talmetec.view;

/**
 * 数据加载回调，在请求线程上调用
 */
public interface OnLoadDataListener {

	void onDataReceiver(String dataContent);

	void onError(String errorMessage);

}

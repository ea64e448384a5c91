/*
 * Fetches a URL's body over HTTP GET as UTF-8 text and hands either the text or an error message
 * to a listener. Callers share one instance. Every request starts a new thread, so a listener must
 * switch to the main thread before it touches views.
 */
package com.talmetec.net;

import com.talmetec.view.OnLoadDataListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络请求
 * 
 * Each get runs on its own worker thread and calls the listener there.
 */
public class Ajax {

	private static final Ajax inst = new Ajax();

	public static Ajax getInst() {
		return inst;
	}

	public void get(final String url, final OnLoadDataListener listener) {
		new Thread() {

			@Override
			public void run() {
				String dataContent;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					int code = conn.getResponseCode();
					// Any status other than 200, such as 404, goes to onError with the code
					// appended, and the body is not read.
					if (code != 200) {
						listener.onError("请求失败，错误代码：" + code);
						return;
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// Reads in 4096-byte chunks until read returns -1 at the end of the stream.
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					in.close();
					dataContent = out.toString("UTF-8");
				} catch (IOException ex) {
					listener.onError("网络连接失败：" + ex.getMessage());
					return;
				}
				// Reached only after the whole body has been read without an IOException.
				listener.onDataReceiver(dataContent);
			}

		}.start();
	}

}

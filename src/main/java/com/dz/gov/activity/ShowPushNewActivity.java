/*
 * Shows one pushed record. The title comes from the serialized "item". The record's JSON is
 * fetched on a worker thread from "rootURL" joined with the record address. Its "content" field is
 * loaded as HTML into the inherited web view. A non-200 reply, a network failure or JSON without
 * that field shows a toast instead.
 */
package com.dz.gov.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.talmetec.net.Ajax;
import com.talmetec.view.OnLoadDataListener;
import com.talmetec.wanning.model.NewPush;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送信息：取 "rootURL" 加记录地址的 JSON，显示 "item" 的标题和记录的 content
 */
public class ShowPushNewActivity extends ShowWebViewActivity {

	private String rootURL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NewPush item = (NewPush) getIntent().getSerializableExtra("item");
		rootURL = getIntent().getStringExtra("rootURL");
		// The title has to be in the intent before super.onCreate, which copies it into the title
		// bar.
		getIntent().putExtra("title", item.getTitle());
		super.onCreate(savedInstanceState);
		// The two strings are joined with no separator, so rootURL must end where the record
		// address begins, for example with a trailing slash.
		Ajax.getInst().get(rootURL + item.getRecurl(), new OnLoadDataListener() {

			@Override
			public void onDataReceiver(String dataContent) {
				try {
					show(new JSONObject(dataContent).getString("content"), null);
				} catch (JSONException ex) {
					show(null, "数据加载异常");
				}
			}

			@Override
			public void onError(String errorMessage) {
				show(null, errorMessage);
			}

		});
	}

	/**
	 * Listener callbacks arrive on the request thread, so the web view and the toast are touched
	 * only inside runOnUiThread. A non-null content is loaded; otherwise errorMessage is shown.
	 */
	private void show(final String content, final String errorMessage) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (content != null) {
					// Using rootURL as the base lets relative links and images in the HTML resolve
					// against that address.
					webView.loadDataWithBaseURL(rootURL, content, "text/html", "utf-8", null);
				} else {
					Toast.makeText(ShowPushNewActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
				}
			}

		});
	}

}

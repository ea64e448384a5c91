/*
 * Shows a paged list of documents for one column, fetched as HTML pages and scraped with Jsoup.
 * parseData builds the page URL from pageno, fetches it through Ajax and turns each five-cell
 * table row into a ZwInfo. It reports everything through sendMessage codes, which processMessage
 * handles to update the adapter, counter and status views. The shared fields pageno, loadNum,
 * totalNum, inFetch and startRefresh tie together pull-to-refresh, next-page loading and the
 * counter, and inFetch keeps at most one request running. The constructor starts loading the first
 * page as soon as the layout and listeners exist.
 */
package com.talmetec.wenchang.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dz.gov.activity.R;
import com.dz.gov.activity.ShowZwInfoActivity;
import com.talmetec.net.Ajax;
import com.talmetec.view.BaseView;
import com.talmetec.view.OnLoadDataListener;
import com.talmetec.wanning.adapter.ZwInfoAdapter;
import com.talmetec.wanning.model.ZwColumn;
import com.talmetec.wanning.model.ZwInfo;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ZwListView extends BaseView implements View.OnClickListener {

	private TextView numText,titleText;

	private LinearLayout loadLayout;
	private ProgressBar loadProgressBar;
	private TextView loadText;

	private PullRefreshListView listView;

	private LinearLayout infoLayout;

	private TextView infoText;

	private ZwInfoAdapter adapter;

	/**
	 * Zero means the first page, list.htm; any n above zero means list_n.htm.
	 */
	private int pageno;

	/**
	 * Text after the slash in the counter, cut from page script or set to loadNum's text when
	 * countLoaded is true.
	 */
	private String totalNum;

	/**
	 * Rows parsed since the last reset, summed over all pages; it drives the counter and the
	 * next-page check.
	 */
	private int loadNum;

	/**
	 * Set while a request is outstanding, and cleared in onError and in the finally block of
	 * onDataReceiver.
	 */
	private boolean inFetch;

	/**
	 * Set on every pull and cleared once a load ends with 1011 or 1012, so repeated pulls during a
	 * refresh start nothing new.
	 */
	private boolean startRefresh;

	/**
	 * True when the first page gives no total or computes it in script.
	 */
	private boolean countLoaded;

	private ZwColumn zw;

	/**
	 * init must run before parseData, whose messages touch the adapter, infoLayout and numText.
	 */
	public ZwListView(Activity context, ZwColumn zw) {
		super(context);
		this.zw = zw;
		init();
		initEvent();

		parseData(true);
	}

	private void init() {
		view = LayoutInflater.from(context).inflate(R.layout.zw_list_view, null);

		numText = view.findViewById(R.id.numText);
		numText.setText("");
		
		titleText = view.findViewById(R.id.titleText);
		
		listView = view.findViewById(R.id.listView);

		loadLayout = view.findViewById(R.id.loadLayout);
		loadProgressBar = view.findViewById(R.id.loadProgressBar);
		loadText = view.findViewById(R.id.loadText);

		infoLayout = view.findViewById(R.id.infoLayout);
		infoText = view.findViewById(R.id.infoText);
		infoLayout.setVisibility(View.GONE);

		titleText.setText(zw.getTopic());
		
		adapter = new ZwInfoAdapter(context, new ArrayList<ZwInfo>(), this);
		listView.setAdapter(adapter);
	}

	private void initEvent() {
		view.findViewById(R.id.backButton).setOnClickListener(this);
		
		listView.setOnRefreshListener(new PullRefreshListView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				if (!startRefresh && !inFetch) {
					// Resets paging and the counter so the reload starts again at list.htm. Nothing is reset
					// while a load runs.
					// Passing true re-reads the total.
					pageno = 0;
					adapter.setLoadOver(false);
					loadNum = 0;
					parseData(true);
				}
				startRefresh = true;
			}

		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				if (view.getTag() != null) {
					Intent intent = new Intent();
					intent.setClass(context, ShowZwInfoActivity.class);
					intent.putExtra("item", (ZwInfo) view.getTag());
					context.startActivity(intent);
					context.overridePendingTransition(R.anim.push_left_in,
							R.anim.push_right_out);
				}

			}

		});
	}

	/**
	 * isfirst makes the success path read the total from the page's last script, while later pages
	 * keep the earlier total. For example, pageno 2 fetches dataurl plus list_2.htm. While a fetch
	 * is running, the URL is still built and logged but nothing is requested.
	 */
	private void parseData(final boolean isfirst) {
		String url = null;
		if (pageno == 0) {
			url = zw.getDataurl() + "list.htm";
		} else {
			url = zw.getDataurl() + "list_" + pageno + ".htm";
		}
		Log.v("ZwListView", url);
		if (!inFetch) {

			inFetch = true;

			infoLayout.setVisibility(View.GONE);

			Ajax.getInst().get(url, new OnLoadDataListener(){

				@Override
				public void onError(String errorMessage) {
					inFetch = false;
					// A reply carrying the 404 error code counts as running out of pages (1014),
					// with no toast, rather than as a failure.
					if(errorMessage.indexOf("错误代码：404") != -1){
						sendMessage(1014);
					}else{
						makeToast(errorMessage);
						sendMessage(1012);
					}
				}

				@Override
				public void onDataReceiver(String dataContent) {
					try {
						// 10017 clears the adapter only when pageno is 0, so a refresh replaces
						// old rows while later pages append to them.
						sendMessage(10017);
						Element doc = Jsoup.parse(dataContent);
						Element documentContainer = doc.getElementById("documentContainer");
						Elements trs = documentContainer.getElementsByTag("tr");
						for(int i=0;i<trs.size();i++) {
							Element tr = trs.get(i);
							Elements tds = tr.getElementsByTag("td");
							// Only rows with exactly five cells are data rows. The first child of
							// the second cell supplies a relative href that is joined onto the
							// column URL, so href a.htm under dataurl X/ becomes X/a.htm.
							if(tds.size() == 5) {
								ZwInfo zwInfo = new ZwInfo();
								String xh = tds.get(0).text();
								Element link = tds.get(1).child(0);
								String url = link.attr("href");
								String bt = tds.get(1).text();
								String fwjg = tds.get(2).text();
								String fwzh = tds.get(3).text();
								String fwrq = tds.get(4).text();
								zwInfo.setWjbt(bt);
								zwInfo.setXh(xh);
								zwInfo.setFwjg(fwjg);
								zwInfo.setFwjh(fwzh);
								zwInfo.setFwrq(fwrq);
								zwInfo.setUrl(zw.getDataurl()+url);
								zwInfo.setColumn(zw.getTopic());
								// Each row is counted and sent as its own 1009 message, so rows
								// reach the adapter one by one.
								loadNum++;
								Message msg = new Message();
								msg.what = 1009;
								Bundle data = new Bundle();
								data.putSerializable("item", zwInfo);
								msg.setData(data);
								sendMessage(msg);
							}
						}
						
						if (isfirst) {
							Elements scripts = doc.getElementsByTag("script");
							// The total is read from the last script on the page, and totalNum is
							// nulled first so that a missing count can be detected.
							Element script = scripts.get(scripts.size() - 1);
							totalNum = null;
							parseTotalNum(script.html());
							countLoaded = totalNum == null || totalNum.equals("getRecordNum()");
						}

						if (countLoaded) {// 总数未给出或由页面脚本计算时，以已加载条数代替
							totalNum = loadNum + "";
						}
						// 1011 ends the refresh, hides the loading row and redraws the counter as
						// loadNum/totalNum.
						sendMessage(1011);
					} catch (Exception ex) {
						ex.printStackTrace();
						makeToast("数据加载异常");
						sendMessage(1012);
					}finally{
						inFetch= false;
					}
				}
				
			});

		}
	}

	/**
	 * Scans lines containing m_nRecordCount and takes the text after the first equals sign,
	 * stripped of quotes, semicolons and spaces; for example m_nRecordCount = "35"; gives 35. An
	 * empty or zero value keeps scanning later lines. Any exception is only logged, leaving
	 * totalNum as it was.
	 */
	private void parseTotalNum(String text) {

		try {
			String[] lines = text.split("\n");
			for (int i = 0; i < lines.length; i++) {
				String line = lines[i];
				if (line.indexOf("m_nRecordCount") == -1) {
					continue;
				}
				String[] pageStr = line.split("\\=");
				totalNum = pageStr[1].replaceAll("\"", "").replaceAll(";", "")
						.replaceAll(" ", "");
				// 11016 redraws the counter with each value found, before it is known whether
				// scanning continues.
				sendMessage(11016);
				if (totalNum.equals("") || totalNum.equals("0")) {
					continue;
				}
				break;
			}
		} catch (Exception ex) {
			Log.e("OA", ex.getMessage(), ex);
		}

	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.backButton) {
			context.finish();
		}
	}

	@Override
	public void processMessage(Message msg) {

		super.processMessage(msg);

		if (msg.what == 1009) {
			ZwInfo zwInfo = (ZwInfo) msg.getData().get("item");
			adapter.addNews(zwInfo);
		} else if (msg.what == 1010) {
			adapter.clean();
		} else if (msg.what == 1011) {
			listView.onRefreshComplete();
			startRefresh = false;
			loadLayout.setVisibility(View.GONE);
			numText.setText("(" + loadNum + "/" + totalNum + ")");
		} else if (msg.what == 1012) {
			listView.onRefreshComplete();
			startRefresh = false;
			loadLayout.setVisibility(View.GONE);
			// The empty-data notice is shown on error and hidden again when the next fetch starts.
			infoLayout.setVisibility(View.VISIBLE);
			infoText.setText("没有数据。");
		} else if (msg.what == 1014) {
			// 1014 marks the adapter as having no more pages and redraws it.
			adapter.setLoadOver(true);
			adapter.notifyDataSetChanged();
		} else if (msg.what == 11015) {
			// 请求加载下一页
			if (!inFetch && loadNum >= 20) {
				// The next page is fetched only when no request is running and at least 20 rows
				// have been loaded in total; otherwise the list is marked finished.
				pageno++;
				parseData(false);
			} else {
				sendMessage(1014);
			}
		}else if(msg.what == 11016){
			numText.setText("(" + loadNum + "/" + totalNum + ")");
		}else if(msg.what == 10017){
			if(pageno == 0){
				adapter.clean();
			}
		}

	}

}

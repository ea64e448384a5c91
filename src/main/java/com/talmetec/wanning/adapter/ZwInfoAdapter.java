/*
 * Adapts a growing list of documents plus one footer row that asks for the next page. Document
 * rows use the platform's two-line layout: the title on top, and the issuer, number and date
 * below. The footer reads 加载更多 or 已全部加载 depending on loadOver. Tapping the footer while more
 * remains sends code 11015 to the BaseView's handler, which acts on it on the main thread.
 */
package com.talmetec.wanning.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmetec.view.BaseView;
import com.talmetec.wanning.model.ZwInfo;

import java.util.List;

/**
 * 文件列表：每行一个文件，行的 tag 是文件；列表不空时最后一行是加载更多
 */
public class ZwInfoAdapter extends BaseAdapter implements View.OnClickListener {

	private Activity context;

	private List<ZwInfo> list;

	private BaseView baseView;

	/**
	 * Set by the owner once every page has arrived. It changes only the footer text and the
	 * footer's click handling, and takes effect at the next getView.
	 */
	private boolean loadOver;

	public ZwInfoAdapter(Activity context, List<ZwInfo> list, BaseView baseView) {
		this.context = context;
		this.list = list;
		this.baseView = baseView;
	}

	public void addNews(ZwInfo info) {
		list.add(info);
		// Each add notifies the list, so adding a page of 20 documents sends 20 notifications.
		notifyDataSetChanged();
	}

	public void clean() {
		list.clear();
		notifyDataSetChanged();
	}

	public void setLoadOver(boolean loadOver) {
		this.loadOver = loadOver;
	}

	@Override
	public int getCount() {
		// An empty list shows no footer at all. For example, 20 documents give 21 rows, and the
		// last one is the footer.
		return list.isEmpty() ? 0 : list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Two view types stop the list from handing a footer view to a document row, or a document
		// view to the footer.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return position < list.size() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position equals list.size() only for the footer row.
		if (position == list.size()) {
			TextView footer = (TextView) (convertView != null ? convertView : context
					.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
			footer.setText(loadOver ? "已全部加载" : "加载更多");
			// The listener is set on every bind, because convertView may be a freshly inflated
			// view.
			footer.setOnClickListener(this);
			return footer;
		}
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_2, parent, false);
		}
		ZwInfo info = list.get(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getWjbt());
		((TextView) convertView.findViewById(android.R.id.text2)).setText("发文机构：" + info.getFwjg()
				+ "  发文字号：" + info.getFwjh() + "  发文日期：" + info.getFwrq());
		convertView.setTag(info);
		return convertView;
	}

	@Override
	public void onClick(View view) {
		if (!loadOver) {
			// Ignored once loadOver is set, so the footer stops asking for pages.
			baseView.sendMessage(11015);
		}
	}

}

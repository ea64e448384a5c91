/*
 * Adapts a column list to a list view using the platform's one-line row layout. Rows are recycled,
 * and each row's position serves as its id.
 */
package com.talmetec.wanning.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talmetec.wanning.model.ZwColumn;

import java.util.List;

/**
 * 栏目列表：每行显示栏目名称，行的 tag 是栏目
 */
public class ZwAdapter extends BaseAdapter {

	private Activity context;

	private List<ZwColumn> list;

	public ZwAdapter(Activity context, List<ZwColumn> list) {
		this.context = context;
		// The list is kept by reference, so changes to the caller's list appear after
		// notifyDataSetChanged.
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only a missing one is inflated. The cast below holds
		// because the root of simple_list_item_1 is a TextView.
		if (convertView == null) {
			convertView = context.getLayoutInflater().inflate(
					android.R.layout.simple_list_item_1, parent, false);
		}
		ZwColumn zw = list.get(position);
		((TextView) convertView).setText(zw.getTopic());
		convertView.setTag(zw);
		return convertView;
	}

}

/*
 * Builds a screen with a title, a back button and a list of government-information columns, and
 * opens a different activity when a column is tapped. The constructor either keeps the caller's
 * column list or, when given null, builds a fixed top-level list in initColumn and sets isTop.
 * Only after list is set does init inflate the layout and hand list to a ZwAdapter. initEvent then
 * wires the listeners. A tapped column with children opens ZwDataActivity for that column, and
 * leaf columns are routed by their flag value.
 */
package com.talmetec.wenchang.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.dz.gov.activity.ContentListActivity;
import com.dz.gov.activity.LeaderActivity;
import com.dz.gov.activity.R;
import com.dz.gov.activity.ShowPushNewActivity;
import com.dz.gov.activity.ShowWebViewActivity;
import com.dz.gov.activity.ZwDataActivity;
import com.dz.gov.activity.ZwInfoListActivity;
import com.talmetec.view.BaseView;
import com.talmetec.wanning.adapter.ZwAdapter;
import com.talmetec.wanning.model.NewPush;
import com.talmetec.wanning.model.ZwColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据列表
 * 
 */
public class ZwDataListView extends BaseView {

	private ListView listView;

	private TextView zwTitleText;

	private Button backButton;

	private String topic;

	private ZwAdapter adapter;

	/**
	 * Columns shown by the adapter, either the caller's list or the one built by initColumn; it
	 * must be set before init runs.
	 */
	private List<ZwColumn> list;

	/**
	 * True only when the constructor received null and built the top-level columns itself.
	 */
	private boolean isTop;

	public ZwDataListView(Activity context, String topic,
			List<ZwColumn> listData) {
		super(context);

		this.topic = topic;

		// Order matters here, because init passes list straight to the adapter. A null listData
		// yields the locally built list with isTop true, while a non-null list is used as given,
		// even if it is empty.
		if (listData == null) {
			isTop = true;
			initColumn();
		} else {
			this.list = listData;
			isTop = false;
		}

		init();
		initEvent();
	}

	/**
	 * Inflates the layout without a parent, stores it in the inherited view field, shows topic as
	 * the title and attaches an adapter over list.
	 */
	private void init() {
		view = LayoutInflater.from(context).inflate(R.layout.zw_view, null);

		zwTitleText = view.findViewById(R.id.zwTitleText);

		zwTitleText.setText(topic);

		backButton = view.findViewById(R.id.backButton);

		listView = view.findViewById(R.id.listView);

		adapter = new ZwAdapter(context, list);
		listView.setAdapter(adapter);
	}

	private void initEvent() {
		// The clicked row's tag is expected to hold its ZwColumn, and rows without a tag are
		// ignored.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				if (view.getTag() != null) {
					ZwColumn zw = (ZwColumn) view.getTag();
					// Children take priority over the flag: a column with children always opens
					// ZwDataActivity, with the column passed as the item extra, whatever its flag.
					if (zw.hasChild()) {
						Intent intent = new Intent();
						intent.setClass(context, ZwDataActivity.class);
						intent.putExtra("item", zw);
						context.startActivity(intent);
						// Each launch is followed by the same slide animation pair, and
						// overridePendingTransition must come right after startActivity to apply
						// to that transition.
						context.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_right_out);
					} else {
						// Leaf columns dispatch on flag, and a flag outside 0 to 4 makes the click
						// do nothing.
						if (zw.getFlag() == 0) {
							Intent intent = new Intent();
							// Flag 0 passes the whole column to ZwInfoListActivity as the item
							// extra.
							intent.setClass(context, ZwInfoListActivity.class);
							intent.putExtra("item", zw);
							context.startActivity(intent);
							context.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_right_out);
						} else if (zw.getFlag() == 1) {
							// Flag 1 ignores the column's own URL and opens ShowPushNewActivity
							// with a fixed NewPush record and a fixed root URL.
							NewPush item = new NewPush();
							item.setRecurl("201311/t20131108_1105143.json");
							item.setTitle("机构设置");
							Intent intent = new Intent(context,
									ShowPushNewActivity.class);
							intent.putExtra("rootURL", "http://wanning.hainan.gov.cn/app/zhengwu/");
							intent.putExtra("item", item);
							context.startActivity(intent);
							context.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_right_out);
						} else if (zw.getFlag() == 2) {
							Intent intent = new Intent();
							// Flag 2 opens LeaderActivity with no extras, so nothing about the
							// column is passed on.
							intent.setClass(context, LeaderActivity.class);
							context.startActivity(intent);
							context.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_right_out);
						} else if (zw.getFlag() == 3) {
							Intent intent = new Intent();
							// Flag 3 opens a web view using the column topic as title and its data
							// URL as the page.
							intent.setClass(context, ShowWebViewActivity.class);
							intent.putExtra("title", zw.getTopic());
							intent.putExtra("url", zw.getDataurl());
							context.startActivity(intent);

							context.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_right_out);
						} else if (zw.getFlag() == 4) {
							Intent intent = new Intent();
							// Flag 4 sends the same title and URL to ContentListActivity, plus a
							// flag extra of 1.
							intent.setClass(context, ContentListActivity.class);
							intent.putExtra("title", zw.getTopic());
							intent.putExtra("url", zw.getDataurl());
							intent.putExtra("flag", 1);
							context.startActivity(intent);
							context.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_right_out);
						}
					}
				}

			}

		});

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back finishes the hosting activity, closing this level.
				context.finish();
			}

		});
	}

	/**
	 * Builds the fixed top-level list in the order of the add calls. Only the first two entries
	 * pass an extra integer, 2 and 4, to the ZwColumn constructor. The others use the two-argument
	 * form, and several of them receive child entries through addChild before being appended.
	 */
	private void initColumn() {
		list = new ArrayList<ZwColumn>();

		list.add(new ZwColumn("领导介绍",
				"http://xxgk.hainan.gov.cn/dzxxgk/szf/sjgldxx/ldjs/", 2));
		list.add(new ZwColumn("机构设置",
				"http://xxgk.hainan.gov.cn/dzxxgk/szf/sjgldxx/jgsz/", 4));
		list.add(new ZwColumn("概况介绍",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24883/"));
		list.add(new ZwColumn("法规公文",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24886/"));
		list.add(new ZwColumn("计划规划",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24884/"));
		list.add(new ZwColumn("总结公报",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24885/"));

		list.add(new ZwColumn("人事信息",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24891/"));
		list.add(new ZwColumn("国民经济和社会发展统计",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24888/"));
		list.add(new ZwColumn("政府采购",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24890/"));
		// Each parent column is filled with all of its children before it is appended, so list
		// order stays the order of these add calls.
		ZwColumn financeColumn = new ZwColumn("财政信息",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/");
		financeColumn.addChild("财政预决算",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25182/");
		financeColumn.addChild("专项经费",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25183/");
		financeColumn.addChild("三公经费",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25184/");
		financeColumn.addChild("财政收支",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25185/");
		financeColumn.addChild("行政事业性收费",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25186/");
		financeColumn.addChild("财政审计",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25971/");
		financeColumn.addChild("政府性基金",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25181/25972/");
		list.add(financeColumn);

		ZwColumn projectColumn = new ZwColumn("重大建设项目",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25117/");
		projectColumn.addChild("道路建设",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25977/25978/");
		projectColumn.addChild("水利工程",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25977/25979/");
		projectColumn.addChild("市政基础设施",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25977/25980/");
		projectColumn.addChild("其他",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25977/25982/");
		list.add(projectColumn);

		ZwColumn livelihoodColumn = new ZwColumn("民生建设",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/");
		livelihoodColumn.addChild("保障性住房",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25146/");
		livelihoodColumn.addChild("卫生计生",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25147/");
		livelihoodColumn.addChild("教育督导",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25148/");
		livelihoodColumn.addChild("义务教育",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25973/");
		livelihoodColumn.addChild("社会保险",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25149/");
		livelihoodColumn.addChild("社会救助",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25974/");
		livelihoodColumn.addChild("创业就业",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25150/");
		livelihoodColumn.addChild("扶贫工作",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25151/");
		livelihoodColumn.addChild("农村危房改造",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25962/");
		livelihoodColumn.addChild("棚户区改造",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25118/25963/");
		list.add(livelihoodColumn);

		ZwColumn marketColumn = new ZwColumn("市场监管",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/");
		marketColumn.addChild("生产安全",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25153/");
		marketColumn.addChild("环境保护",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25154/");
		marketColumn.addChild("食品药品安全",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25155/");
		marketColumn.addChild("价格收费",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25158/");
		marketColumn.addChild("产品质量",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25156/");
		marketColumn.addChild("知识产权",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25160/");
		marketColumn.addChild("旅游市场",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25040/");
		marketColumn.addChild("假冒伪劣商品",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/25975/");
		marketColumn.addChild("违建拆迁",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/24949/");

		marketColumn.addChild("其他",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24892/24948/");
		list.add(marketColumn);
		list.add(new ZwColumn("城乡建设和管理",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25124/"));
		ZwColumn landColumn = new ZwColumn("土地利用",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25129/");
		landColumn.addChild("土地供应",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25129/25161/");
		landColumn.addChild("土地出让",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25129/25959/");
		landColumn.addChild("土地征收征用",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25129/25164/");
		landColumn.addChild("拆迁补偿",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25129/25163/");
		landColumn.addChild("宅基地审批",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25129/25162/");
		list.add(landColumn);
		ZwColumn inspectColumn = new ZwColumn("督查督办",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25983/25985/");
		inspectColumn.addChild("政府工作报告",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25983/25985/");
		inspectColumn.addChild("为民办实事",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25983/25986/");
		inspectColumn.addChild("其他",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25983/25987/");
		list.add(inspectColumn);

		// The last three entries are plain columns appended after the parent columns, ending with
		// a catch-all column.
		list.add(new ZwColumn("应急管理",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25109/"));
		list.add(new ZwColumn("贯彻落实国家农村政策",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/25127/"));
		list.add(new ZwColumn("其他",
				"http://xxgk.hainan.gov.cn/dzxxgk/24880/24895/"));

	}

	public boolean isTop() {
		return isTop;
	}

	/**
	 * Changing the flag afterwards does not rebuild the list or the adapter.
	 */
	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

}

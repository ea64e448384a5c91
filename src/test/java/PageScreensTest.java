/*
 * Robolectric tests of the web page screens: the leader page, a column whose flag opens its
 * address as a page, and a push record that shows its content or an error. Columns are hosted in a
 * plain activity through LaunchApp.host, so any flag can be tried.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dz.gov.activity.ShowPushNewActivity;
import com.talmetec.wanning.model.NewPush;
import com.talmetec.wanning.model.ZwColumn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PageScreensTest {

	@Test
	public void leaderPage() throws Exception {
		Activity page = LaunchApp.tap(LaunchApp.start(), "领导介绍");
		assertEquals(List.of("返回", "领导介绍", "http://xxgk.hainan.gov.cn/dzxxgk/szf/sjgldxx/ldjs/"),
				LaunchApp.texts(page));
	}

	@Test
	public void webPageOfColumnAndBack() throws Exception {
		// Flag 3 routes to the web page screen, which loads the column's address directly.
		Activity page = LaunchApp.tap(LaunchApp.host(new ZwColumn("网页", "http://a/b.htm", 3)), "网页");
		assertEquals(List.of("返回", "网页", "http://a/b.htm"), LaunchApp.texts(page));
		LaunchApp.tap(page, "返回");
		assertTrue(page.isFinishing());
	}

	@Test
	public void pushRecordShowsContentOrToast() throws Exception {
		Activity page = LaunchApp.tap(LaunchApp.host(new ZwColumn("推送", "u", 1)), "推送");
		// The page shows the fetched record's title and HTML, not the column's own topic.
		assertEquals(List.of("返回", "机构设置", "<p>市政府工作部门</p>"), LaunchApp.texts(page));
		NewPush missing = new NewPush();
		// No file answers this address, so the request gets a 404, and the toast carries that
		// code.
		missing.setRecurl("none.json");
		LaunchApp.open(new Intent().setClassName(page, ShowPushNewActivity.class.getName())
				.putExtra("rootURL", "http://wanning.hainan.gov.cn/").putExtra("item", missing));
		assertEquals("请求失败，错误代码：404", ShadowToast.getTextOfLatestToast());
	}

}

package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.ixderia.zuma.wxapi.WXEntryActivity;
import com.tencent.mm.sdk.openapi.WXApiImpl;
import com.tencent.tauth.Tencent;

import java.util.Hashtable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SocialShareTest {

	private Activity game;

	@Before
	public void setUp() {
		game = Robolectric.buildActivity(Activity.class).setup().get();
		PluginWrapper.init(game);
		SocialWrapper.onShareResult(null, -1, null);
	}

	private void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(game.getPackageManager()).installPackage(info);
	}

	private static Hashtable<String, String> info(String key, String value) {
		Hashtable<String, String> info = new Hashtable<>();
		info.put("SharedURL", "http://example.com/zuma");
		info.put("SharedTitle", "title");
		info.put("SharedText", "text");
		info.put("SharedThumbImagePath", "mmiap/splash/logo.png");
		info.put("SharedScene", "1");
		info.put(key, value);
		return info;
	}

	private static void assertResult(InterfaceSocial adapter, int code, String msg) {
		assertSame(adapter, SocialWrapper.getLastAdapter());
		assertEquals(code, SocialWrapper.getLastCode());
		assertEquals(msg, SocialWrapper.getLastMsg());
	}

	@Test
	public void weixinShareAndReplies() {
		install(WXApiImpl.WX_PACKAGE);
		SocialWeixin wx = new SocialWeixin(game);
		wx.configDeveloperInfo(info("AppKey", "wx0001"));
		wx.share(info("SharedScene", "1"));
		Intent req = shadowOf(game).getNextStartedActivity();
		assertEquals(WXApiImpl.WX_PACKAGE, req.getPackage());
		assertEquals("wx0001", req.getStringExtra(WXApiImpl.EXTRA_APP_ID));
		assertEquals("http://example.com/zuma", req.getStringExtra("wx_webpage_url"));
		assertEquals("title", req.getStringExtra("wx_title"));
		assertEquals("text", req.getStringExtra("wx_description"));
		assertEquals(1, req.getIntExtra("wx_scene", -1));
		assertNotNull(req.getByteArrayExtra("wx_thumb"));
		assertEquals(-1, SocialWrapper.getLastCode());

		int[][] replies = { { 0, 0 }, { -2, 2 }, { -4, 1 }, { -3, 1 } };
		for (int[] reply : replies) {
			ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class,
					new Intent().putExtra(WXApiImpl.EXTRA_ERR_CODE, reply[0])).create();
			assertEquals(reply[1], SocialWrapper.getLastCode());
			assertSame(wx, SocialWrapper.getLastAdapter());
			assertTrue(entry.get().isFinishing());
		}
	}

	@Test
	public void qqShareAndReplies() {
		install(Tencent.QQ_PACKAGE);
		SocialQQ qq = new SocialQQ(game);
		qq.configDeveloperInfo(info("AppKey", "1001"));
		qq.share(info("SharedImageURL", "http://example.com/zuma.png"));
		Intent open = shadowOf(game).getNextStartedActivity();
		assertEquals(QQAuthActivity.class.getName(), open.getComponent().getClassName());
		QQAuthActivity auth = Robolectric.buildActivity(QQAuthActivity.class, open).create().get();
		Intent req = shadowOf(auth).getNextStartedActivityForResult().intent;
		assertEquals(Tencent.QQ_PACKAGE, req.getPackage());
		assertEquals("1001", req.getStringExtra(Tencent.EXTRA_APP_ID));
		assertEquals("title", req.getStringExtra("title"));
		assertEquals("text", req.getStringExtra("summary"));
		assertEquals("http://example.com/zuma", req.getStringExtra("targetUrl"));
		assertEquals("http://example.com/zuma.png", req.getStringExtra("imageUrl"));

		shadowOf(auth).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESULT, Tencent.RESULT_COMPLETE));
		assertResult(qq, 0, "分享成功");
		assertTrue(auth.isFinishing());
		qq.share(info("SharedTitle", "again"));
		auth = Robolectric.buildActivity(QQAuthActivity.class, shadowOf(game).getNextStartedActivity()).create().get();
		req = shadowOf(auth).getNextStartedActivityForResult().intent;
		shadowOf(auth).receiveResult(req, Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_RESULT, Tencent.RESULT_CANCEL));
		assertResult(qq, 2, "用户取消");
		assertTrue(auth.isFinishing());
	}

	@Test
	public void shareErrorPaths() {
		SocialWeixin wx = new SocialWeixin(game);
		wx.configDeveloperInfo(info("AppKey", "wx0001"));
		wx.share(info("SharedScene", "0"));
		assertResult(wx, 1, "连接微信失败!");

		SocialQQ qq = new SocialQQ(game);
		qq.share(info("SharedScene", "0"));
		Robolectric.buildActivity(QQAuthActivity.class, shadowOf(game).getNextStartedActivity()).create();
		assertResult(qq, 1, "没有安装QQ");

		shadowOf(game.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		install(WXApiImpl.WX_PACKAGE);
		wx = new SocialWeixin(game);
		wx.configDeveloperInfo(info("AppKey", "wx0001"));
		wx.share(info("SharedScene", "0"));
		assertResult(wx, 1, "无法连接网络!");
		qq.share(info("SharedScene", "0"));
		assertResult(qq, 1, "无法连接网络!");
		assertNull(shadowOf(game).getNextStartedActivity());
	}
}

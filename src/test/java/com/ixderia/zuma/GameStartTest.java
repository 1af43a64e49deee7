package com.ixderia.zuma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ixderia.bridge.PSNetwork;
import com.ixderia.server.GameServer;
import com.ixderia.umengpush.SoulService;
import com.ixderia.util.UtilBean;
import com.sg.calnovan.SGBean;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.message.PushAgent;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.plugin.PluginWrapper;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Game start, exit dialog, what Lua asks. The gift flag comes from the server named in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private GameServer server;
	private LocationManager lm;

	@Before
	public void setUp() throws Exception {
		SGBean.setNetWork(false);
		SGBean.setWifi(false);
		UtilBean.setGiftFlag("0");
		UtilBean.setGameStartFlag(false);
		UtilBean.setImei("");
		Cocos2dxLuaJavaBridge.clear();
		UMGameAgent.clear();
		PushAgent.getInstance(null).disable();
		PushAgent.getInstance(null).setPushIntentServiceClass(null);
		Files.write(new File(tmp.getRoot(), "giftTop").toPath(), "1".getBytes());
		server = new GameServer(8765, tmp.getRoot());
		server.start();
		TestSupport.setSim("46001");
		lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
		shadowOf(lm).simulateLocation(location(30.5, 114.25));
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static Location location(double lat, double lng) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lng);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	private static String lua(String act) {
		Cocos2dxLuaJavaBridge.clear();
		PSNetwork.dealFromLua(act);
		List<String> got = Cocos2dxLuaJavaBridge.getReceived();
		assertEquals(1, got.size());
		return got.get(0);
	}

	@Test
	public void startRunsEveryPart() throws Exception {
		ActivityController<Zuma> c = Robolectric.buildActivity(Zuma.class).setup();
		assertTrue(SGBean.isNetWork());
		assertEquals("lt", SGBean.getSimType());
		assertEquals("860000000000001", UtilBean.getImei());
		assertEquals(30.5, UtilBean.getLat(), 1e-9);
		shadowOf(lm).simulateLocation(location(31.25, 121.5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(121.5, UtilBean.getLng(), 1e-9);
		assertTrue(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> "TimerAll".equals(t.getName())));
		assertTrue(PushAgent.getInstance(null).isEnabled());
		assertEquals(SoulService.class, PushAgent.getInstance(null).getPushIntentServiceClass());
		assertTrue(PluginWrapper.networkReachable());
		TestSupport.waitFor(() -> "1".equals(UtilBean.getGiftFlag()), 5000);
		c.pause().resume();
		assertEquals("[init, onResume, onPause, onResume]", UMGameAgent.getRecords().toString());
	}

	@Test
	public void backAsksAndCancelKeepsGame() {
		Zuma zuma = Robolectric.buildActivity(Zuma.class).setup().get();
		// other keys, pressed and released, reach the focused game view
		View gl = ((ViewGroup) zuma.findViewById(android.R.id.content)).getChildAt(0);
		List<Integer> keys = new ArrayList<>();
		gl.setFocusable(true);
		gl.requestFocus();
		gl.setOnKeyListener((v, code, e) -> keys.add(e.getAction()) && false);
		zuma.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		zuma.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals(List.of(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP), keys);
		int shown = ShadowDialog.getShownDialogs().size();
		zuma.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
		assertTrue(zuma.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog d = (AlertDialog) TestSupport.latestDialog();
		assertEquals("确定退出游戏吗？", shadowOf(d).getMessage().toString());
		assertEquals("确定", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		d.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("取消", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertFalse(d.isShowing());
		assertFalse(zuma.isFinishing());
	}

	@Test
	public void luaAsks() throws Exception {
		Robolectric.buildActivity(Zuma.class).setup();
		assertTrue(PSNetwork.isInternetConnectionAvailable());
		assertTrue(PSNetwork.isHostNameReachable("example.com"));
		assertFalse(PSNetwork.isLocalWiFiAvailable());
		assertEquals(2, PSNetwork.getInternetConnectionStatus());
		assertEquals("imei,860000000000001,30.5,114.25,why,why", lua("imei"));
		long before = SystemClock.elapsedRealtime();
		String[] boot = lua("bootTime").split(",");
		assertEquals("suc,bootTime", boot[0] + "," + boot[1]);
		long t = Long.parseLong(boot[2]);
		assertTrue(t >= before && t <= SystemClock.elapsedRealtime());
		TestSupport.waitFor(() -> "1".equals(UtilBean.getGiftFlag()), 5000);
		String[] audio = lua("audio").split(",");
		assertTrue(UtilBean.isGameStartFlag());
		assertEquals("suc,audio,1", audio[0] + "," + audio[1] + "," + audio[3]);
	}
}

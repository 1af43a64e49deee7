package com.ixderia.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.telephony.SmsManager;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.ixderia.bridge.PSNetwork;
import com.ixderia.util.Trans;
import com.ixderia.util.UtilBean;
import com.ixderia.zuma.TestSupport;
import com.ixderia.zuma.Zuma;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.io.FileOutputStream;
import java.util.HashMap;

import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.smspurchase.SGSMS;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** Purchases from Lua, other carriers, MM account and skin, analytics from Lua. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
	private static final String UNKNOWN = "未知的计费代码";

	@Before
	public void setUp() {
		Cocos2dxLuaJavaBridge.clear();
		UMGameAgent.clear();
		paid(false, false, false);
		SGSMS.destroyInstance();
	}

	@After
	public void tearDown() {
		TestSupport.restoreCrashHandler();
		paid(false, false, false);
		SGSMS.destroyInstance();
	}

	private static void paid(boolean jd, boolean lt, boolean dx) {
		GameInterface.setPaid(jd);
		Utils.setPaid(lt);
		EgamePay.setPaid(dx);
	}

	private static Zuma start(String sim) {
		TestSupport.setSim(sim);
		Zuma zuma = Robolectric.buildActivity(Zuma.class).setup().get();
		UMGameAgent.clear();
		return zuma;
	}

	/** Hands the act to PSNetwork as the engine does and returns Lua's answer. */
	private static String lua(String act) throws Exception {
		Cocos2dxLuaJavaBridge.clear();
		PSNetwork.dealFromLua(act);
		TestSupport.waitFor(() -> !Cocos2dxLuaJavaBridge.getReceived().isEmpty(), 5000);
		return Cocos2dxLuaJavaBridge.getReceived().get(0);
	}

	private static Dialog waitDialog(String button) throws Exception {
		TestSupport.waitFor(() -> TestSupport.latestDialog() != null && TestSupport.latestDialog().isShowing()
				&& TestSupport.findByText(TestSupport.latestDialog().getWindow().getDecorView(), button) != null, 5000);
		return TestSupport.latestDialog();
	}

	private static void click(String button) throws Exception {
		TestSupport.findByText(waitDialog(button).getWindow().getDecorView(), button).performClick();
	}

	/** Buys fee,1 through the SMS SDK's dialogs as the player does, checks Lua got suc; returns the SMS sent. */
	private static String smsBuy(Zuma zuma) throws Exception {
		Cocos2dxLuaJavaBridge.clear();
		ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
		sms.clearLastSentTextMessageParams();
		PSNetwork.dealFromLua("fee,1");
		assertTrue(TestSupport.texts(waitDialog("确认支付").getWindow().getDecorView()).contains("金币礼包"));
		click("确认支付");
		TestSupport.waitFor(() -> sms.getLastSentTextMessageParams() != null, 5000);
		sms.getLastSentTextMessageParams().getSentIntent().send(zuma, Activity.RESULT_OK, null);
		click("确定");
		TestSupport.waitFor(() -> !Cocos2dxLuaJavaBridge.getReceived().isEmpty(), 5000);
		assertEquals("[suc,fee,1,why,why,why]", Cocos2dxLuaJavaBridge.getReceived().toString());
		return sms.getLastSentTextMessageParams().getText();
	}

	@Test
	public void chinaMobileSmsPurchase() throws Exception {
		smsBuy(start("46000"));
		assertEquals("[pay 金币礼包 2.0 1]", UMGameAgent.getRecords().toString());
	}

	@Test
	public void telecomPaysEachLuaAct() throws Exception {
		start("46003");
		EgamePay.setPaid(true);
		String[][] cases = { { "diamond,2", "钻石x60 10.0" }, { "maxHP,1", "体力上限 4.0" }, { "life", "生命回复 2.0" },
				{ "unlock", "解锁关卡 6.0" }, { "freshgift", "新手礼包 0.1" } };
		for (String[] c : cases) {
			UMGameAgent.clear();
			String[] act = (c[0] + ",0").split(",");
			assertEquals("suc," + act[0] + "," + act[1] + ",why,why,why", lua(c[0]));
			assertEquals(1, UMGameAgent.getRecords().size());
			assertTrue(UMGameAgent.getRecords().get(0).startsWith("pay " + c[1]));
		}
	}

	@Test
	public void routesBySimAndAnswersFailWithoutCode() throws Exception {
		paid(true, true, true);
		start("");
		assertEquals("fail,fee,2,why,why,why", lua("fee,2"));
		paid(false, true, false);
		Zuma zuma = start("46001");
		assertEquals("suc,fee,2,why,why,why", lua("fee,2"));
		assertEquals("fail,fee,99,why,why,why", lua("fee,99"));
		paid(true, false, false);
		FileOutputStream out = zuma.openFileOutput("mm.txt", 0);
		out.write("{\"data\":{\"id\":1,\"skin\":2,\"type\":\"nj\"}}".getBytes());
		out.close();
		start("46000");
		assertEquals("suc,fee,2,why,why,why", lua("fee,2"));
		MMPay.setMMSkin(3);
		assertEquals("nj", MMPay.getTypeByFile());
	}

	private static String ret(Runnable listener) throws Exception {
		Cocos2dxLuaJavaBridge.clear();
		listener.run();
		TestSupport.waitFor(() -> !Cocos2dxLuaJavaBridge.getReceived().isEmpty(), 5000);
		return Cocos2dxLuaJavaBridge.getReceived().get(0).replaceAll(",why.*", "");
	}

	@Test
	public void listenerCodesReachLua() throws Exception {
		start("");
		UtilBean.setLuaAct("fee");
		Trans.getJavaId(1);
		String g = "金币礼包";
		assertEquals("suc,fee,1", ret(() -> new JDListener(g).onResult(1, "001", null)));
		assertEquals("fail,fee,1", ret(() -> new JDListener(g).onResult(2, "001", null)));
		assertEquals("cancel,fee,1", ret(() -> new JDListener(g).onResult(3, "001", null)));
		assertEquals("suc,fee,1", ret(() -> new LTListener(g).PayResult("001", 21, 0, "")));
		assertEquals("cancel,fee,1", ret(() -> new LTListener(g).PayResult("001", 3, 0, "")));
		assertEquals("fail,fee,1", ret(() -> new LTListener(g).PayResult("001", 2, 0, "")));
		assertEquals("cancel,fee,1", ret(() -> new DXListener(g).payCancel(new HashMap<String, String>())));
		assertEquals("fail,fee,1", ret(() -> new DXListener(g).payFailed(new HashMap<String, String>(), -1)));
		assertEquals("cancel,fee,1", ret(() -> new MMPay.listenerSMSPurchase().onBillingFinish(1201, null)));
		assertEquals("fail,fee,1", ret(() -> new MMPay.listenerSMSPurchase().onBillingFinish(1214, null)));
		assertEquals("fail,fee,1", ret(() -> new MMPay.listenerSMSPurchase().onBillingFinish(1200, null)));
		assertEquals("[pay 金币礼包 2.0 1, pay 金币礼包 2.0 1]", UMGameAgent.getRecords().toString());
	}

	@Test
	public void accountAndSkinKeptInFile() throws Exception {
		start("46000");
		MMPay.setMMSkin(3); // before any account switch
		MMPay.setMMSkin(4);
		assertEquals(3, MMPay.getSkinByFile());
		smsBuy(start("46000"));
		MMPay.change(5);
		MMPay.change(3);
		assertEquals("zuma_03_x", SdkConfig.getMMIap());
		assertEquals(3, MMPay.getNumberByFile());
		assertEquals(3, MMPay.getSkinByFile());
		// the SMS carries account 3's program id, read at the new start
		assertTrue(smsBuy(start("46000")).contains("#" + Long.toString(300008123403L, 36) + "#"));
	}

	@Test
	public void errorPathsAnswerFail() throws Exception {
		start("46000");
		assertEquals("fail,diamond,0,why,why,why", lua("diamond"));
		assertEquals("fail,maxHP,0,why,why,why", lua("maxHP"));
		assertTrue(lua("fee").startsWith("fail,fee,"));
		for (String act : new String[] { "fee,99", "fee,3" }) {
			ShadowToast.reset();
			assertEquals("fail," + act + ",why,why,why", lua(act));
			assertEquals(UNKNOWN, ShadowToast.getTextOfLatestToast());
		}
		MMPay.change(2);
		assertEquals("zuma_02_x", SdkConfig.getMMIap());
	}

	@Test
	public void umengEventFromLua() throws Exception {
		start("");
		PSNetwork.dealFromLua("umeng,level_pass,3,ok,a,b,c");
		PSNetwork.dealFromLua("umeng,level_fail,3,ok,a,b");
		assertEquals("[event level_pass {1=3, 2=ok, 3=a, 4=b, 5=c}]", UMGameAgent.getRecords().toString());
	}
}

package com.ixderia.pay;

import android.app.Activity;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.ixderia.util.Trans;
import com.ixderia.util.Util;
import com.ixderia.util.UtilBean;
import com.sg.calnovan.SGBean;
import com.sg.calnovan.SGConstants;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;

/**
 * 按 sim 卡选择计费通道：移动 MM（mm.txt 为 "nj" 时走游戏基地），联通，电信；未识别时无通道
 */
public class SoulPay {

	// 通道名同时是计费表中计费代码的键
	private static final String TYPE_MM = "mm";
	private static final String TYPE_JD = "jd";
	private static final String TYPE_LT = "lt";
	private static final String TYPE_DX = "dx";
	private static final String MM_CHANNEL = "zuma";

	private static String payType = "";
	private static MMPay mmPay = null;
	private static Activity activity = null;

	public static void init(Activity a) {
		activity = a;
		String simType = SGBean.getSimType();
		if (SGConstants.YIDONG.equals(simType)) {
			if ("nj".equals(MMPay.getTypeByFile())) {
				GameInterface.initializeApp(a);
				payType = TYPE_JD;
			} else {
				mmPay = new MMPay(a, MM_CHANNEL);
				payType = TYPE_MM;
			}
		} else if (SGConstants.LIANTONG.equals(simType)) {
			Utils.initSDK(a);
			payType = TYPE_LT;
		} else if (SGConstants.DIANXIN.equals(simType)) {
			EgamePay.init(a);
			payType = TYPE_DX;
		} else {
			payType = "";
		}
		System.out.println("why SoulPay init sim = " + simType + ", pay = " + payType);
	}

	public static void pay(int msgId) {
		if (TYPE_MM.equals(payType)) {
			mmPay.pay(msgId);
			return;
		}
		String code = Trans.getPayCode(msgId, payType);
		String goods = Trans.goodsByProduct(msgId);
		if (code.length() == 0) {
			Util.writeBackToLua("fail", UtilBean.getLuaAct(), Trans.getLuaId(), "why", "why", "why");
		} else if (TYPE_JD.equals(payType)) {
			GameInterface.doBilling(activity, code, new JDListener(goods));
		} else if (TYPE_LT.equals(payType)) {
			Utils.pay(activity, code, new LTListener(goods));
		} else {
			HashMap<String, String> params = new HashMap<String, String>();
			params.put(EgamePay.PAY_PARAMS_KEY_TOOLS_ALIAS, code);
			EgamePay.pay(activity, params, new DXListener(goods));
		}
	}

	/**
	 * 支付结果回传 lua：0 成功 "suc"，-2 取消 "cancel"，其它 "fail"；成功的支付计入统计
	 */
	public static void result(String tradeId, String goods, float money, int code) {
		System.out.println("why SoulPay result tradeId = " + tradeId + ", goods = " + goods + ", code = " + code);
		String ret = (code == 0) ? "suc" : ((code == -2) ? "cancel" : "fail");
		if (code == 0) {
			UMGameAgent.pay(money, goods, 1);
		}
		Util.writeBackToLua(ret, UtilBean.getLuaAct(), Trans.getLuaId(), "why", "why", "why");
	}
}

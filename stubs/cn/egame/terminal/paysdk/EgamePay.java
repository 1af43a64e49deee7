// Stand-in for China Telecom's billing SDK: answers unpaid (payFailed) unless a test has called setPaid(true).
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {

	public static final String PAY_PARAMS_KEY_TOOLS_ALIAS = "toolsAlias";
	public static final int ERROR_NOT_PAID = -1;

	private static boolean initialized = false;
	private static boolean paid = false;

	public static void init(Activity activity) {
		initialized = true;
	}

	/**
	 * Only for tests: whether the next purchases answer paid.
	 */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		boolean ok = initialized && paid;
		System.out.println("EgamePay.pay " + params.get(PAY_PARAMS_KEY_TOOLS_ALIAS) + " -> " + (ok ? "paid" : "failed"));
		if (ok) {
			listener.paySuccess(params);
		} else {
			listener.payFailed(params, ERROR_NOT_PAID);
		}
	}
}

// Stand-in for China Unicom's billing SDK: answers unpaid (flag 2) unless a test has called setPaid(true).
package com.unicom.dcLoader;

import android.app.Activity;
import android.content.Context;

public class Utils {

	public static final int FLAG_PAID = 1;
	public static final int FLAG_FAILED = 2;

	public interface UnipayPayResultListener {
		public void PayResult(String payCode, int flag, int subFlag, String error);
	}

	private static boolean initialized = false;
	private static boolean paid = false;

	public static void initSDK(Activity activity) {
		initialized = true;
	}

	/**
	 * Only for tests: whether the next purchases answer paid.
	 */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public static void pay(Context context, String payCode, UnipayPayResultListener listener) {
		int flag = (initialized && paid) ? FLAG_PAID : FLAG_FAILED;
		System.out.println("Unicom pay " + payCode + " -> " + flag);
		listener.PayResult(payCode, flag, 0, flag == FLAG_PAID ? "" : "not paid");
	}
}

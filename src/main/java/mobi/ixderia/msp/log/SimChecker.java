package mobi.ixderia.msp.log;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SimChecker {

	/**
	 * 中国移动的运营商代码：46000、46002、46007
	 */
	public static boolean isChinaMobileSim(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = tm.getSimOperator();
		return "46000".equals(operator) || "46002".equals(operator) || "46007".equals(operator);
	}
}

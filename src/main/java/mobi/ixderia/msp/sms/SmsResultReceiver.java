/*
 * Turns the SMS send-result broadcast into a result code on a shared Message, racing
 * SmsTimeoutTimer so whichever finishes first reports. A success or generic failure stops the
 * timer through its static cancel flag, and a timeout sets finished so later broadcasts are
 * dropped.
 */
package mobi.ixderia.msp.sms;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.telephony.SmsManager;

import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;

public class SmsResultReceiver extends BroadcastReceiver {

	private final String TAG = "SMSReceiver";

	public static String SEND_ACTION = "aspire.iap.SMS_SEND_ACTIOIN";

	public static String DELIVERED_ACTION = "aspire.iap.SMS_DELIVERED_ACTION";

	/**
	 * Static and set through setResultMessage; it must be set before a send result arrives, or
	 * onReceive throws and the exception is only printed.
	 */
	private static Message resultMessage;

	public static Boolean finished = false;

	public static void setResultMessage(Message message) {
		SmsResultReceiver.resultMessage = message;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		Logger.debug(TAG, "is receiver finished" + finished);
		if (finished) {
			return;
		}

		if (intent.getAction().equals(SEND_ACTION)) {

			try {
				// Any other result code, such as no service, sends nothing and leaves the timer to
				// report a timeout.
				switch (getResultCode()) {
				case Activity.RESULT_OK:
					SmsTimeoutTimer.setCancelled(true);
					// Codes follow SdkConfig.feeType: type 0 gives 1000 here and 1110 on failure,
					// type 2 gives 1001 and 1213, any other type gives -1.
					resultMessage.arg1 = this.getSuccessCode();
					resultMessage.sendToTarget();
					break;
				case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
					SmsTimeoutTimer.setCancelled(true);
					resultMessage.arg1 = getFailureCode();
					resultMessage.sendToTarget();
					break;
				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private int getSuccessCode() {
		int code = -1;
		switch (SdkConfig.feeType) {
		case 0:
			code = 1000;
			break;
		case 2:
			code = 1001;
			break;
		default:
			break;
		}
		return code;
	}

	static int getFailureCode() {

		int code = -1;
		switch (SdkConfig.feeType) {
		case 0:
			code = 1110;
			break;
		case 2:
			code = 1213;
			break;
		default:
			break;
		}
		return code;
	}
}

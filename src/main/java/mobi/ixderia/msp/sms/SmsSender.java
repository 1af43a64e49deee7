package mobi.ixderia.msp.sms;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.gsm.SmsManager;

import java.io.File;

import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;

/**
 * Sends a text through the platform SMS manager, then starts a timer that reports a timeout
 * through the given Message if no send result arrives first.
 */
public class SmsSender {

	private String TAG = "SMSManager";

	public void sendSms(String content, Message message) {

		String smsDestinationNumber = SdkConfig.getSmsNumber();

		Logger.debug(TAG, "send message address:" + smsDestinationNumber);
		Logger.debug(TAG, "send message:" + content);
		SmsManager manager = SmsManager.getDefault();

		try {
			Intent sentIntent = new Intent(SmsResultReceiver.SEND_ACTION);
			Intent deliveredIntent = new Intent(
					SmsResultReceiver.DELIVERED_ACTION);

			// Both pending intents use request code 0 and no flags. They stay separate broadcasts
			// because their actions differ.
			PendingIntent sentPi = PendingIntent.getBroadcast(SdkConfig
					.getContext().getApplicationContext(), 0, sentIntent, 0);
			PendingIntent deliveredPi = PendingIntent.getBroadcast(SdkConfig
					.getContext().getApplicationContext(), 0, deliveredIntent,
					0);

			manager.sendTextMessage(smsDestinationNumber, null, content,
					sentPi, deliveredPi);

			// The countdown ticks once per second, so getSmsTimeout is the timeout in seconds.
			SmsTimeoutTimer timer = new SmsTimeoutTimer(
					SdkConfig.getSmsTimeout(), message);

			// The cancel flag is static. Without this reset, a cancel left over from an earlier
			// send would stop the new timer at once.
			SmsTimeoutTimer.setCancelled(false);
			
			
			timer.start();

		} catch (Exception e) {
			e.printStackTrace();
			// No send result will come, so the failure goes back as the receiver would give it: from
			// the main thread, once the order's progress dialog is shown there.
			message.arg1 = SmsResultReceiver.getFailureCode();
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					message.sendToTarget();
				}
			});
		}
	}

	// 1104 when the data file is missing, 1000 when it exists
	public int checkCacheFile() {
		String dataPath = SdkConfig.getDataFilePath();
		File file = new File(dataPath);
		return !file.exists() ? 1104 : 1000;
	}

	public void flush() {
		SdkConfig.save();
	}
}

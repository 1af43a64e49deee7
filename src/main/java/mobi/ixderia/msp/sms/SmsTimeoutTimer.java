/*
 * Counts down a send timeout on its own thread. If it reaches zero without being cancelled, it
 * delivers a timeout code on the given Message and marks SmsResultReceiver finished, so a late
 * send result is ignored.
 */
package mobi.ixderia.msp.sms;

import android.os.Message;

import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;

public class SmsTimeoutTimer extends Thread {

	private final String TAG = "Timer";

	/**
	 * Static and shared: SmsResultReceiver sets it when a result comes, and SmsSender clears it
	 * before starting each timer.
	 */
	private static Boolean cancelled = false;

	private int remainingSeconds;

	private Message message;

	public SmsTimeoutTimer(int timeout, Message message) 
	{
		this.remainingSeconds = timeout;
		this.message = message;
	}

	public static void setCancelled(Boolean isCancelled) {
		cancelled = isCancelled;
	}

	@Override
	public void run() {
		super.run();

		// counts down once per second until the send result arrives or time runs out
		while (!cancelled && remainingSeconds > 0) 
		{
			SmsResultReceiver.finished = false;
			try {
				Thread.sleep(1000);
				remainingSeconds--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Example: a timeout of 3 sleeps three times, from 3 to 0, then sends 1114 when feeType is
		// 0. A cancel leaves the count above zero, and a negative timeout skips the loop, so
		// neither sends anything.
		if (remainingSeconds == 0) 
		{
			Logger.debug(TAG, "send message failed,is timeout ");
			SmsResultReceiver.finished = true;
			message.arg1 = this.getTimeoutCode();
			message.sendToTarget();
		}

	}

	private int getTimeoutCode() {
		int code = -1;
		switch (SdkConfig.feeType) {
		case 0:
			code = 1114;
			break;
		case 2:
			code = 1214;
			break;
		default:
			break;
		}
		return code;
	}
}

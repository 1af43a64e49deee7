/*
 * Carries one purchase flow's listener and its two handlers. showDialog shows the result through
 * PurchaseManager and records the last code. onBillingfinish resets shared state: it re-enables
 * SdkConfig, releases the lock, resets the bitmap cache and cancels the SMS timeout. It then
 * passes the stored code and extras to the listener, so setCode should come before it.
 * onInitFinish releases the lock and forwards the init code.
 */
package mobi.ixderia.smspurchase;

import android.os.Handler;

import java.util.HashMap;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.PurchaseManager;
import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.sms.SmsTimeoutTimer;

public class SmsOrderCallback {
	private static int instanceCount = 0;
	private int code = 0;
	private SGSMSListener listener = null;
	private Handler handler = null;
	private Handler responseHandler = null;
	/**
	 * This is a raw HashMap, set by showDialog or setExtras and handed unchanged to the listener.
	 */
	private HashMap extras = null;
	
	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}
	
	public void setExtras(HashMap values) {
		this.extras = values;
	}
	public SmsOrderCallback(SGSMSListener listener, Handler handler, Handler responseHandler) {
		this.listener = listener;
		this.handler = handler;
		this.responseHandler = responseHandler;		
	}
	
	public void showDialog(int state, HashMap extraData) {
		Logger.error("onDialogShow", "code="+state);
		// showDialog replaces extras but leaves code unchanged; the SGSMS failure paths pass null
		// here.
		extras = extraData;
		PurchaseManager.getInstance().showResult(state, this, handler, responseHandler,extraData);
		SdkConfig.setLastCode(state);
	}
		
	public void onBillingfinish() {
		
		Logger.error("onBillingfinish", "code="+code+"."+ErrorCodes.getReason(code));
		PurchaseManager.getInstance().resume();
		SdkConfig.setEnabled(true);
		//取消锁
		SdkConfig.unlock();
		BitmapCache.reset();
		SdkConfig.setLastCode(code);
		
		SmsTimeoutTimer.setCancelled(true);

		// The listener is called last, after the lock is released and the timeout is cancelled.
		listener.onBillingFinish(code, extras);

	}
	
	public void onInitFinish(int code) {
		Logger.error("onInitFinish", "code="+code+"."+ErrorCodes.getReason(code));
		// The lock is released before the listener hears the init result.
		SdkConfig.unlock();
		SdkConfig.setLastCode(this.code);

		listener.onInitFinish(code);
	}

}

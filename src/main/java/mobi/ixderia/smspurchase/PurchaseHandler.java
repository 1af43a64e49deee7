package mobi.ixderia.smspurchase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.sms.SmsResultReceiver;

/**
 * Dispatches TaskThread replies on the given looper: what 0 is init, 2 is order or auth, and 5 is
 * billing finished. msg.obj must be an SmsOrderCallback in each case.
 */
class PurchaseHandler extends Handler {
	final SGSMS smsPurchase;

	public PurchaseHandler(SGSMS smsPurchase, Looper looper) {
		super(looper);
		this.smsPurchase = smsPurchase;
	}

	@Override
	public void handleMessage(Message msg) {
		
		int code = msg.arg1;
		SmsOrderCallback proxy = (SmsOrderCallback) msg.obj;

		switch (msg.what) {
		case 0:
			PurchaseController.notifyInitResult(SGSMS.getHandler(smsPurchase), SGSMS.getResponseHandler(smsPurchase), proxy,
					code);
			
			break;
		case 2:
			 // Cleared before the order result is handled.
			 SmsResultReceiver.finished = false;
			PurchaseController.notifyOrderResult(SGSMS.getHandler(smsPurchase), SGSMS.getResponseHandler(smsPurchase),
					proxy, code);
			
			break;

		case 5:
			this.smsPurchase.unregisterReceiver(SdkConfig.getContext());
			System.out.println("SMSPurchase() code =" + proxy.getCode());
			proxy.onBillingfinish();
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}

package mobi.ixderia.smspurchase;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;

/**
 * Handles requests on TaskThread's looper: what 0 is init, 2 is order, and 7 sends an immediate
 * 1000 init reply.
 */
class RequestHandler extends Handler {
	final TaskThread taskThread;

	RequestHandler(TaskThread taskThread, Looper looper) {
		super(looper);
		this.taskThread = taskThread;
	}

	@Override
	public void handleMessage(Message msg) {
		
		SmsOrderCallback proxy = (SmsOrderCallback) msg.obj;
		Logger.debug("TaskThread", "ReqHandler Handler id:"
				+ Thread.currentThread().getId());
		Logger.debug("TaskThread",
				"ReqHandler Handler name:" + Thread.currentThread().getName());
		// Every request clears the flag. Only an order with nonzero arg1 sets it again.
		TaskThread.setAuthenticated(false);
		
		switch (msg.what) {
		case 0:
			taskThread.startInit(proxy);
			break;
		case 2:
			Logger.debug("TaskThread", "ORDER_REQUEST ");
			int code = msg.arg1;
			SdkConfig.setLastCode(-1);
			// arg1 0 runs auth first. Any other value skips auth and submits the order directly.
			if (code == 0) {
				this.taskThread.checkAuth(proxy);
			}
			else {
				TaskThread.setAuthenticated(true);
				this.taskThread.startOrder(proxy);
			}
			break;
		case 7:
			taskThread.sendResult(proxy, 1000);
			break;
		default:
			break;
		}
		super.handleMessage(msg);
	}
}

package mobi.ixderia.smspurchase;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.net.CrashLogger;
import mobi.ixderia.msp.order.OrderInfo;
import mobi.ixderia.msp.order.OrderSubmitter;
import mobi.ixderia.msp.parser.ParamParser;
import mobi.ixderia.msp.stats.PayReporter;

/**
 * Background thread for init and order requests. replyHandler must be set before any request runs.
 * orderInfo and authenticated are static and shared by all instances.
 */
public class TaskThread extends HandlerThread {

	private static OrderInfo orderInfo;
	Handler requestHandler;
	Handler replyHandler;
	private static boolean authenticated = false;

	public TaskThread(String name) {
		super(name);
	}

	public void setReplyHandler(Handler handler) {
		this.replyHandler = handler;
	}

	/**
	 * getLooper waits for the thread to start, so call this after start().
	 */
	public void init() {
		requestHandler = new RequestHandler(this, getLooper());
	}

	public Handler getRequestHandler() {
		if (requestHandler == null) {
			init();
		}

		return requestHandler;
	}

	/**
	 * Always replies 1000 as the init result.
	 */
	void startInit(SmsOrderCallback proxy) {
		Logger.debug("TaskThread", "init() called");
		CrashLogger.init(SdkConfig.getContext(), SdkConfig.getAppId(),
				SdkConfig.getChannelId(), SdkConfig.getCachedPackageName());
		PayReporter.payStage = 1;
		PayReporter.resetStartTime();
		SdkConfig.setLastCode(-1);
		Message msg = this.replyHandler.obtainMessage();
		msg.what = 0;
		msg.obj = proxy;
		msg.arg1 = 1000;
		msg.sendToTarget();
	}

	void sendResult(SmsOrderCallback proxy, int code) {
		Message msg = this.replyHandler.obtainMessage();
		msg.what = 0;
		msg.arg1 = code;
		msg.obj = proxy;
		msg.sendToTarget();
	}

	void checkAuth(SmsOrderCallback proxy) {
		Logger.debug("TaskThread", " enter auth  ");
		// One OrderInfo is created on first auth and reused by later orders.
		if (orderInfo == null) {
			orderInfo = new OrderInfo();
		}

		PayReporter.payStage = 2;
		PayReporter.resetStartTime();

		Boolean ret = ParamParser.checkAuth(orderInfo);

		// Success sets 1202, which makes notifyOrderResult open the payment screen. Failure
		// forwards whatever status code is current.
		if (ret) {
			ErrorCodes.setStatusCode(1202);
			Message msg = this.replyHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = ErrorCodes.getStatusCode();
			msg.obj = proxy;
			msg.sendToTarget();
		} else {
			Logger.error("TaskThread", "AuthManager checkAuth ret = null.code="
					+ ErrorCodes.getStatusCode());
			Message msg = this.replyHandler.obtainMessage();
			msg.what = 2;
			msg.arg1 = ErrorCodes.getStatusCode();
			msg.obj = proxy;
			msg.sendToTarget();
		}
	}

	/**
	 * The reply is built but not sent here. OrderSubmitter hands it to the SMS receiver and
	 * sender. arg1 holds the status code as of this moment.
	 */
	void startOrder(SmsOrderCallback proxy) {

		Logger.debug("TaskThread", " enter order  ");
		SdkConfig.setOrderFlag(false);
		Message m = this.replyHandler.obtainMessage();
		m.what = 2;
		m.arg1 = ErrorCodes.getStatusCode();
		m.obj = proxy;
		OrderSubmitter.submit(orderInfo, m);
	}

	public static OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public static boolean isAuthenticated() {
		return authenticated;
	}

	/**
	 * Returns the value just stored.
	 */
	static boolean setAuthenticated(boolean authenticated) {
		TaskThread.authenticated = authenticated;
		return authenticated;
	}

}

/*
 * Provides the single entry point for SMS item purchases. The constructor starts two threads.
 * TaskThread's request handler, handler, receives work, and a HandlerThread's looper drives
 * PurchaseHandler as responseHandler, which the task thread replies to. smsInit and orderInternal
 * check their arguments and the SdkConfig lock, then store the context and run
 * PurchaseController.initialize and setupAppInfo. If both succeed, they post a message with what 0
 * carrying an SmsOrderCallback to the task thread; on failure, the callback reports the state.
 * destroyInstance clears the static helpers, stops both threads and drops the singleton.
 */
package mobi.ixderia.smspurchase;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import java.util.HashMap;

import mobi.ixderia.msp.dialog.BitmapCache;
import mobi.ixderia.msp.dialog.PurchaseManager;
import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.net.CrashLogger;
import mobi.ixderia.msp.sms.SmsResultReceiver;
import mobi.ixderia.msp.sms.SmsSender;

public class SGSMS {

	
	private SmsResultReceiver smsReceiver = null;
	/**
	 * The field initializer builds this thread before the constructor body runs, which is where it
	 * is started.
	 */
	private TaskThread taskThread = new TaskThread("purchase-task");
	private HandlerThread handlerThread;
	private Handler handler;
	private Handler responseHandler;
	public static final String TAG = "SMSPurchase";
	
	/**
	 * getInstance creates the singleton lazily without synchronization, and destroyInstance sets
	 * it back to null.
	 */
	private static SGSMS instance;
	
	public static SGSMS getInstance(){
		if(instance == null){
			instance = new SGSMS();
		}
		return instance;
	}
	
	/*
	 * 注销所有的静态对象
	 */
	public static void destroyInstance(){
		Log.e("SGSMS","destroyInstance");
		SdkConfig.unInit();
		PurchaseController.unInit();
		CrashLogger.unInit();
		BitmapCache.uninit();
		// The threads are stopped with the instance; the next getInstance call builds a new
		// instance with new threads.
		if(instance != null){
			instance.taskThread.quit();
			instance.handlerThread.quit();
		}
		instance = null;
	}
	
	/**
	 * 设置应用的基本信息
	 * 
	 * @param appId
	 * @param appName
	 * @throws Exception
	 */
	public void setAppInfo(String appId, String appName) throws Exception {

		//如果AppId和AppName为null或者是空字符串，则抛出异常
		if ((appId == null) || (appName == null) || appId.trim().length() == 0	|| appName.trim().length() == 0) {
			// The values are checked after trimming, so an all-space appId is rejected; the
			// trimmed values are what get stored.
			throw new Exception("invalid app parameter, pls check it");
		}	
		Logger.init();
		
		SdkConfig.setAppIdAndName(appId.trim(), appName.trim());
	}
	
	/**
	 * mmIAP 模式下设置应用信息
	 * 
	 * @param channelId
	 * @param game_data
	 * @param cacheLevel
	 * @throws Exception
	 */
	public void setAppInfo(String channelId, HashMap<String ,String> game_data ,int cacheLevel) throws Exception {
		
		// 如果channelId或game_data为null或者为空，则抛出异常
		if ((channelId == null) || (game_data == null) || (channelId.trim().length() == 0)
				|| (game_data.size() == 0)) {
			throw new Exception("invalid app parameter, pls check it");
		}
		Logger.init();
		
		SdkConfig.setMMIap(channelId);//渠道
		// HashMap.get returns null for a missing key, and that null is passed straight to
		// SdkConfig; only VersionCode is guarded.
		SdkConfig.setAppIdAndName(game_data.get("AppName"), game_data.get("AppKey"));//游戏名称和代码
		SdkConfig.setHashValue(game_data.get("SFMD5"));
		SdkConfig.setModulus(game_data.get("Modulus"));
		SdkConfig.setDigest(game_data.get("MFSHA"));
		SdkConfig.setPackageName(game_data.get("PackageName"));
		SdkConfig.setAppVersion(game_data.get("AppVer"));//游戏版本
		//游戏版本号
		if(null != game_data.get("VersionCode")){
			// The value is parsed only when the key is present; "12" becomes 12, and a non-numeric
			// value throws NumberFormatException.
			SdkConfig.setVersionCode(Integer.parseInt(game_data.get("VersionCode").toString()));
		}
		SdkConfig.setClassName(game_data.get("ClassName"));//类名

		SdkConfig.setCacheLevel(cacheLevel);

	}
	
	/**
	 * The order matters: the HandlerThread must be started before getLooper can return its looper,
	 * and the reply handler is set on the task thread before its request handler is taken.
	 */
	private SGSMS(){
	    taskThread.start();
	    taskThread.init();
	      
	    handlerThread = new HandlerThread("Response-thread");
	    handlerThread.start();  
	    smsReceiver = new SmsResultReceiver();
	    responseHandler = new PurchaseHandler(this, handlerThread.getLooper());
	    taskThread.setReplyHandler(responseHandler);
	    handler = taskThread.getRequestHandler();
	}
		
	/**
	 * 获取支付错误描叙的详细信息
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String getDescription(int errorCode) {
		// Both lookups delegate to ErrorCodes.
		return ErrorCodes.getDescription(errorCode);
	}
	
	/**
	 * 获取支付结果错误码对应的原因
	 * 
	 * @param errorCode
	 * @return
	 */
	public static String getReason(int errorCode) {
		return ErrorCodes.getReason(errorCode);

	}
	/**
	 * 道具订购的初始化
	 * 
	 * @param context
	 * @param smsListener
	 * @throws Exception
	 */
	public synchronized void smsInit(Context context, SGSMSListener smsListener)throws Exception {

		// 检测context的正确性，如果为null或者非Acitivity子类实例，则抛出异常
		if ((context == null) || !(context instanceof Activity)) {
			throw new Exception("Context Object is null or Context Object is not instance of Activity");
		}
		// 检测OnSMSPurchaseListener的正确性，如果为null，则抛出异常
		if (smsListener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}
		// 已加锁时只提示用户，不再发起新的请求
		if (SdkConfig.isLock(0)) {
			Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。",Toast.LENGTH_SHORT).show();
		} else {
			// The context is stored only after the lock check passes; when locked, the method only
			// shows the toast and the listener is never called.
			SdkConfig.setContext(context);
			SmsOrderCallback smsOrderCallback = new SmsOrderCallback(
					smsListener, handler, responseHandler);
			// 用于短信结果的监听
			if (smsReceiver == null) {
				smsReceiver = new SmsResultReceiver();
			}
			SdkConfig.initDisplay();
			// initialize reports success as 0 and setupAppInfo as 1000; any other value goes to
			// onInitFinish and the init message is not sent.
			int state = PurchaseController.initialize(context);
			if (state != 0) {
				smsOrderCallback.onInitFinish(state);
			} else {
				state = PurchaseController.setupAppInfo(context);
				if (state != 1000) {
					smsOrderCallback.onInitFinish(state);
				} else {			
					SmsSender sender = new SmsSender();
					// When the cache check returns 1104, the saving dialog is shown and in auto
					// mode the cache is flushed, but the init message below is still sent.
					if (sender.checkCacheFile() == 1104) {
						PurchaseManager.getInstance().showSaving(handler,
								responseHandler, smsOrderCallback);
						if (SdkConfig.isAutoMode()) {
							sender.flush();
						}
					}
					// The task thread receives what 0 with the callback as obj, the same message
					// form that orderInternal sends.
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = smsOrderCallback;
					msg.sendToTarget();
				}
				
			}
		}
	
	}
	
	/**
	 * 道具订购
	 * @param context  调用的Activity
	 * @param smsPaycode  购买的code编号
	 * @param smsListener 支付完成的回调
	 * @throws Exception
	 */
	public void smsOrder(Context context, String smsPaycode, SGSMSListener smsListener) throws Exception{
		// The public overloads always pass a count of 1 and false for doPointsOrder; this one also
		// passes no user data.
		orderInternal(context, smsPaycode, 1, false, smsListener, null);
	}
	
	/**
	 * 道具订购
	 * @param context  调用的Activity
	 * @param smsPaycode  购买的Paycode编号
	 * @param smsListener 支付完成的回调
	 * @param extraData  App的Userdata 
	 * @throws Exception
	 */
	public void smsOrder(Context context, String smsPaycode, SGSMSListener smsListener, String extraData) throws Exception{
		orderInternal(context, smsPaycode, 1, false, smsListener, extraData);
	}
	
	/**
	 * The method is synchronized on the instance, so two orders cannot interleave their writes to
	 * the static SdkConfig state.
	 */
	private synchronized void orderInternal(Context context, String smsPaycode,
			int orderCount, boolean doPointsOrder,
			SGSMSListener smsListener, String extraData) throws Exception {
		
		Logger.debug(TAG, "enter order ");		
		if ((context == null) || !(context instanceof Activity)) {
			throw new Exception("Context Object is null or Context Object is not instance of Activity");
		}
		
		// 重新注册短信结果的接收器
		registerReceiver(context);
		
		// These checks come after registerReceiver, so a throw from here leaves the receiver
		// registered on the context.
		if (smsListener == null) {
			throw new Exception("OnPurchaseListener Object is null");
		}
		if (smsPaycode == null || smsPaycode.trim().length() == 0) {
			throw new Exception("Paycode is null");
		}
		if (orderCount <= 0) {
			throw new Exception("orderCout must be greater than 0 ");
		}
		// The length is tested after trimming, so up to 16 characters pass; the error message
		// reports the untrimmed length.
		if (extraData != null && extraData.trim().length() > 16) {
			throw new Exception("UserData Error! UserData's length must be less than 16." +
					"You have input " + extraData.length() + " bytes");
		}	
		if (extraData == null) {
			// A null extraData stores an empty string, so user data from an earlier order is not
			// carried forward.
			SdkConfig.setUserData("");
		} else {
			SdkConfig.setUserData(extraData);
		}
		
		// 已加锁时只提示用户，不再发起新的订购
		if (SdkConfig.isLock(2)) {
			Toast.makeText(context, "尊敬的用户，已有其他支付请求正在发送。",Toast.LENGTH_SHORT).show();
		} else {
			Logger.debug(TAG, "enter order 1");	
			SdkConfig.setContext(context);
			
			// The paycode is stored through setChannel and the order count through setMode.
			SdkConfig.setChannel(smsPaycode);
			
			SdkConfig.setMode(orderCount);
			
			SdkConfig.initDisplay();
			SmsOrderCallback smsOrderCallback = new SmsOrderCallback(
					smsListener, handler, responseHandler);

			// 用于短信结果的监听
			if (smsReceiver == null) {
				smsReceiver = new SmsResultReceiver();
			}
			
			// Unlike smsInit, failures here go to showDialog with null extras instead of
			// onInitFinish.
			int state = PurchaseController.initialize(context);
			if (state != 0) {						
				smsOrderCallback.showDialog(state,null);			
			}
			else {
				state = PurchaseController.setupAppInfo(context);
				if (state != 1000) {					
					smsOrderCallback.showDialog(state,null);
				}
				else{
					//处理订购流程
					String tradeId = SdkConfig.buildTradeId();
					// The trade id is built only after both setup checks have passed.
					SdkConfig.setTradeId(tradeId);
					// This sends the same what 0 message form as smsInit, now for an order with
					// the trade id already set.
					Message msg = handler.obtainMessage();
					msg.what = 0;
					msg.obj = smsOrderCallback;
					msg.sendToTarget();
					
					Logger.debug(TAG, "leave order ");	
				}				
			}	
		}	

	}

	/**
	 * 注册smsResultReceiver
	 * @param context
	 */
	public void registerReceiver(Context context) {
		// One filter covers both the send and delivery result actions; it is registered again on
		// every order.
		IntentFilter filter = new IntentFilter(SmsResultReceiver.SEND_ACTION);		
		filter.addAction(SmsResultReceiver.DELIVERED_ACTION);		
		context.registerReceiver(smsReceiver, filter);
	}
	
	public void unregisterReceiver(Context context) {
		// Android throws IllegalArgumentException when unregistering a receiver that is not
		// registered, and a freshly created receiver never is.
		if (smsReceiver == null) {
			smsReceiver = new SmsResultReceiver();
		}
		context.unregisterReceiver(smsReceiver);
	}

	/**
	 * 获取任务线程的Handler
	 * @param smsTool
	 * @return
	 */
	static Handler getHandler(SGSMS smsTool) {
		// These package-level accessors give other classes in this package both handlers of a
		// given instance.
		return smsTool.handler;
	}
	
	/**
	 * 获取响应线程的Handler
	 * @param smsTool
	 * @return
	 */
	static Handler getResponseHandler(SGSMS smsTool) {
		return smsTool.responseHandler;
	}

	public void setDebug(boolean debug, String smsNumber) {
		// The debug flag and the number are static SdkConfig fields, so they apply to all later
		// orders.
		SdkConfig.mDebug = debug;
		if(debug){
			SdkConfig.smsNumber = smsNumber;
		}else{
			// In debug mode the given number is used; otherwise a fixed value overwrites it.
			SdkConfig.smsNumber = "1065842410";
		}
		
		
	}
}

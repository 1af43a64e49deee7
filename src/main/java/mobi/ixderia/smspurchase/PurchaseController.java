package mobi.ixderia.smspurchase;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import mobi.ixderia.msp.crypto.DesUtil;
import mobi.ixderia.msp.crypto.Initializer;
import mobi.ixderia.msp.dialog.PurchaseManager;
import mobi.ixderia.msp.log.AppInfo;
import mobi.ixderia.msp.log.LogWriter;
import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.log.SimChecker;
import mobi.ixderia.msp.parser.ParamParser;
import mobi.ixderia.msp.resource.ResourceReader;
import mobi.ixderia.msp.stats.PayReporter;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Static entry points for the SMS purchase flow. State lives in SdkConfig and the static mInit
 * flag, so there is one configuration per process.
 */
public class PurchaseController {
	private static final String TAG = PurchaseController.class.getSimpleName();
	private static boolean mInit = false;

	public static void unInit() {
		mInit = false;
	}

	/**
	 * Returns 0 on success. Returns 1200 when the IAP resource is missing, unparsable or lacks
	 * required tags. Returns 1105 when parsing succeeds but the SIM check fails. Once a call
	 * succeeds, later calls return 0 without reading anything.
	 */
	public static int initialize(Context context) {

		if (mInit) {
			return 0;
		}

		LogWriter.setPackageName(context.getPackageName());
		SdkConfig.setChannel(AppInfo.getChannel(context));
		// Runs before parsing so the ready test at the end sees this call's SIM result.
		SdkConfig.setReady(SimChecker.isChinaMobileSim(context));
		Initializer.init();
		String iapXml = ResourceReader.readAssetFile(SdkConfig.getMMIap());

		// mInit stays false here, so the next call tries again.
		if (iapXml == null) {
			SdkConfig.setSmsEnabled(true);
			return 1200;
		}
		String smsXml = ParamParser.parse(iapXml);

		// An empty parse result counts as a successful init with SMS enabled, and the XML tags are
		// never read.
		if (smsXml == null || smsXml.trim().length() <= 0) {
			SdkConfig.setSmsEnabled(true);
			mInit = true;
			return 0;
		}
		SdkConfig.setSmsEnabled(false);
		try {
			String tmp;
			// One ProgramId plus one channel gives 3. Channelcode adds nothing, so it is optional.
			// Repeated tags also add, e.g. three ProgramId tags reach 3.
			int count = 0;
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			byte[] content = iapXml.getBytes();
			ByteArrayInputStream iapinput = new ByteArrayInputStream(content);
			parser.setInput(iapinput, "utf-8");
			int event = parser.getEventType();

			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					tmp = parser.getName();

					if ("ProgramId".equals(tmp)) {
						String aProgramId = parser.nextText();
						Logger.debug(TAG, "aProgramId = " + aProgramId);
						SdkConfig.setProgramId(DesUtil.decryptString(aProgramId));
						Logger.debug(TAG, "aProgramId = " + DesUtil.decryptString(aProgramId));
						count++;
					} else if ("channel".equals(tmp)) {
						String achannel = parser.nextText();
						Logger.debug(TAG, "achannel = " + achannel);
						SdkConfig.setChannelId(achannel);
						count += 2;
					} else if ("Channelcode".equals(tmp)) {
						String achannel = parser.nextText();
						Logger.debug(TAG, "aChannelcode = " + achannel);
						SdkConfig.setChannelCode(DesUtil.decryptString(achannel));
						Logger.debug(TAG, "aProgramId = " + DesUtil.decryptString(achannel));
					}

					break;

				default:
					break;
				}
				event = parser.next();
			}

			// SdkConfig values set by tags already read are kept on this failure.
			if (count != 3) {
				return 1200;
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
			return 1200;
		} catch (IOException e) {
			e.printStackTrace();
			return 1200;
		}

		if (!SdkConfig.getReady()) {
			return 1105;
		}
		mInit = true;
		return 0;
	}

	/**
	 * Returns 1101 if the app id or the app name is blank, otherwise 1000 after storing both and
	 * refreshing the ready flag.
	 */
	public static int setupAppInfo(Context context) {
		String appId = SdkConfig.getAppId();
		String appName = SdkConfig.getAppName();

		if (appId == null || appId.trim().length() == 0) {
			Logger.error("PurchaseInternal", "appid is null");
			return 1101;
		}

		if (appName == null || appName.trim().length() == 0) {
			Logger.error("PurchaseInternal", "appkey is null");
			return 1101;
		}

		SdkConfig.setAppIdAndName(appId, appName);
		SdkConfig.setReady(SimChecker.isChinaMobileSim(context));
		return 1000;
	}

	/**
	 * Reports the init event, then routes by SdkConfig.initMode. Mode 0 calls the callback, and
	 * mode 2 posts what 2 with arg1 0 whatever code is. Other modes report nothing.
	 */
	public static void notifyInitResult(Handler requestHandler, Handler responseHandler, SmsOrderCallback callback, int code) {

		PayReporter.resetEndTime();
		PayReporter.reportEvent();
		switch (SdkConfig.initMode) {
		case 0:
			// With no ready SIM in auto mode, the callback gets 1000 rather than code.
			if (!SdkConfig.getReady() && SdkConfig.isAutoMode()) {
				callback.onInitFinish(1000);
				break;
			}

			callback.onInitFinish(code);
			break;

		case 2:

			if (code == 1000) {
				Message err = requestHandler.obtainMessage();
				err.what = 2;
				err.obj = callback;
				err.arg1 = 0;
				err.sendToTarget();
			} else {
				Message err = requestHandler.obtainMessage();
				err.what = 2;
				err.obj = callback;
				err.arg1 = 0;
				err.sendToTarget();
			}

			break;

		default:
			break;
		}
	}

	/**
	 * The code is stored as the last code first. 1001 and 1214 show a dialog with pay code and trade
	 * id. 1202, which checkAuth sets on success, opens the payment screen on the shared order
	 * info.
	 */
	public static void notifyOrderResult(Handler requestHandler, Handler responseHandler, SmsOrderCallback proxy, int code) {
		SdkConfig.setLastCode(code);

		if (1001 == code || 1214 == code ) {
			HashMap<String, String> aMap = new HashMap<>();
			aMap.put("Paycode", SdkConfig.getChannel());
			aMap.put("TradeID",SdkConfig.getTradeId());
			proxy.showDialog(code, aMap);
		} else if (code == 1202) {
			
			PurchaseManager aPurchaseManager = PurchaseManager.getInstance();
			aPurchaseManager.showPayment(requestHandler, responseHandler, proxy, TaskThread.getOrderInfo());

		} else {
			// Other codes show the dialog with an empty map when authenticated, else with null.
			HashMap aMap = null;
			if (TaskThread.isAuthenticated()) {
				aMap = new HashMap<>();
			}

			Logger.error("PurchaseInternal", " order fail =" + code);
			proxy.showDialog(code, aMap);
		}
		// Reporting runs after every branch.
		PayReporter.resetEndTime();
		PayReporter.reportEvent();
	}
}

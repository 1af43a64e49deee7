package mobi.ixderia.msp.order;

import android.os.Message;

import mobi.ixderia.msp.crypto.DesUtil;
import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.log.SignatureUtil;
import mobi.ixderia.msp.sms.SmsResultReceiver;
import mobi.ixderia.msp.sms.SmsSender;

public class OrderSubmitter {
	static final String TAG = OrderSubmitter.class.getSimpleName();

	public static void submit(OrderInfo orderInfo, Message m) {
		SmsSender smsSender = new SmsSender();
		// Registered before sending so a result arriving during sendSms finds the message.
		SmsResultReceiver.setResultMessage(m);
		
		/**获取programid*/
		String programid  = SdkConfig.stripNonDigits(SdkConfig.getProgramId());
		// An empty digit string, or a value above Long.MAX_VALUE (19 digits), throws
		// NumberFormatException. This applies to all five ids, and nothing here catches it.
		long programid_long = Long.parseLong(programid);
		String programid_64 = SdkConfig.encodeBase36(programid_long);
		Logger.error(TAG, "programid =" + programid_64);
		/**获取渠道号*/
		String channelid = SdkConfig.stripNonDigits(SdkConfig.getChannelId());
		long channelid_long = Long.parseLong(channelid);
		String channelid_64 = SdkConfig.encodeBase36(channelid_long);
		Logger.error(TAG, "channelid =" + channelid_64);
		/**获取imei*/
		String imei = SdkConfig.stripNonDigits(SdkConfig.getImei());
		long imei_long = Long.parseLong(imei);
		String imei_64 = SdkConfig.encodeBase36(imei_long);
		/**获取imsi*/
		String imsi = SdkConfig.stripNonDigits(SdkConfig.getImsi());
		long imsi_long = Long.parseLong(imsi);
		String imsi_64 = SdkConfig.encodeBase36(imsi_long);
		/**获取paycode*/
		String paycode = SdkConfig.stripNonDigits(SdkConfig.getChannel());
		long paycode_long = Long.parseLong(paycode);
		String paycode_64 = SdkConfig.encodeBase36(paycode_long);
		Logger.error(TAG, "paycode =" + paycode_64);
		String timeSeed = SdkConfig.getTimeSeed();
		/**获取userdata*/
		String userData = SdkConfig.getUserData();
		Logger.error(TAG, "userdata =" + userData);
		
		// Arguments are positional. imei and imsi go in their encoded forms.
		String message = DesUtil.buildMessage(
				timeSeed, 
				programid_64, channelid_64, 
				paycode_64, SdkConfig.getTradeId(),
				SdkConfig.getAppName(), imei_64, imsi_64,
				SignatureUtil.getPublicKey(), 
				userData);
				
		Logger.error(TAG, "amessage =" + message);
		// The same message m carries the result back to PurchaseHandler as what 2.
		smsSender.sendSms(message, m);
	}
}

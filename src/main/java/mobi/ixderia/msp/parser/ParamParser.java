package mobi.ixderia.msp.parser;

import java.io.StringReader;
import java.util.HashMap;

import mobi.ixderia.msp.dialog.DialogItem;
import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.order.OrderInfo;
import mobi.ixderia.msp.order.PayInfo;
import mobi.ixderia.smspurchase.ErrorCodes;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Reads the paycode list of the IAP config, &lt;PayCode code="" name="" price=""/&gt; elements,
 * and checks orders against it.
 */
public class ParamParser {
	private static final String TAG = "ParamParser";
	// paycode -> {name, price}
	private static HashMap<String, String[]> payCodes = new HashMap<>();

	/**
	 * Returns the paycodes of the document joined by ",", or "" when it lists none.
	 */
	public static String parse(String iapXml) {
		payCodes = new HashMap<>();
		StringBuilder codes = new StringBuilder();
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(new StringReader(iapXml));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && "PayCode".equals(parser.getName())) {
					String code = parser.getAttributeValue(null, "code");
					payCodes.put(code, new String[] { parser.getAttributeValue(null, "name"),
							parser.getAttributeValue(null, "price") });
					if (codes.length() > 0) {
						codes.append(',');
					}
					codes.append(code);
				}
				event = parser.next();
			}
		} catch (Exception e) {
			Logger.error(TAG, "paycode list unreadable: " + e);
		}
		return codes.toString();
	}

	/**
	 * Puts the current paycode's name and price into the order's PayInfo. An unknown paycode sets
	 * status 1203 and returns false.
	 */
	public static boolean checkAuth(OrderInfo orderInfo) {
		String[] item = payCodes.get(SdkConfig.getChannel());
		if (item == null) {
			Logger.error(TAG, "unknown paycode " + SdkConfig.getChannel());
			ErrorCodes.setStatusCode(1203);
			return false;
		}
		PayInfo payInfo = new PayInfo();
		addItem(payInfo, "ProductName", "道具名称：", item[0]);
		addItem(payInfo, "Price", "价格：", item[1] + "元");
		orderInfo.setPayInfo(payInfo);
		return true;
	}

	private static void addItem(PayInfo payInfo, String key, String label, String value) {
		DialogItem dialogItem = new DialogItem();
		dialogItem.key = key;
		dialogItem.label = label;
		dialogItem.mValue = value;
		payInfo.addName(key);
		payInfo.putItem(key, dialogItem);
	}
}

package mobi.ixderia.smspurchase;

import java.util.HashMap;

/**
 * Purchase callbacks. The extras map in onBillingFinish may be null, and TRADEID and PAYCODE are
 * its keys.
 */
public interface SGSMSListener {
	
	/**
	 * 保存在hashMap中的交易ID的键
	 */
	public static final String TRADEID = "TradeID";

	/**
	 * 保存在hashMap中的Paycode的键
	 */
	public static final String PAYCODE = "Paycode";

	/**
	 * 该方法将在短信订购的初始化结束之后被回调
	 * 
	 * @param errorCode
	 *            错误码
	 */
	public void onInitFinish(int errorCode);
	/**
	 * 在进行完成失败或者成功的请求之后,SDK将调用本方法
	 * 
	 * @param state
	 *            错误码
	 * @param extraData
	 *            携带数据的HashMap
	 */
	public void onBillingFinish(int state, HashMap extraData);

}

package mobi.ixderia.msp.order;

/**
 * Order state. type is always 1, and cached has no setter, so isCached returns false. Strings
 * default to empty, but channelCode stays null until set.
 */
public class OrderInfo {
	private String orderDesc = "";
	private boolean cached = false;
	private String remark = "";
	private boolean confirm = true;
	private boolean autoPay = false;

	private final int type = 1;
	private PayInfo mPayInfo;
	private boolean paying = false;
	private String userId = "";
	private String channelCode;
	private String tradeId = "";
	private int orderCount = 1;
	private boolean multiSubs = false;
	
	public PayInfo getPayInfo() {
		return mPayInfo;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.mPayInfo = payInfo;
	}
	public void setOrderDesc(String orderDesc) {
		this.orderDesc = orderDesc;
	}

	public void setConfirm(boolean confirm) {
		this.confirm = confirm;
	}

	public boolean isCached() {
		return this.cached;
	}

	public int getType() {
		return type;
	}
	public int getOrderCount() {
		return orderCount;
	}
	public boolean isMultiSubs() {
		return multiSubs;
	}
	public void setChannelCode(String channelcode) {
		this.channelCode = channelcode;
		
	}

}

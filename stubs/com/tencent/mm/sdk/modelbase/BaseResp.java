// Stand-in for the WeChat SDK's response: the error code, text and transaction of WeChat's reply.
package com.tencent.mm.sdk.modelbase;

public class BaseResp {

	public interface ErrCode {
		int ERR_OK = 0;
		int ERR_USER_CANCEL = -2;
		int ERR_AUTH_DENIED = -4;
	}

	public int errCode;
	public String errStr;
	public String transaction;

	@Override
	public String toString() {
		return "BaseResp errCode=" + errCode + " errStr=" + errStr + " transaction=" + transaction;
	}
}

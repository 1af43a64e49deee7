// Stand-in for the WeChat SDK's request base: a request writes its fields into the bundle handed to WeChat.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseReq {

	public String transaction;

	public abstract int getType();

	public void toBundle(Bundle bundle) {
		bundle.putInt("wx_type", getType());
		bundle.putString("wx_transaction", transaction);
	}
}

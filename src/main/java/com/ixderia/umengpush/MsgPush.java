package com.ixderia.umengpush;

import android.app.Activity;

import com.umeng.message.PushAgent;

public class MsgPush {

	private PushAgent mPushAgent = null;

	public MsgPush(Activity a) {
		mPushAgent = PushAgent.getInstance(a);
	}

	/**
	 * 开启推送，消息交给 SoulService
	 */
	public void init() {
		mPushAgent.setPushIntentServiceClass(SoulService.class);
		mPushAgent.enable();
	}

	public void realse() {
		mPushAgent.disable();
	}
}

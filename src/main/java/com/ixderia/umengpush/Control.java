/*
 * Holds one static MsgPush: init builds and starts it, and relasePush releases it only if init has
 * already run.
 */
package com.ixderia.umengpush;

import android.app.Activity;

public class Control {

	private static MsgPush mPush = null;

	public static void init(Activity a) {
		initUMengPush(a);
	}

	private static void initUMengPush(Activity a) {
		mPush = new MsgPush(a);
		mPush.init();
	}

	public static void relasePush() {
		if (mPush != null) {
			mPush.realse();
		}
	}
}

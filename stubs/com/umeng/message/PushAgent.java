// Stand-in for Umeng push: one agent per process (the context is not needed here) that keeps whether push is on and which intent service gets the messages.
package com.umeng.message;

import android.content.Context;

import org.android.agoo.client.BaseIntentService;

public class PushAgent {

	private static PushAgent instance = null;

	private boolean enabled = false;
	private Class<? extends BaseIntentService> serviceClass = null;

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void enable() {
		enabled = true;
		System.out.println("push <- enable, service " + serviceClass);
	}

	public void disable() {
		enabled = false;
		System.out.println("push <- disable");
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setPushIntentServiceClass(Class<? extends BaseIntentService> clazz) {
		serviceClass = clazz;
	}

	public Class<? extends BaseIntentService> getPushIntentServiceClass() {
		return serviceClass;
	}
}

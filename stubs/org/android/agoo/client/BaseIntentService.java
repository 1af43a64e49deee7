// Stand-in for the agoo push client's intent service: hands each intent to one of its four callbacks, chosen by the intent's action.
package org.android.agoo.client;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class BaseIntentService extends IntentService {

	public static final String ACTION_ERROR = "org.android.agoo.client.ERROR";
	public static final String ACTION_REGISTERED = "org.android.agoo.client.REGISTERED";
	public static final String ACTION_UNREGISTERED = "org.android.agoo.client.UNREGISTERED";
	/** errorId for ACTION_ERROR, registrationId for the two others */
	public static final String EXTRA_ID = "id";

	public BaseIntentService() {
		super("BaseIntentService");
	}

	/**
	 * Any other intent (no action or another one) is a push message.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null) {
			return;
		}
		String action = intent.getAction();
		if (ACTION_ERROR.equals(action)) {
			onError(this, intent.getStringExtra(EXTRA_ID));
		} else if (ACTION_REGISTERED.equals(action)) {
			onRegistered(this, intent.getStringExtra(EXTRA_ID));
		} else if (ACTION_UNREGISTERED.equals(action)) {
			onUnregistered(this, intent.getStringExtra(EXTRA_ID));
		} else {
			onMessage(this, intent);
		}
	}

	protected abstract void onError(Context context, String errorId);

	protected abstract void onMessage(Context context, Intent intent);

	protected abstract void onRegistered(Context context, String registrationId);

	protected abstract void onUnregistered(Context context, String registrationId);
}

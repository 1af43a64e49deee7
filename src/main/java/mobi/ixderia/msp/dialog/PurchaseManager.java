/*
 * A lazily created singleton that forwards payment-flow requests to one DialogManager built on
 * SdkConfig's context. Each show method casts that context to an Activity and does nothing if the
 * activity is finishing. Otherwise it copies the handlers, callback and order into the manager
 * before requesting the dialog, so later dialogs read whatever values were set last.
 */
package mobi.ixderia.msp.dialog;

import android.app.Activity;
import android.os.Handler;

import java.util.HashMap;

import mobi.ixderia.smspurchase.SmsOrderCallback;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.order.OrderInfo;

public class PurchaseManager
{
	private static PurchaseManager instance = null;

	public static PurchaseManager getInstance()
	{
		if(instance == null)
		{
			instance = new PurchaseManager();
		}
		return instance;
	}

	private PurchaseManager()
	{
		// SdkConfig must hold a context before the first getInstance call, because the manager is
		// built from it here and never rebuilt.
		dialogManager = new DialogManager(SdkConfig.getContext());
	}

	private DialogManager dialogManager;

	public void showOrder(OrderInfo orderInfo)
	{
		// The context must be an Activity; any other Context makes this cast throw
		// ClassCastException.
		Activity activity = (Activity)SdkConfig.getContext();
		if(!activity.isFinishing())
		{
			// Only the order is replaced. The handlers and callback from the last showPayment or
			// showResult call stay in use.
			dialogManager.setOrderInfo(orderInfo);
			dialogManager.showProgress();
		}
	}

	public void showPayment(Handler dialogHandler, Handler resultHandler, SmsOrderCallback listener,
							OrderInfo orderInfo)
	{
		Activity activity = (Activity)SdkConfig.getContext();
		if(!activity.isFinishing())
		{
			dialogManager.setResultHandler(resultHandler);
			dialogManager.setDialogHandler(dialogHandler);
			dialogManager.setListener(listener);
			dialogManager.setOrderInfo(orderInfo);
			dialogManager.showPurchase();
		}
	}

	/**
	 * Closes the progress dialog first and stores the code on the callback before handing both to
	 * the manager.
	 */
	public void showResult(int code, SmsOrderCallback listener, Handler dialogHandler, Handler resultHandler,
						   HashMap data)
	{
		Activity activity = (Activity)SdkConfig.getContext();
		if(!activity.isFinishing())
		{
			dialogManager.dismissProgress();
			listener.setCode(code);
			dialogManager.setResultHandler(resultHandler);
			dialogManager.setDialogHandler(dialogHandler);
			dialogManager.setListener(listener);
			dialogManager.showResult(code);
		}
	}

	public void pause()
	{
		// Pause closes only the progress dialog, while resume closes every dialog.
		dialogManager.dismissProgress();
	}

	public void resume()
	{
		dialogManager.dismissAll();
	}

	/**
	 * Sets the handlers and callback and then shows the splash dialog; no order is set on this
	 * path.
	 */
	public void showSaving(Handler dialogHandler, Handler resultHandler, SmsOrderCallback listener)
	{
		Activity activity = (Activity)SdkConfig.getContext();
		if(!activity.isFinishing())
		{
			dialogManager.setResultHandler(resultHandler);
			dialogManager.setDialogHandler(dialogHandler);
			dialogManager.setListener(listener);
			dialogManager.showSplash();
		}
	}
}

/*
 * Back handler for the saving dialog. Unless the activity is finishing, it reports an event and
 * restores the pay stage saved when the saving dialog opened. It then reopens the purchase dialog
 * with TaskThread's current order and closes the saving dialog.
 */
package mobi.ixderia.msp.dialog;

import android.app.Activity;
import android.view.View;

import mobi.ixderia.smspurchase.TaskThread;
import mobi.ixderia.msp.log.Logger;
import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.stats.PayReporter;

class SavingBackClickListener implements View.OnClickListener
{
	final SavingDialog dialog;

	SavingBackClickListener(SavingDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		Activity activity = (Activity)SdkConfig.getContext();
		if(activity.isFinishing())
		{
			Logger.error("SavingDialog", "Activity is finished!");
		}
		else
		{
			// The seed is set before reportEvent, and the saved stage is put back only after
			// reportEvent returns.
			SdkConfig.setTokenSeed("3");
			PayReporter.reportEvent();
			PayReporter.payStage = SdkConfig.getSavedPayStage();
			PurchaseManager purchaseManager = PurchaseManager.getInstance();
			purchaseManager.showPayment(dialog.dialogHandler, dialog.resultHandler, dialog.listener, TaskThread.getOrderInfo());
			dialog.dismiss();
			dialog.dialogManager.dismissSaving();
		}
	}
}

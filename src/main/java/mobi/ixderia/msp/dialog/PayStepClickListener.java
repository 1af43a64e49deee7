package mobi.ixderia.msp.dialog;

import android.view.View;

import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.stats.PayReporter;

class PayStepClickListener implements View.OnClickListener
{
	final PurchaseDialog dialog;

	PayStepClickListener(PurchaseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// Saves the current stage before overwriting it with 4, so the Saving
		// dialog's buttons can restore it.
		SdkConfig.setSavedPayStage(PayReporter.payStage);
		SdkConfig.setTokenSeed("1");
		PayReporter.payStage = 4;
		PayReporter.reportEvent();
		dialog.dialogManager.showSaving();
		dialog.dialogManager.dismissPurchase();
	}
}

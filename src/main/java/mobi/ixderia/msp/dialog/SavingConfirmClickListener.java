/*
 * Confirm handler for the saving dialog. It closes every dialog, reports an event and restores the
 * saved pay stage. Then it sends the callback, with code 1201 and extras cleared, to the result
 * handler.
 */
package mobi.ixderia.msp.dialog;

import android.os.Message;
import android.view.View;

import mobi.ixderia.msp.log.SdkConfig;
import mobi.ixderia.msp.stats.PayReporter;

class SavingConfirmClickListener implements View.OnClickListener
{
	final SavingDialog dialog;

	SavingConfirmClickListener(SavingDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dialogManager.dismissAll();
		SdkConfig.setTokenSeed("2");
		PayReporter.reportEvent();
		PayReporter.payStage = SdkConfig.getSavedPayStage();
		dialog.listener.setCode(1201);
		dialog.listener.setExtras(null);
		Message msg = dialog.resultHandler.obtainMessage();
		msg.what = 5;
		msg.obj = dialog.listener;
		msg.sendToTarget();
	}
}

/*
 * Handles a click on the purchase dialog's order action. It sets the reporting stage and posts a
 * message with the order count and multi-subscription flag to the dialog handler. Then it asks
 * PurchaseManager to show the order and closes this dialog.
 */
package mobi.ixderia.msp.dialog;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import mobi.ixderia.msp.stats.PayReporter;

class OrderClickListener implements View.OnClickListener
{
	final PurchaseDialog dialog;

	OrderClickListener(PurchaseDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		PayReporter.resetStartTime();
		PayReporter.payStage = 3;
		Bundle bundle = new Bundle();
		bundle.putInt("OrderCount", dialog.orderInfo.getOrderCount());
		bundle.putBoolean("multiSubs", dialog.orderInfo.isMultiSubs());
		Message msg = dialog.dialogHandler.obtainMessage();
		msg.what = 2;
		msg.obj = dialog.listener;
		msg.arg1 = 1;
		msg.setData(bundle);
		msg.sendToTarget();
		PurchaseManager.getInstance().showOrder(dialog.orderInfo);
		dialog.dismiss();
	}
}

/*
 * Confirm handler for a result dialog, with the same steps as the back handler. The callback, code
 * unchanged, goes to the result handler, and all dialogs close.
 */
package mobi.ixderia.msp.dialog;

import android.os.Message;
import android.view.View;

class PurchaseConfirmClickListener implements View.OnClickListener
{
	final ResultDialog dialog;

	PurchaseConfirmClickListener(ResultDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.selectedIndex = dialog.listener.getCode();
		dialog.listener.setCode(dialog.selectedIndex);
		Message msg = dialog.resultHandler.obtainMessage();
		msg.what = 5;
		msg.obj = dialog.listener;
		msg.sendToTarget();
		dialog.dialogManager.dismissAll();
	}
}

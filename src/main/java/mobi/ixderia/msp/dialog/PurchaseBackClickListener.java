/*
 * Back handler for a result dialog. It writes the callback's code back unchanged, sends the
 * callback to the result handler, then closes every dialog through the manager.
 */
package mobi.ixderia.msp.dialog;

import android.os.Message;
import android.view.View;

class PurchaseBackClickListener implements View.OnClickListener
{
	final ResultDialog dialog;

	PurchaseBackClickListener(ResultDialog dialog)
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

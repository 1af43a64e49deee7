/*
 * Saving screen built like the result screen, from its style's first child and size. Its back
 * button returns to the purchase dialog, and its confirm button ends the flow with a result code.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.view.View;

public class SavingDialog extends BaseDialog
{
	private final String TAG = "SavingDialog";

	public SavingDialog(Context context, ViewStyle viewStyle, int theme, DialogManager dialogManager)
	{
		super(context, viewStyle, theme, dialogManager);
		// Listeners are created in the constructor so they already exist when show builds the
		// button views that use them.
		initListeners();
	}

	public SavingDialog(Context context, ViewStyle viewStyle, DialogManager dialogManager)
	{
		super(context, viewStyle, dialogManager);
		initListeners();
	}

	private void initListeners()
	{
		confirmClickListener = new SavingConfirmClickListener(this);
		backClickListener = new SavingBackClickListener(this);
	}

	@Override
	protected View createContentView()
	{
		Object key = style.getChildNames().get(0);
		ViewStyle viewStyle = (ViewStyle)style.getChildren().get(key);
		mWidth = style.getWidth();
		mHeight = style.getHeight();
		View view = buildView(viewStyle);
		return view;
	}
}

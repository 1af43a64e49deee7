/*
 * Result screen built from the first child of its style and sized by the style's own width and
 * height. Both of its buttons send the callback to the result handler and close all dialogs.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.view.View;

public class ResultDialog extends BaseDialog
{
	/**
	 * Set by the button handlers to the callback's code at the moment of the click.
	 */
	int selectedIndex;

	public ResultDialog(Context context, ViewStyle viewStyle, DialogManager dialogManager)
	{
		super(context, viewStyle, dialogManager);
		initListeners();
	}

	public ResultDialog(Context context, ViewStyle viewStyle, int theme, DialogManager dialogManager)
	{
		super(context, viewStyle, theme, dialogManager);
		initListeners();
	}

	private void initListeners()
	{
		confirmClickListener = new PurchaseConfirmClickListener(this);
		backClickListener = new PurchaseBackClickListener(this);
	}

	@Override
	protected View createContentView()
	{
		// Only the first named child becomes the content; any other children of the root style are
		// ignored.
		Object key = style.getChildNames().get(0);
		ViewStyle viewStyle = (ViewStyle)style.getChildren().get(key);
		mWidth = style.getWidth();
		mHeight = style.getHeight();
		View view = buildView(viewStyle);
		return view;
	}
}

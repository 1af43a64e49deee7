/*
 * Splash screen built from its style's first child, like the other dialogs, which closes itself
 * through the manager about three seconds after show. It sets no button listeners, so any back or
 * confirm nodes in its style get none.
 */
package mobi.ixderia.msp.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;

public class SplashDialog extends BaseDialog
{
	private final String TAG = "SplashDialog";
	private Drawable backgroundDrawable;
	private Drawable logoDrawable;

	public SplashDialog(Context context, ViewStyle viewStyle, int theme, DialogManager dialogManager)
	{
		super(context, viewStyle, theme, dialogManager);
		backgroundDrawable = null;
		logoDrawable = null;
	}

	public SplashDialog(Context context, ViewStyle viewStyle, DialogManager dialogManager)
	{
		super(context, viewStyle, dialogManager);
		backgroundDrawable = null;
		logoDrawable = null;
	}

	@Override
	public void show()
	{
		// A Handler created this way binds to the calling thread's Looper, so show must be called
		// on a thread that has one, normally the UI thread.
		Handler handler = new Handler();
		SplashDismissTask task = new SplashDismissTask();
		// The 3000 ms timer is not cancelled if the dialog closes earlier; the task calls
		// dismissSplash whenever it fires.
		handler.postDelayed(task, 3000L);
		super.show();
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

	// Closes the splash once the delay has passed.
	class SplashDismissTask implements Runnable
	{
		final SplashDialog dialog;

		@Override
		public void run()
		{
			dialog.dialogManager.dismissSplash();
		}

		SplashDismissTask()
		{
			dialog = SplashDialog.this;
		}
	}
}

package mobi.ixderia.msp.view;

import android.content.Context;
import android.widget.TextView;

/**
 * TextView that always reports focus, so its marquee keeps running.
 */
public class CustomTextView extends TextView {

	public CustomTextView(Context context) {
		super(context);
	}

	@Override
	public boolean isFocused() {
		return true;
	}
}
